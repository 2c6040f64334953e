/*
 * A mutable holder of three values with value equality; BitmapScaling returns width, height and
 * factor in one.
 */
package app.util2;

public class Triple<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static boolean objectsEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple o2 = (Triple) o;
        return objectsEqual(o2.first, first) && objectsEqual(o2.second, second) && objectsEqual(o2.third, third);
    }

    public int hashCode() {
        int hc1 = first == null ? 0 : first.hashCode();
        int hc2 = second == null ? 0 : second.hashCode();
        int hc3 = third == null ? 0 : third.hashCode();
        // XOR ignores order, so triples with swapped fields hash alike, e.g. (1, 2, 3) and (2, 1,
        // 3).
        return hc1 ^ hc2 ^ hc3;
    }
}
