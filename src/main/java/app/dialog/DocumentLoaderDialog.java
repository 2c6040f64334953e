/*
 * Full-screen, untitled loading dialog with a pulsing image. Cancelling it notifies the target
 * fragment when that fragment implements CancelListener.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

public class DocumentLoaderDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature requests must come before the window gets content, which the fragment sets after
        // this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Nothing is notified when no target fragment is set or it lacks the interface.
        if (getTargetFragment() instanceof CancelListener) {
            ((CancelListener) getTargetFragment()).onLoaderCancelled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_document_loader, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {

            // Done in onStart, once the window exists, so the dialog fills the screen instead of
            // wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pa_blue_800)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView logoView = view.findViewById(R.id.iv_parsable);

        // With one value per property, each scale animates from its current value, 1 by default,
        // up to 1.2.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(logoView, scaleX, scaleY);
        animator.setDuration(310);
        // Repeating in reverse gives a 620 ms cycle: 310 ms growing, then 310 ms shrinking.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }

    public interface CancelListener {

        void onLoaderCancelled();
    }
}
