/*
 * Holds fixed values: performance monitoring defaults to disabled, plus SDK version and name
 * strings.
 */
package app.perf.factory;

public abstract class FirebasePerfConstants {

    //Boolean
    public static final Boolean ENABLED_DEFAULT = false;

    //String
    public static final String VERSION = "20.0.3";
    public static final String SDK_NAME = "FIREPERF";

}
