package components;

/**
 * Stand-in for the dependency of the outside components library: the type a component's factory
 * reads from its container, either as one required instance or as the set of all published values.
 */
public final class Dependency {

    private final Class<?> type;
    private final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /** One required instance of the type. */
    public static Dependency h(Class<?> type) {
        return new Dependency(type, false);
    }

    /** The set of every value published for the type. */
    public static Dependency j(Class<?> type) {
        return new Dependency(type, true);
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isSet() {
        return set;
    }
}
