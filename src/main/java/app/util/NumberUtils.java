/*
 * Computes a rounded whole-number percentage.
 */
package app.util;

import logger.SdkLogger;

public abstract class NumberUtils {
    private static SdkLogger LOG = new SdkLogger("Number Utils");

    public static int percentOf(int total, int amount) {
        // For example, amount 1 of total 3 gives 33. A zero total returns 0.
        return total != 0 ? Math.round((amount  / (float) total) * 100) : 0;
    }

}
