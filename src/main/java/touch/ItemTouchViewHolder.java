package touch;

/**
 * Row side of ItemTouchCallback: says whether the row can be dragged or swiped, and hears when a
 * drag or swipe picks it up and lets it go.
 */
public interface ItemTouchViewHolder {

    boolean isDraggable();

    boolean isSwipeable();

    void onItemSelected();

    void onItemClear();
}
