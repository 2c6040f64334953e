/*
 * View contract for toggling a drag hint and receiving an ItemTouchHelper callback.
 */
package app.checklist;

import androidx.recyclerview.widget.ItemTouchHelper;

import mvp.BaseView;

public interface DragView extends BaseView {
    void hideDragHint();

    void showDragHint();

    void setAdapter(ItemTouchHelper.Callback callback);
}
