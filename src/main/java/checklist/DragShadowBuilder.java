/*
 * Drag shadow for a source view whose size and touch point are supplied by the handler's touch
 * tracker.
 */
package checklist;

import android.graphics.Point;
import android.view.View;

class DragShadowBuilder extends View.DragShadowBuilder {

    final TaskDragHandler handler;

    DragShadowBuilder(TaskDragHandler h, View v) {
        super(v);
        this.handler = h;
    }

    @Override
    public void onProvideShadowMetrics(Point dragSize, Point touchPoint) {
        TaskDragHandler.getTouchTracker(handler).provideShadowMetrics(getView(), dragSize, touchPoint);
    }
}
