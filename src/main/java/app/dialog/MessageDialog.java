/*
 * Message dialog with one OK button that notifies the inherited listener and can also finish the
 * host activity. Title, description and the finish flag travel in arguments under keys "1" to "3"
 * and are written again when state is saved.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.wi.director.R;

/**
 * Dialog to display simple messages that can be dismissed by an "ok" button.
 */
public class MessageDialog extends BaseDialog {

    String title;
    String description;
    boolean finishActivityOnOk;

    /**
     * onConfirm runs before the activity finishes; the AlertDialog then dismisses itself, which
     * BaseDialog reports as dismiss.
     */
    private void onOkClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onConfirm();
        }
        if (finishActivityOnOk) {
            getActivity().finish();
        }
    }

    public static MessageDialog newInstance(String title, String description, ConfirmationCallback listener, boolean finishActivityOnOk){
        Bundle bundle = new Bundle();

        bundle.putString("1", title);
        bundle.putString("2", description);
        bundle.putBoolean("3", finishActivityOnOk);

        MessageDialog dialog = new MessageDialog();

        dialog.setArguments(bundle);

        // Set on the instance, not in the bundle, so it is not restored along with the other
        // values.
        dialog.listener = listener;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());

        Bundle bundle = getArguments();

        // Saved state wins, and the arguments only fill what is still unset. For example, a saved
        // title "A" with argument title "B" shows "A", while a null saved title falls back to "B".
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("1");
            description = savedInstanceState.getString("2");
            finishActivityOnOk = savedInstanceState.getBoolean("3", false);
        }

        if (bundle != null) {
            if (title == null) {
                title = bundle.getString("1");
            }

            if (description == null) {
                description = bundle.getString("2");
            }

            // false counts as unset here, so a true flag from either source is kept.
            if (!finishActivityOnOk) {
                finishActivityOnOk = bundle.getBoolean("3", false);
            }
        }

        builder.setMessage(description);

        builder.setTitle(title);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok_str, (dialog1, which) -> onOkClicked(dialog1, which));

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString("1", title);
        outState.putString("2", description);
        outState.putBoolean("3", finishActivityOnOk);

        super.onSaveInstanceState(outState);
    }
}
