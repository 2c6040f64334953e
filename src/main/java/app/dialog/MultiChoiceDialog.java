/*
 * Shows a multi-choice dialog that edits a boolean array in place, reports it on OK and restores
 * the prior state on cancel. newInstance keeps a snapshot of the checks. Row clicks write into the
 * live array; OK replaces the snapshot and passes the live array to the callback, while cancel
 * copies the snapshot back.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

public class MultiChoiceDialog extends DialogFragment {
    private String title;
    private String[] items;
    private boolean[] checked;
    private boolean[] originalChecked;
    private ChoicesCallback callback;

    /**
     * Returns null for null or empty items, so callers must check the result. A null checked array
     * becomes an all-false array with one entry per item.
     */
    public static MultiChoiceDialog newInstance(String title, String[] items, boolean[] checked, ChoicesCallback callback){
        if(items == null || items.length == 0){
            return null;
        }
        MultiChoiceDialog dialog = new MultiChoiceDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.callback = callback;
        dialog.checked = checked == null? new boolean[items.length] : checked;
        dialog.originalChecked = dialog.checked.clone();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
            .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i, boolean isChecked){
                    checked[i] = isChecked;
                }
            })
            .setPositiveButton(R.string.ok_str, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i){
                    // The new snapshot becomes the state that a later cancel on this instance
                    // restores.
                    originalChecked = checked.clone();
                    if(callback != null){
                        callback.onConfirm(checked);
                    }
                }
            })
            .setNegativeButton(R.string.cancel_str, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i){
                    if(originalChecked != null){
                        // Writes the snapshot back into checked, which may be the array
                        // passed to newInstance.
                        System.arraycopy(originalChecked, 0, checked, 0, checked.length);
                    }
                }
            });
        return builder.create();
    }

    public interface ChoicesCallback{
        void onConfirm(boolean[] checked);
    }
}
