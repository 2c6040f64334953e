/*
 * A zoomable image view that paints a repeating tile beneath the image, covering exactly the
 * image's area at the current zoom and pan. Transparent pixels therefore show the tile.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.wi.director.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchWithTransparent extends ImageViewTouch{
    BitmapDrawable tileDrawable;

    public ImageViewTouchWithTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTileDrawable();
    }

    private void setupTileDrawable(){
        // The tile is decoded once per view; REPEAT on both axes fills bounds of any size.
        tileDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.transparent_tile));
        tileDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int saveCount=canvas.getSaveCount();
        canvas.save();
        canvas.translate(getPaddingStart(), getPaddingTop());
        // The image's own padding offset and matrix are applied, so bounds in image units line up
        // with the drawn image. Example: a 100x50 drawable at 2x zoom covers 200x100 pixels.
        canvas.concat(getImageMatrix());
        if (getDrawable() != null) {
            tileDrawable.setBounds(0,0,getDrawable().getIntrinsicWidth(),getDrawable().getIntrinsicHeight());
            tileDrawable.draw(canvas);
        }
        // The canvas is restored before super.onDraw, so the image itself is not transformed
        // twice.
        canvas.restoreToCount(saveCount);

        super.onDraw(canvas);
    }
}
