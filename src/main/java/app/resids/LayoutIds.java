/*
 * Holds one int constant named as a layout id, inlined where used.
 */
package app.resids;

public abstract class LayoutIds {
    public static final int layoutMainId = 2130968871;
}
