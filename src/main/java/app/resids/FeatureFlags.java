/*
 * Holds one global mutable debug flag, false until something sets it.
 */
package app.resids;

public abstract class FeatureFlags {
    public static boolean debugEnabled;
}
