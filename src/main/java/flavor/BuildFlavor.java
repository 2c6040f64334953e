/*
 * isEnabled is always true. isWearable is always false, because "prod" does not contain
 * "wearable".
 */
package flavor;

public  abstract  class BuildFlavor {
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isWearable() {
        return "prod".toLowerCase().contains("wearable");
    }
}
