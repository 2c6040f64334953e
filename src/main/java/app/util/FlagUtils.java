/*
 * Tests whether a flag value contains every bit of a mask.
 */
package app.util;

public abstract class FlagUtils {

    public static boolean hasFlag(int flag, int mask) {
        // For example, flag 6 with mask 2 gives true. Mask 0 always gives true.
        return (flag & mask) == mask;
    }
}
