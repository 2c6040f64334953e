/*
 * Supplies empty cancel and dismiss handlers so subclasses need not override them.
 */
package app.dialog;

public abstract class NoOpDialogListener implements ConfirmationCallback {

    @Override
    public void cancel() {
        //do nothing
    }
    @Override
    public void dismiss(){

    }
}
