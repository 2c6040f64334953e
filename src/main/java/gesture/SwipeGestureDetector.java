package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns fling gestures into four swipe directions for devices driven by a touch pad, such as
 * smart glasses. A fling counts when it travels at least the touch slop and is faster than the
 * minimum fling velocity; the longer axis picks the direction.
 */
public class SwipeGestureDetector {

    public enum GestureType {
        SWIPE_LEFT,
        SWIPE_RIGHT,
        SWIPE_UP,
        SWIPE_DOWN
    }

    public interface GestureListener {
        /**
         * Returns true when the gesture was consumed.
         */
        boolean onGesture(GestureType gesture);
    }

    private final GestureDetector detector;
    private final GestureListener listener;
    private final int touchSlop;
    private final int minFlingVelocity;

    public SwipeGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return SwipeGestureDetector.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Feeds one touch event; true when it completed a swipe that the listener consumed.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        consumed = false;
        detector.onTouchEvent(event);
        return consumed;
    }

    private boolean consumed;

    private boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        GestureType type;
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (Math.abs(dx) < touchSlop || Math.abs(velocityX) < minFlingVelocity) {
                return false;
            }
            type = dx > 0 ? GestureType.SWIPE_RIGHT : GestureType.SWIPE_LEFT;
        } else {
            if (Math.abs(dy) < touchSlop || Math.abs(velocityY) < minFlingVelocity) {
                return false;
            }
            type = dy > 0 ? GestureType.SWIPE_DOWN : GestureType.SWIPE_UP;
        }
        consumed = listener.onGesture(type);
        return consumed;
    }
}
