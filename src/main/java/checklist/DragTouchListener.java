/*
 * Feeds list touches to the handler's gesture detector while they are over the header, and never
 * intercepts, so the list keeps its own touch handling.
 */
package checklist;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class DragTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    final TaskDragHandler handler;
    MotionEvent pendingCancel;

    DragTouchListener(TaskDragHandler h) {
        this.handler = h;
        this.pendingCancel = null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        TaskDragHandler.getGestureDetector(handler).onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (handler.dragHelper.isOverHeader(rv, e)) {
            TaskDragHandler.getGestureDetector(handler).onTouchEvent(e);
        } else {
            // Any other touch sends a cancel event instead. It is built once from the first such
            // touch and then reused, so the detector drops a pending press.
            if (pendingCancel == null) {
                pendingCancel = MotionEvent.obtain(e);
                pendingCancel.setAction(MotionEvent.ACTION_CANCEL);
            }
            TaskDragHandler.getGestureDetector(handler).onTouchEvent(pendingCancel);
        }
        return false;
    }
}
