/*
 * Turns ItemTouchHelper gestures into ItemTouchAdapter calls, and tells each ItemTouchViewHolder
 * row when a gesture picks it up and lets it go.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for lists whose rows are ItemTouchViewHolders: rows that allow it move
 * up and down and swipe away sideways, and the adapter applies each change. Drags start only
 * through ItemTouchHelper.startDrag, never from a long press. A row only moves over another
 * draggable row.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False, so a long press never starts a drag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows of other types get no flags, so they neither move nor swipe.
        if (!(viewHolder instanceof ItemTouchViewHolder)) {
            return makeMovementFlags(0, 0);
        }
        ItemTouchViewHolder holder = (ItemTouchViewHolder) viewHolder;
        // A row that is both draggable and swipeable gets UP|DOWN for drags and START|END for
        // swipes.
        int dragFlags = holder.isDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = holder.isSwipeable() ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        // Non-draggable rows refuse drops, so a drag never swaps with them.
        return target instanceof ItemTouchViewHolder && ((ItemTouchViewHolder) target).isDraggable();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // The adapter's answer tells ItemTouchHelper whether the move happened.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is ignored: a swipe either way dismisses the row.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The end of a gesture arrives here as IDLE and is skipped, because clearView reports it.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the default drag and swipe drawing before the row clears its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
