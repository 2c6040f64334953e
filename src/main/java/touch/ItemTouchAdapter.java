package touch;

/**
 * Adapter side of ItemTouchCallback: it applies moves and swipe-dismissals to its data.
 */
public interface ItemTouchAdapter {

    /**
     * Returns true when the move was accepted.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int adapterPosition);
}
