/*
 * Cancel state for a StatusView. Cancelling is always allowed, and after onCancel, canDismiss
 * stays false until a new value arrives.
 */
package app.checklist;

import com.wi.director.ui.views.StatusView;

public class StatusViewState implements StatusView.CancelManager {
    private int currentValue;
    private boolean pending;

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public boolean canDismiss() {
        return !pending;
    }

    /**
     * Equal values are ignored. With 3 current, setValue(3) keeps pending set, while setValue(4)
     * clears it.
     */
    public void setValue(int value) {
        if (currentValue != value) {
            currentValue = value;
            pending = false;
        }
    }
    @Override
    public void onCancel() {
        pending = true;
    }
}
