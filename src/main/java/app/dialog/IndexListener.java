package app.dialog;

/**
 * The selection and the cancellation are the two outcomes reported for an index choice.
 */
public interface IndexListener {
    /**
     * Called after the index is selected
     */
    void onIndexSelected(int index);
    /**
     * Called if there was a cancellation
     */
    void cancel();
}
