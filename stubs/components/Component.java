package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for the dependency-injection component of the outside components library: a small
 * working replacement with the members this project calls. A component publishes one type, lists
 * the dependencies its factory reads from a container, and either is a single instance or adds its
 * value to the set of its type.
 */
public final class Component<T> {

    private final Class<? super T> type;
    private final List<Dependency> dependencies;
    private final Function<ComponentContainer, T> factory;
    private final boolean intoSet;

    private Component(Builder<T> builder) {
        this.type = builder.type;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(builder.dependencies));
        this.factory = builder.factory;
        this.intoSet = builder.intoSet;
    }

    /** A component that adds the given value to the set of its type. */
    public static <T> Component<T> j(T value, Class<T> type) {
        return k(type).factory(container -> value).c();
    }

    /** Builds a component whose value is added to the set of its type. */
    public static <T> Builder<T> k(Class<T> type) {
        Builder<T> builder = new Builder<>(type);
        builder.intoSet = true;
        return builder;
    }

    /** Builds a component that is the single instance of its type. */
    public static <T> Builder<T> c(Class<T> type) {
        return new Builder<>(type);
    }

    public Class<? super T> getType() {
        return type;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public boolean isIntoSet() {
        return intoSet;
    }

    /** Runs the factory against a container that holds this component's dependencies. */
    public T create(ComponentContainer container) {
        return factory.apply(container);
    }

    public static final class Builder<T> {
        private final Class<? super T> type;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Function<ComponentContainer, T> factory;
        private boolean intoSet;

        private Builder(Class<? super T> type) {
            this.type = type;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Function<ComponentContainer, T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> c() {
            return new Component<>(this);
        }
    }
}
