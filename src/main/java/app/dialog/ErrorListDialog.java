/*
 * Alert dialog with a title, a message, one row per error string, and up to two buttons whose
 * clicks go to a ConfirmationCallback. newInstance packs the texts, the error list and a button
 * color into arguments under keys "1" to "6". onCreateDialog reads them back through StringUtils
 * helpers that also take the saved state, and onSaveInstanceState writes the texts and list again
 * under the same keys.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorListDialog extends DialogFragment {

    String title;
    String message;
    /**
     * Raw ArrayList of error strings, iterated below as ArrayList<String>.
     */
    ArrayList errors;
    String positiveText;
    String negativeText;
    ConfirmationCallback listener;
    /**
     * White means the theme's button colors are kept; any other value recolors both buttons in
     * onStart.
     */
    private int textColor = Color.WHITE;

    /**
     * Positive maps to onConfirm and negative to cancel; the dialog closes itself after either.
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * errors must not be null, since it is copied into a new ArrayList; the listener is set on the
     * instance, not stored in arguments.
     */
    public static ErrorListDialog newInstance(String title, String message, String positiveText, String negativeText, List errors, ConfirmationCallback listener, int textColor){
        Bundle args = new Bundle();
        args.putString("1", title);
        args.putString("2", message);
        args.putString("3", positiveText);
        args.putString("4", negativeText);
        args.putStringArrayList("5", new ArrayList<>(errors));
        args.putInt("6", textColor);
        ErrorListDialog dialog = new ErrorListDialog();
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        Bundle bundle = getArguments();
        title = StringUtils.getStringArg("1", savedInstanceState, bundle);
        message = StringUtils.getStringArg("2", savedInstanceState, bundle);
        positiveText = StringUtils.getStringArg("3", savedInstanceState, bundle);
        negativeText = StringUtils.getStringArg("4", savedInstanceState, bundle);
        errors = StringUtils.getStringListArg("5", savedInstanceState, bundle);
        textColor = StringUtils.getIntArg("6", savedInstanceState, bundle);
        View view = getActivity().getLayoutInflater().
                inflate(R.layout.error_list_dialog, null);
        TextView messageTextView = view.findViewById(R.id.error_message);
        builder.setTitle(title);
        messageTextView.setText(message);
        // When the helper reports the list as null or empty, no rows are added.
        if (!StringUtils.isNullOrEmpty(errors)) {
            ViewGroup errorLayout = view.findViewById(R.id.error_list);
            for (String error : (ArrayList<String>) errors) {
                // Inflated against the container to get its layout params but not attached, then
                // added explicitly.
                View errorMessageItem = getActivity().getLayoutInflater().
                        inflate(R.layout.error_list_dialog_element, errorLayout, false);
                TextView errorText = errorMessageItem.findViewById(R.id.error_message_element);
                errorText.setText(error);
                errorLayout.addView(errorMessageItem);
            }
        }
        builder.setView(view);
        // A null button text leaves that button out, so passing null for both gives a dialog with
        // no buttons.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(dialog, which));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> onNegativeClick(dialog, which));
        }
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("1", title);
        outState.putString("2", message);
        outState.putString("3", positiveText);
        outState.putString("4", negativeText);
        outState.putStringArrayList("5", errors);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Buttons exist only once the dialog is shown, so recoloring happens here rather than in
        // onCreateDialog.
        if (textColor != Color.WHITE) {
            ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setTextColor(textColor);
            ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setTextColor(textColor);
        }
    }

    public void setListener(ConfirmationCallback listener) {
        this.listener = listener;
    }
}
