/*
 * Dialog fragment base that reports cancel and dismiss to one ConfirmationCallback shared with
 * subclasses, and offers keyboard helpers that wrap activity calls and swallow any failure.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import app.util2.ViewUtils;

public class BaseDialog extends DialogFragment {

    protected ConfirmationCallback listener;

    public void hideKeyboard(View view) {
        // Any throwable, such as from a null activity once the fragment is detached, is ignored.
        try {
            Window window = getActivity().getWindow();
            if (window != null) {
                if (view == null) {
                    // A null view falls back to the window's focused view, which may also be null.
                    view = window.getCurrentFocus();
                }
                ViewUtils.hideKeyboard(view);
            }
        } catch (Throwable t) {
            //no op
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Nothing is reported without a live dialog or when cancel is turned off; a canceled
        // dialog also dismisses, so the listener gets cancel and then dismiss.
        if (this.getDialog() == null || !this.isCancelable()) {
            return;
        }

        if (listener != null) {
            listener.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.dismiss();
        }
    }

    public void setListener(ConfirmationCallback listener) {
        this.listener = listener;
    }

    public void showKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Throwable t) {
            //no op
        }
    }
}
