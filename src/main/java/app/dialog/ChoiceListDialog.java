/*
 * Shows a bottom sheet with an optional title and a list backed by the given adapter. Tapping a
 * row forwards its position to the adapter and closes the sheet, while cancelling asks the adapter
 * to reset instead.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wi.director.R;

import bottomsheet.BaseBottomSheetDialogFragment;

public class ChoiceListDialog extends BaseBottomSheetDialogFragment {

    /**
     * Adapter and title live only in fields set by newInstance, not in arguments.
     */
    private ParsableListAdapter adapter;
    private String title;

    public static ChoiceListDialog newInstance(String title, ParsableListAdapter adapter) {
        ChoiceListDialog dialog = new ChoiceListDialog();
        dialog.adapter = adapter;
        dialog.title = title;

        return dialog;
    }

    private void onItemSelected(AdapterView parent, View view, int position, long id) {
        if(adapter != null) {
            adapter.onItemSelected(position);
        }
        // Closing by selection is a dismiss, not a cancel, so onReset is not called on this path.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Any other dialog type is returned without content.
        if(dialog instanceof BottomSheetDialog) {
            BottomSheetDialog lSheetDialog = (BottomSheetDialog) dialog;
            lSheetDialog.setContentView(R.layout.choice_list);

            ListView listView = lSheetDialog.findViewById(R.id.listView);

            // If the layout lacks the list, the sheet is returned without a title or click
            // handling.
            if(listView == null){
                return dialog;
            }

            TextView titleView = lSheetDialog.findViewById(R.id.title);

            if(titleView != null) {

                // A null or empty title hides the header instead of showing a blank row.
                if(TextUtils.isEmpty(title)){
                    titleView.setVisibility(View.GONE);
                }
                else{
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }

            }

            listView.setAdapter(adapter);

            listView.setOnItemClickListener((parent, view, position, id) ->
                    onItemSelected(parent, view, position, id)
            );
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(adapter != null) {
            adapter.onReset();
        }
    }
}
