/*
 * Contract for a confirmation dialog's confirm, cancel and dismiss outcomes.
 */
package app.dialog;

public interface ConfirmationCallback {

    public void onConfirm();

    public void cancel();

    public void dismiss();
}
