/*
 * Holds two int constants named as menu item ids, inlined where used.
 */
package app.resids;

public abstract class MenuIds {
    public static final int menuItemId = 2131558692;
    public static final int menuItemAltId = 2131558748;
}
