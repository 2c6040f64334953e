/*
 * Creates ArrayLists, filled with the given items or empty, that callers may resize.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds modifiable lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> listOf(T... items) {
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList.
        return new ArrayList<T>(Arrays.asList(items));
    }

    public static <T> List<T> emptyList() {
        return new ArrayList<T>();
    }
}
