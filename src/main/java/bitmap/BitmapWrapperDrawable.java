/*
 * Wraps a single Bitmap as a Drawable. The constructor caches the bitmap's size and builds a
 * dithering, filtering Paint, and draw scales the bitmap into the drawable's bounds. The cached
 * width and height serve as both the intrinsic and the minimum size. Alpha and color filter
 * changes go to the shared Paint that every draw uses.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BitmapWrapperDrawable extends Drawable {

    protected Bitmap bitmap;
    protected Paint paint;
    protected int width;
    protected int height;

    public BitmapWrapperDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        } else {
            this.width = 0;
            this.height = 0;
        }

        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);

    }

    //PRAGMA MARK - Overriden Functions used in every Drawable.

    @Override
    public void draw(Canvas canvas) {

        // A recycled bitmap cannot be drawn, so draw returns without touching the canvas.
        if (bitmap == null || bitmap.isRecycled()) return;

        // Only draw the bitmap in the bounds of the drawable
        Rect _bounds = getBounds();

        if (!_bounds.isEmpty()) {
            canvas.drawBitmap(bitmap, null, _bounds, this.paint);
        } else {
            // With empty bounds, such as before setBounds is called, the bitmap is drawn unscaled
            // at the canvas origin.
            canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
        }

    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getMinimumHeight() {
        return this.height;
    }

    @Override
    public int getMinimumWidth() {
        return this.width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

}
