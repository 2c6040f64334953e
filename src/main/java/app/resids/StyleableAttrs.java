/*
 * Gathers the app's generated R.styleable ids for the rounded and inset image views under constant
 * names, so that view code reads its attributes through this holder.
 */
package app.resids;

import com.wi.director.R;

/**
 * The styleable attributes of the shared image views, as the app declares them.
 */
public final class StyleableAttrs {

    /**
     * Each int[] is the attribute set passed to obtainStyledAttributes. Each int below it is an
     * index into the resulting TypedArray and is valid only with its own array.
     */
    public static final int[] ROUNDED_IMAGE_VIEW = R.styleable.RoundedImageView;
    public static final int ROUNDED_IMAGE_VIEW_SCALE_TYPE = R.styleable.RoundedImageView_android_scaleType;
    public static final int ROUNDED_IMAGE_VIEW_CORNER_RADIUS = R.styleable.RoundedImageView_riv_corner_radius;
    public static final int ROUNDED_IMAGE_VIEW_BORDER_WIDTH = R.styleable.RoundedImageView_riv_border_width;
    public static final int ROUNDED_IMAGE_VIEW_BORDER_COLOR = R.styleable.RoundedImageView_riv_border_color;
    public static final int ROUNDED_IMAGE_VIEW_MUTATE_BACKGROUND = R.styleable.RoundedImageView_riv_mutate_background;
    public static final int ROUNDED_IMAGE_VIEW_OVAL = R.styleable.RoundedImageView_riv_oval;
    public static final int ROUNDED_IMAGE_VIEW_TILE_MODE = R.styleable.RoundedImageView_riv_tile_mode;
    public static final int ROUNDED_IMAGE_VIEW_TILE_MODE_X = R.styleable.RoundedImageView_riv_tile_mode_x;
    public static final int ROUNDED_IMAGE_VIEW_TILE_MODE_Y = R.styleable.RoundedImageView_riv_tile_mode_y;

    public static final int[] INSET_IMAGE_VIEW = R.styleable.InsetImageView;
    public static final int INSET_IMAGE_VIEW_WIDTH = R.styleable.InsetImageView_inset_width;
    public static final int INSET_IMAGE_VIEW_HEIGHT = R.styleable.InsetImageView_inset_height;

    /**
     * Private, so the holder is never instantiated.
     */
    private StyleableAttrs() {
    }
}
