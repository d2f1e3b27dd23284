package components;

import java.util.Set;

/**
 * Stand-in for the container of the outside components library: what a component's factory reads
 * its dependencies from.
 */
public interface ComponentContainer {

    /** The instance of the type. */
    <T> T a(Class<T> type);

    /** Every value published for the type. */
    <T> Set<T> d(Class<T> type);
}
