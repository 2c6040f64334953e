/*
 * Holds one int constant named as a drawable id, inlined where used.
 */
package app.resids;

public abstract class DrawableIds {
    public static final int drawableIconId = 2131034117;
}
