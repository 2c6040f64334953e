package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

/**
 * Waiting note shown while a job opened from a link is fetched from the server: a spinner and a
 * line of text. It can't be dismissed by the user; the screen removes it when the fetch ends.
 */
public class InfoDialogFragment extends DialogFragment {

    public static final Factory FACTORY = new Factory();

    /**
     * Makes the note, with its text resolved in the given context.
     */
    public static class Factory {
        public InfoDialogFragment create(Context context) {
            InfoDialogFragment fragment = new InfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", context.getString(R.string.downloading_job));
            fragment.setArguments(args);
            fragment.setCancelable(false);
            return fragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setText(getArguments() != null ? getArguments().getString("message") : null);
        content.addView(text);
        return new AlertDialog.Builder(context).setView(content).create();
    }
}
