/*
 * Holds a value or nothing, with presence kept apart from the value, so of(null) counts as
 * present.
 */
package app.util2;

public class Optional2<T> {

    private T item;
    private boolean present;

    private Optional2(T item, boolean present) {
        this.item = item;
        this.present = present;
    }

    public static <T> Optional2<T> empty() {
        return new Optional2<>(null, false);
    }

    public static <T> Optional2<T> of(T item) {
        return new Optional2<>(item, true);
    }

    public boolean isPresent() {
        return present;
    }

    public T get() {
        if (present) {
            return item;
        } else {
            // Calling get when empty throws NullPointerException, as throw null does.
            throw null;
        }
    }
}
