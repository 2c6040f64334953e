package touch;

import android.graphics.Point;
import android.view.View;

/**
 * Remembers where a drag grabbed its view, so the drag shadow sits under the finger at that same
 * point, and converts finger positions to the shadow's edges and centre.
 */
public class TouchTracker {

    private int grabX;
    private int grabY;
    private int shadowWidth;
    private int shadowHeight;

    /**
     * The grab point, in the dragged view's own coordinates.
     */
    public void record(int x, int y) {
        grabX = x;
        grabY = y;
    }

    /**
     * Drag shadow metrics: the view's size, touched at the recorded grab point.
     */
    public void provideShadowMetrics(View view, Point shadowSize, Point touchPoint) {
        shadowWidth = view.getWidth();
        shadowHeight = view.getHeight();
        shadowSize.set(shadowWidth, shadowHeight);
        touchPoint.set(grabX, grabY);
    }

    /**
     * Left edge of the shadow for a finger at x.
     */
    public float offsetX(float x) {
        return x - grabX;
    }

    /**
     * Top edge of the shadow for a finger at y.
     */
    public float shadowOffsetY(float y) {
        return y - grabY;
    }

    /**
     * Vertical centre of the shadow for a finger at y; the point that picks the drop row.
     */
    public float offsetY(float y) {
        return y - grabY + shadowHeight / 2f;
    }
}
