/*
 * Shows a four-choice attach picker and reports the tapped choice to an IndexListener as a number.
 * newInstance stores the listener in the presenter field. onCreateDialog inflates the layout,
 * keeps each choice view in a field and points all four at one shared click listener. That
 * listener compares the tapped view against those fields, reports the matching index and then
 * dismisses. Cancelling the dialog reports presenter.cancel() instead of an index.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.wi.director.R;

public class AttachDialogFragment extends DialogFragment {

    /**
     * Set only by setPresenter and not written to the arguments or saved state, so it can be null;
     * every call through it is guarded.
     */
    private IndexListener presenter;

    private View photoView;
    private View videoLowView;
    private View audioView;
    private View scanView;

    /**
     * Picks the index by comparing view identity, in layout order: photo 1, video_low 2, audio 3,
     * scan 4. A view that matches none reports nothing. Any tap dismisses, even when no presenter
     * is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                if (v == photoView) {
                    presenter.onIndexSelected(1);
                } else if (v == videoLowView) {
                    presenter.onIndexSelected(2);
                } else if (v == audioView) {
                    presenter.onIndexSelected(3);
                } else if (v == scanView) {
                    presenter.onIndexSelected(4);
                }
            }
            AttachDialogFragment.this.dismiss();
        }
    };

    /**
     * Rejects a null listener so a fresh instance always starts with a presenter.
     */
    public static AttachDialogFragment newInstance(IndexListener presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException();
        }
        AttachDialogFragment fragment = new AttachDialogFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = getActivity().getLayoutInflater().inflate(R.layout.attach_lyt, null, false);
        builder.setView(view);

        // These fields must be set before any tap, because the click listener compares against
        // them.
        photoView = view.findViewById(R.id.photo);
        photoView.setOnClickListener(clickListener);
        videoLowView = view.findViewById(R.id.video_low);
        videoLowView.setOnClickListener(clickListener);
        audioView = view.findViewById(R.id.audio);
        audioView.setOnClickListener(clickListener);
        scanView = view.findViewById(R.id.scan);
        scanView.setOnClickListener(clickListener);

        // Back press or touch outside cancels. That path reports cancel(), not an index.
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.cancel();
                }
            }

        });

        Dialog dialog = builder.create();
        return dialog;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    public void setPresenter(IndexListener presenter) {
        this.presenter = presenter;
    }

}
