package vl;

import ul.NodeArgs;

/**
 * The typed keys node factories read from NodeArgs.
 */
public final class NodeProperties {

    public enum BulletType {
        BULLET,
        ORDERED
    }

    /**
     * A typed key into NodeArgs.
     */
    public static final class Prop<T> {
        private final String name;

        private Prop(String name) {
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public T get(NodeArgs args) {
            return (T) args.get(this);
        }

        public void set(NodeArgs args, T value) {
            args.set(this, value);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Whether a list item is bulleted or numbered. */
    public static final Prop<BulletType> bulletType = new Prop<>("bulletType");
    /** Nesting level of a bulleted item, from 0. */
    public static final Prop<Integer> bulletCount = new Prop<>("bulletCount");
    /** Number of a numbered item. */
    public static final Prop<Integer> bulletLabel = new Prop<>("bulletLabel");
    /** Level of a heading, 1 to 6. */
    public static final Prop<Integer> count = new Prop<>("count");
    /** Destination of a link. */
    public static final Prop<String> text = new Prop<>("text");

    private NodeProperties() {
    }
}
