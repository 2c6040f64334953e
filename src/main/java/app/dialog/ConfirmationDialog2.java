/*
 * Bottom sheet that asks the user to confirm an action and reports the answer through a
 * BooleanCallback. Confirm reports true, the cancel button reports false and dismisses, and a
 * system cancel such as a back press also reports false. The description text depends on whether
 * the pending UndoAction is an undo.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wi.director.R;
import com.wi.director.ui.rn.conditional.domain.undo.UndoAction;

import bottomsheet.BaseBottomSheetDialogFragment;

import callback.BooleanCallback;

/**
 * Simple Bottom Sheet Dialog for displaying Confirmation dialog.
 */
public final class ConfirmationDialog2 extends BaseBottomSheetDialogFragment {
    /**
     * May be null, in which case no answer is reported.
     */
    private final BooleanCallback onResult;
    private final UndoAction undoAction;

    public ConfirmationDialog2(BooleanCallback onResult, UndoAction undoAction) {
        super();
        this.onResult = onResult;
        this.undoAction = undoAction;
    }

    /**
     * Reports true without dismissing the sheet.
     */
    private static final void onConfirmClicked(ConfirmationDialog2 dialog, View it) {
        BooleanCallback callback = dialog.onResult;
        if (callback != null) {
            callback.invoke(true);
        }

    }

    private static final void onCancelClicked(ConfirmationDialog2 dialog, View it) {
        BooleanCallback callback = dialog.onResult;
        if (callback != null) {
            callback.invoke(false);
        }
        // Uses dismiss rather than cancel, so onCancel does not run and false is reported only
        // once.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        BooleanCallback callback = this.onResult;
        if (callback != null) {
            callback.invoke(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal style, paired here with the app's bottom-sheet theme.
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain both actions and the description view, or the calls below fail
        // on a null view.
        View confirmAction = (TextView)view.findViewById(R.id.confirm);
        View cancelAction = (TextView)view.findViewById(R.id.cancel);
        confirmAction.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ConfirmationDialog2.onConfirmClicked(ConfirmationDialog2.this, it);
            }
        });
        cancelAction.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ConfirmationDialog2.onCancelClicked(ConfirmationDialog2.this, it);
            }
        });
        // Only an UndoAction.Undo instance picks the undo text; any other action, including null,
        // picks the edit text.
        int descriptionRes = this.undoAction instanceof UndoAction.Undo ? R.string.confirm_undo_description : R.string.confirm_edit_description;
        TextView confirmEditDescription = (TextView)view.findViewById(R.id.confirm_edit_description);
        confirmEditDescription.setText(confirmEditDescription.getContext().getResources().getString(descriptionRes));
    }
}
