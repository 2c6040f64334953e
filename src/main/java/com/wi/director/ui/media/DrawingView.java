/*
 * Collects every finger stroke into one Path and paints it with one Paint, so the whole drawing
 * shares a single colour and width. onTouchEvent extends the path on each handled event and
 * invalidates, onDraw repaints the path, and clearDrawing empties it and resets the drawn flag so
 * the next stroke fires the callback again.
 */
package com.wi.director.ui.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent view the user draws on with a finger: signatures, and annotations over an image.
 * Each touch from down to up adds one smoothed stroke. The callback hears when the first stroke
 * of a clean canvas begins.
 */
public class DrawingView extends View {

    /**
     * Told when drawing starts on a clean canvas.
     */
    public interface Callback {
        void onDrawStarted();
    }

    /**
     * Distance in pixels a finger must move on either axis before a move event adds a segment;
     * smaller jitter is dropped.
     */
    private static final float TOUCH_TOLERANCE = 4f;

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Callback callback;
    private float lastX;
    private float lastY;
    private boolean drawn;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Three density-independent pixels, turned into pixels for this screen.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    /**
     * Recolours every stroke drawn so far, not only later ones, because one Paint draws the whole
     * path.
     */
    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * True once anything has been drawn since the last clear.
     */
    public boolean isDrawn() {
        return drawn;
    }

    public void clearDrawing() {
        path.reset();
        drawn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the event go to other views.
        if (!isEnabled()) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture mid-stroke; released again on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!drawn && callback != null) {
                    callback.onDrawStarted();
                }
                drawn = true;
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with the last point at (10, 10), a move to (20, 10) passes the
                // 4-pixel check and curves to (15, 10) with (10, 10) as the control point.
                if (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE) {
                    // Quadratic segments through the midpoints keep the stroke smooth.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Finishes the stroke at the lifted finger's spot, which the midpoint curves stop
                // short of.
                path.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Other actions, such as a second finger going down, are not handled and leave the
                // view unredrawn.
                return false;
        }
        invalidate();
        return true;
    }
}
