/*
 * Gesture callbacks that turn a touch on the step list into a restarted drag of the tray task
 * view. A down that lands on the header starts the drag at once; otherwise only a long press
 * starts it.
 */
package checklist;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TaskDragHandler handler;

    DragGestureListener(TaskDragHandler h) {
        this.handler = h;
    }

    private void dispatchLongPress(MotionEvent e) {
        handler.dragHelper.offsetEvent(CheckListFragment.stepListOf(handler.fragment), e);
        // Scales the touch point from the dropped view's size to the tray view's size: x 50 on a
        // 200-wide dropped view with a 100-wide tray view gives 25.
        int xx = (int) (e.getX() / handler.droppedHolder.getItemView().getWidth() * handler.trayHolder.getItemView().getWidth());
        int yy = (int) (e.getY() / handler.droppedHolder.getItemView().getHeight() * handler.trayHolder.getItemView().getHeight());
        TaskDragHandler.startDragAt(handler, handler.trayHolder.getItemView(), CheckListFragment.stepListOf(handler.fragment), xx, yy);
        CheckListFragment.dragControllerOf(handler.fragment).handleState(CheckListFragment.AddStepState.RESTART_DRAG);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (handler.dragHelper.isHeaderTouched(CheckListFragment.stepListOf(handler.fragment), e)) {
            dispatchLongPress(e);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        dispatchLongPress(e);
    }
}
