/*
 * Holds three int constants named as string ids, inlined where used.
 */
package app.resids;

public abstract class StringIds {
    public static final int titleStringId = 2131099836;
    public static final int messageStringId = 2131099884;
    public static final int buttonStringId = 2131099936;
}
