/*
 * Turns a text view into a dropdown-style field: it draws itself as an outlined box with a down
 * arrow and the text "All", and on click it shows whichever dialog was stored last.
 * showSingleChoice and showMultiChoice each store the fragment manager and a new dialog, set the
 * starting label, and wrap the caller's callbacks so the label follows what the user picks. Clicks
 * do nothing until one of them has stored a dialog, or while the view is disabled.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.wi.director.R;

import java.util.List;

import app.util2.StringUtils;
import app.util2.BitmapLoader;
import app.util2.ViewUtils;

import app.dialog.ChoiceDialog;
import app.dialog.MultiChoiceDialog;

public class DialogOption extends TextView {

    /**
     * Both fields are set by showSingleChoice or showMultiChoice, the click handler needs both,
     * and each setup call replaces the dialog stored before.
     */
    private DialogFragment dialogFragment; 
    private FragmentManager fragmentManager; 

    public DialogOption(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView();
    }

    private void setupView() {
        final int padding = ViewUtils.dpToPx(this.getContext(), 12);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(padding, padding, padding, padding);
        this.setTextColor(Color.BLACK);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        this.setBackgroundResource(R.drawable.background_grey_outline);
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, BitmapLoader.getTintedDrawable(getContext(), R.drawable.ic_down_arrow, R.color.pa_grey_300, true), null);
        this.setText(R.string.All);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager != null && dialogFragment != null && isEnabled()) {
                    dialogFragment.show(fragmentManager, "filter_dialog_fragment");
                }
            }
        });
    }

    /**
     * Shows "All" for an enabled field and empty text for a disabled one; it is used whenever
     * nothing is selected.
     */
    private void resetLabel() {
        if (isEnabled()) {
            this.setText(R.string.All);
        } else {
            this.setText(null);
        }
    }

    /**
     * Sets up a single choice dialog that is shown when this view is clicked
     *
     * @param fragmentManager FragmentManager to display picker
     * @param title           Title to display in dialog
     * @param options         List of strings to display as choices
     * @param defaultSelectionIndex The current selection index, -1 if none
     * @param listener        Callback for when an option is clicked
     */
    public void showSingleChoice(FragmentManager fragmentManager, String title, final List options, int defaultSelectionIndex, ChoiceDialog.RemovableChoiceListener listener, boolean withSearch, final int defaultTextResId, final boolean showRemoveButton) {
        // Returning here stores no fragment manager and no dialog, so an empty list leaves any
        // earlier dialog in place, or leaves the field inert if there was none.
        if (StringUtils.isEmpty(options)) {
            // No options; nothing to set up
            return;
        }

        String negativeString = null;
        if (showRemoveButton) {
            negativeString = getContext().getString(R.string.remove);
        }

        this.fragmentManager = fragmentManager;
        // The label is chosen in this order: the option at a valid index, then a positive
        // defaultTextResId, then resetLabel. For example, with 3 options and index 5 the default
        // text is shown.
        if (defaultSelectionIndex >= 0 && defaultSelectionIndex < options.size()) {
            // Options are cast to CharSequence here and in updateLabel, so the list's elements
            // must be CharSequences.
            this.setText((CharSequence) options.get(defaultSelectionIndex));
        } else if (defaultTextResId > 0) {
            this.setText(defaultTextResId);
        } else {
            resetLabel();
        }

        // When listener is null, the dialog gets no listener, so choices made in it never change
        // the label. Otherwise the wrapper updates the label before forwarding each event, and
        // remove resets it through updateLabel(-1). negativeString stays null unless
        // showRemoveButton is set.
        ChoiceDialog dialogFragment = ChoiceDialog.newInstance(title, options, null,
            listener != null ? new ChoiceDialog.RemovableChoiceListener() {
                @Override
                public void onIndexSelected(int which) {
                    updateLabel(which);
                    listener.onIndexSelected(which);
                }

                @Override
                public void cancel() {
                    listener.cancel();
                }

                @Override
                public void remove() {
                    updateLabel(-1);
                    listener.remove();
                }

                void updateLabel(int which) {
                    if (which < 0) {
                        resetLabel();
                    } else {
                        DialogOption.this.setText((CharSequence) options.get(which));
                    }
                }
            }: null, negativeString); 

        dialogFragment.setSearchable(withSearch);

        this.dialogFragment = dialogFragment; 
    }

    /**
     * Sets up a multi-choice dialog that is shown when this view is clicked.
     *
     * @param fragmentManager FragmentManager to display picker
     * @param title           Title to display in dialog
     * @param options         Array of strings to display as choices
     * @param defaultSelections Pre-selected options to be displayed in checkbox dialog
     * @param callback        Callback for when the selection is confirmed
     */
    public void showMultiChoice(FragmentManager fragmentManager, String title, final String[] options, final boolean[] defaultSelections, final MultiChoiceDialog.ChoicesCallback callback) {
        this.fragmentManager = fragmentManager; 
        // Shows the preselected options on the field before the dialog is ever opened.
        updateMultiLabel(defaultSelections, options);

        dialogFragment = MultiChoiceDialog.newInstance(title, options, defaultSelections,
                
                new MultiChoiceDialog.ChoicesCallback() {
            @Override
            public void onConfirm(boolean[] selectedItems) {
                if (callback != null) {
                    // The caller's callback runs before the label is updated.
                    callback.onConfirm(selectedItems);
                } 

                updateMultiLabel(selectedItems, options);
            }
        });
    }

    /**
     * Joins the selected options in index order with ", ". For example, options A, B, C with
     * selections true, false, true give "A, C". A null array, or one with no true entries, falls
     * back to resetLabel. options needs at least as many entries as selectedItems.
     */
    void updateMultiLabel(boolean[] selectedItems, String[] options) {
        if (selectedItems == null) {
            resetLabel();
        } else {
            StringBuilder sb = new StringBuilder(); 
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    sb.append(options[i]);
                }
            }

            if (sb.length() > 0) {
                this.setText(sb.toString());
            } else {
                resetLabel();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Closes the dialog if it is still showing when this field leaves the window.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        } 
    }

    /**
     * Swaps between the red and the grey outline; setupView starts the field with the grey one.
     */
    public void setHasError(boolean hasError) {
        if (hasError) {
            this.setBackgroundResource(R.drawable.background_red_outline);
        } else {
            this.setBackgroundResource(R.drawable.background_grey_outline);
        }
    }
}
