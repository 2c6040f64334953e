/*
 * Image view that shrinks its content to a fixed, centered inset box by padding it from the
 * measured size; the box size comes from two XML dimensions.
 */
package com.wi.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resids.StyleableAttrs;

public class InsetImageView extends ImageView {
	float insetWidth;
	float insetHeight;

	public InsetImageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        readAttributes(context, attrs, 0);
	    }
	
	  private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		    TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.INSET_IMAGE_VIEW, defStyle, 0);
		    // -1 marks an absent attribute; onMeasure insets only when both dimensions are
		    // present.
		    insetWidth = arr.getDimension(StyleableAttrs.INSET_IMAGE_VIEW_WIDTH, -1);
		    insetHeight = arr.getDimension(StyleableAttrs.INSET_IMAGE_VIEW_HEIGHT, -1);
		    arr.recycle();
		  }

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (insetWidth != -1 && insetHeight != -1) {
			int currentWidth = getMeasuredWidth();
			int currentHeight = getMeasuredHeight();
			// Pads half the surplus on each side, e.g. 100 px measured with a 60 px inset gives 20
			// px left and right; the second measure pass accounts for the new padding.
			int horizontalInset = (int) ((currentWidth - insetWidth) / 2);
			int verticalInset = (int) ((currentHeight - insetHeight) / 2);
			setPadding(horizontalInset, verticalInset, horizontalInset, verticalInset);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
