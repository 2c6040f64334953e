/*
 * Image view that wraps every image it is given, and optionally its background, in a
 * RoundedDrawable and pushes its corner radius, border, oval flag, scale type and tile modes into
 * that drawable. Each setter stores its value and then calls refreshImageDrawable and
 * refreshBackground, which reapply all settings and recurse into layer drawables. The view's own
 * scale type is forced to FIT_XY for most modes so that the drawable does the scaling. Setting a
 * color filter switches on mutation, so the filtered drawable gets its own state.
 */
package com.wi.common.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import logger.SdkLogger;

import com.makeramen.roundedimageview.RoundedDrawable;

import app.resids.StyleableAttrs;

public class RoundedImageView extends AppCompatImageView {
	private static final SdkLogger logger = new SdkLogger("RoundedImageView");

	public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	/**
	 * Indexed by the integer scale type attribute, so the order must match that attribute's enum
	 * values.
	 */
	private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP,
			ScaleType.CENTER_INSIDE };

	private float cornerRadius = 0.0f;
	private float borderWidth = 0.0f;
	private int imageResId;
	private ColorStateList borderColors = ColorStateList.valueOf(DEFAULT_BORDER_COLOR);
	private boolean oval = false;
	private boolean mutateBackground = false;
	private Drawable imageDrawable;
	private Drawable backgroundDrawable;
	private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
	private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;
	private ScaleType scaleType;
	private ColorFilter colorFilter = null;
	private boolean colorFilterSet = false;
	private boolean mutateEnabled = false;

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ROUNDED_IMAGE_VIEW, defStyle, 0);
		// -1 means the attribute is absent, which falls back to FIT_CENTER.
		int index = typedArray.getInt(StyleableAttrs.ROUNDED_IMAGE_VIEW_SCALE_TYPE, -1);
		if (index >= 0) {
			setScaleType(SCALE_TYPES[index]);
		} else {
			setScaleType(ScaleType.FIT_CENTER);
		}

		// Pixel sizes with -1 as the absent marker; negative values are clamped to zero below.
		cornerRadius = typedArray.getDimensionPixelSize(StyleableAttrs.ROUNDED_IMAGE_VIEW_CORNER_RADIUS, -1);
		borderWidth = typedArray.getDimensionPixelSize(StyleableAttrs.ROUNDED_IMAGE_VIEW_BORDER_WIDTH, -1);

		if (cornerRadius < 0) {
			cornerRadius = 0.0f;
		}

		if (borderWidth < 0) {
			borderWidth = 0.0f;
		}

		borderColors = typedArray.getColorStateList(StyleableAttrs.ROUNDED_IMAGE_VIEW_BORDER_COLOR);
		if (borderColors == null) {
			borderColors = ColorStateList.valueOf(DEFAULT_BORDER_COLOR);
		}

		mutateBackground = typedArray.getBoolean(StyleableAttrs.ROUNDED_IMAGE_VIEW_MUTATE_BACKGROUND, false);
		oval = typedArray.getBoolean(StyleableAttrs.ROUNDED_IMAGE_VIEW_OVAL, false);

		// -2 marks an absent attribute because toTileMode uses 0 to 2. The general tile mode is
		// applied first so the per-axis attributes override it; e.g. tile mode 1 with tile mode Y
		// 2 gives REPEAT on x and MIRROR on y.
		final int tileMode = typedArray.getInt(StyleableAttrs.ROUNDED_IMAGE_VIEW_TILE_MODE, -2);
		if (tileMode != -2) {
			setTileModeX(toTileMode(tileMode));
			setTileModeY(toTileMode(tileMode));
		}

		final int tileModeX = typedArray.getInt(StyleableAttrs.ROUNDED_IMAGE_VIEW_TILE_MODE_X, -2);
		if (tileModeX != -2) {
			setTileModeX(toTileMode(tileModeX));
		}

		final int tileModeY = typedArray.getInt(StyleableAttrs.ROUNDED_IMAGE_VIEW_TILE_MODE_Y, -2);
		if (tileModeY != -2) {
			setTileModeY(toTileMode(tileModeY));
		}

		// The background is converted to a RoundedDrawable (first = true) and installed on the
		// view only when mutateBackground is set.
		refreshImageDrawable();
		refreshBackground(true);
		if (mutateBackground) {
			super.setBackgroundDrawable(backgroundDrawable);
		}

		typedArray.recycle();
	}

	public void setBorderColor(int color) {
		setBorderColor(ColorStateList.valueOf(color));
	}

	/**
	 * A null argument falls back to default black, since equals(null) is false and the check never
	 * stops it. A redraw is requested only when a border is visible.
	 */
	public void setBorderColor(ColorStateList colors) {
		if (borderColors.equals(colors)) {
			return;
		}

		borderColors = (colors != null) ? colors : ColorStateList.valueOf(DEFAULT_BORDER_COLOR);
		refreshImageDrawable();
		refreshBackground(false);

		if (borderWidth > 0) {
			invalidate();
		}
	}

	public void setBorderWidth(int resId) {
		setBorderWidth(getResources().getDimension(resId));
	}

	public void setBorderWidth(float width) {
		if (borderWidth == width) {
			return;
		}

		borderWidth = width;
		refreshImageDrawable();
		refreshBackground(false);
		invalidate();
	}

	public void setCornerRadius(int resId) {
		setCornerRadius(getResources().getDimension(resId));
	}

	public void setCornerRadius(float radius) {
		if (cornerRadius == radius) {
			return;
		}

		cornerRadius = radius;
		refreshImageDrawable();
		refreshBackground(false);
		invalidate();
	}

	/**
	 * Does nothing until a color filter has been set. mutate() gives the drawable its own state,
	 * so the filter does not reach other users of the same resource; failures are ignored.
	 */
	private void mutateImageDrawable() {
		if (imageDrawable == null || !mutateEnabled) {
			return;
		}
		try {
			imageDrawable = imageDrawable.mutate();
			if (colorFilterSet) {
				imageDrawable.setColorFilter(colorFilter);
			}
		} catch (Throwable t) {
			// Do nothing
		}
	}

	/**
	 * Maps 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value gives null.
	 */
	private static Shader.TileMode toTileMode(int tileMode) {
		Shader.TileMode tile = null;
		switch (tileMode) {
		case 0:
			tile = Shader.TileMode.CLAMP;
			break;
		case 1:
			tile = Shader.TileMode.REPEAT;
			break;
		case 2:
			tile = Shader.TileMode.MIRROR;
			break;
		default:
			break;
		}
		return tile;
	}

	private Drawable loadResourceDrawable() {
		final Resources res = getResources();
		if (res == null) {
			return null;
		}

		Drawable d = null;
		if (imageResId != 0) {
			try {
				d = res.getDrawable(imageResId);
			} catch (Exception e) {
				Log.w("RoundedImageView", "Unable to find resource: " + imageResId, e);
				// Don't try again.
				imageResId = 0;
			}
		}
		// Also reached with d null, when imageResId is 0 or the lookup failed.
		return RoundedDrawable.fromDrawable(d);
	}

	/**
	 * A RoundedDrawable gets every setting, and a LayerDrawable is walked recursively so that
	 * nested rounded layers are configured too; other drawable types are left unchanged.
	 */
	private void applyDrawable(Drawable d) {
		if (null == d) {
			return;
		}
		if (d instanceof RoundedDrawable) {
			((RoundedDrawable) d)
					.setScaleType(scaleType)
					.setCornerRadius(cornerRadius)
					.setBorderWidth(borderWidth)
					.setBorderColor(borderColors)
					.setOval(oval)
					.setTileModeX(tileModeX)
					.setTileModeY(tileModeY);
			mutateImageDrawable();
		} else if (d instanceof LayerDrawable) {
			// loop through layers and set drawable parameters
			LayerDrawable ld = (LayerDrawable) d;
			int layers = ld.getNumberOfLayers();
			for (int i = 0; i < layers; i++) {
				applyDrawable(ld.getDrawable(i));
			}
		}
	}

	/**
	 * With first set, the raw background is wrapped into a RoundedDrawable once; later calls only
	 * reapply the settings to the wrapped one. Nothing happens unless mutateBackground is set.
	 */
	private void refreshBackground(boolean first) {
		if (mutateBackground) {
			if (first) {
				backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
			}
			applyDrawable(backgroundDrawable);
		}
	}

	private void refreshImageDrawable() {
		applyDrawable(imageDrawable);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Invalidates on every drawable state change, e.g. pressed or focused, so the view redraws
		// with the new state.
		invalidate();
	}

	public int getBorderColor() {
		// Returns only the default color of the state list.
		return borderColors.getDefaultColor();
	}

	public ColorStateList getBorderColors() {
		return borderColors;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	public Shader.TileMode getTileModeX() {
		return tileModeX;
	}

	public Shader.TileMode getTileModeY() {
		return tileModeY;
	}

	@Override
	public void setBackground(Drawable background) {
		setBackgroundDrawable(background);
	}

	@Deprecated
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Without mutateBackground, the background reaches the view unchanged.
		backgroundDrawable = background;
		refreshBackground(true);
		super.setBackgroundDrawable(backgroundDrawable);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// Reference comparison, so passing the same filter object again does nothing.
		if (this.colorFilter == cf) {
			return;
		}

		colorFilter = cf;
		colorFilterSet = true;
		mutateEnabled = true;
		mutateImageDrawable();
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Clearing imageResId lets a later setImageResource with the previous ID load it again.
		imageResId = 0;
		imageDrawable = RoundedDrawable.fromBitmap(bm);
		refreshImageDrawable();
		super.setImageDrawable(imageDrawable);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		imageResId = 0;
		imageDrawable = RoundedDrawable.fromDrawable(drawable);
		refreshImageDrawable();
		super.setImageDrawable(imageDrawable);
	}

	@Override
	public void setImageResource(int resId) {
		// An ID equal to the current one is ignored; imageResId is 0 after a bitmap or drawable is
		// set, so the same ID then reloads.
		if (imageResId != resId) {
			imageResId = resId;
			imageDrawable = loadResourceDrawable();
			refreshImageDrawable();
			super.setImageDrawable(imageDrawable);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		// The framework loads the URI first, and the result is then rewrapped through
		// setImageDrawable.
		super.setImageURI(uri);
		setImageDrawable(getDrawable());
	}

	public void setOval(boolean oval) {
		// There is no equality check, so every call reapplies the settings and redraws.
		this.oval = oval;
		refreshImageDrawable();
		refreshBackground(false);
		invalidate();
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;
			// Every fit and center mode becomes FIT_XY on the view, so the view gives the drawable
			// its full bounds and the stored scale type is applied by RoundedDrawable; MATRIX is
			// passed to the view as is.
			switch (scaleType) {
			case CENTER:
			case CENTER_CROP:
			case CENTER_INSIDE:
			case FIT_CENTER:
			case FIT_START:
			case FIT_END:
			case FIT_XY:
				super.setScaleType(ScaleType.FIT_XY);
				break;
			default:
				super.setScaleType(scaleType);
			}
			refreshImageDrawable();
			refreshBackground(false);
			invalidate();
		}
	}

	public void setTileModeX(Shader.TileMode tileModeX) {
		// Skips the work when nothing changed; a null from toTileMode is stored like any other
		// value.
		if (this.tileModeX == tileModeX) {
			return;
		}

		this.tileModeX = tileModeX;
		refreshImageDrawable();
		refreshBackground(false);
		invalidate();
	}

	public void setTileModeY(Shader.TileMode tileModeY) {
		if (this.tileModeY == tileModeY) {
			return;
		}

		this.tileModeY = tileModeY;
		refreshImageDrawable();
		refreshBackground(false);
		invalidate();
	}
}
