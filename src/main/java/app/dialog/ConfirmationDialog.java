/*
 * Shows a titled message with a positive button and an optional negative button, and forwards the
 * user's choice to a ConfirmationCallback. newInstance packs the texts into numbered argument
 * keys. onCreateDialog restores them in layers: saved state first, then the arguments, then
 * default button labels. It then builds an AlertDialog whose message can carry a clickable link.
 * Confirm, cancel, dismiss and a late back press all reach the inherited listener. onStart enables
 * link tapping on the message view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.permission.IntentUtils;
import app.util.CustomTabLauncher;
import app.util.SpannedLinkBuilder;
import app.util2.StringUtils;
import app.util2.ToastUtils;

import com.wi.director.R;

import logger.SdkLogger;

public class ConfirmationDialog extends BaseDialog {

    /**
     * Logs link-open failures from the message's clickable span.
     */
    private static final SdkLogger log = new SdkLogger("ConfirmationDialog");

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String linkUrl;
    /**
     * A boxed Boolean so restoreState can tell "not yet restored" (null) apart from false.
     */
    private Boolean showCancelButton;
    /**
     * The time the dialog was created, used by onDialogKey to ignore key events that arrive too
     * soon.
     */
    private long shownAt;

    /**
     * Kept so onStart can find the message TextView; it is assigned in onCreateDialog, which runs
     * before onStart.
     */
    private Dialog dialog;


    public static ConfirmationDialog newInstance(String title,
                                                 String message,
                                                 String positiveText,
                                                 String negativeText,
                                                 String linkUrl,
                                                 boolean showCancelButton,
                                                 ConfirmationCallback listener) {
        // Only the title and message are required; null button texts fall back to the ok/cancel
        // strings in restoreState.
        if (title == null || message == null) {
            throw new IllegalArgumentException();
        }

        Bundle args = new Bundle();
        // Keys "1" to "6" are shared with onSaveInstanceState and restoreState, so all three must
        // stay in step.
        args.putString("1", title);
        args.putString("2", message);
        args.putString("3", positiveText);
        args.putString("4", negativeText);
        args.putString("5", linkUrl);
        args.putBoolean("6", showCancelButton);

        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        dialog.setListener(listener);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // linkUrl is not written here, so after recreation restoreState reads it as null and then
        // takes it from the arguments.
        outState.putString("1", title);
        outState.putString("2", message);
        outState.putString("3", positiveText);
        outState.putString("4", negativeText);
        outState.putBoolean("6", showCancelButton);

        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state wins, and arguments only fill fields still null. If saved state exists,
     * showCancelButton is already set by getBoolean, which returns false when the key is absent,
     * so the arguments cannot override it.
     */
    private void restoreState(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("1");
            message = savedInstanceState.getString("2");
            positiveText = savedInstanceState.getString("3");
            negativeText = savedInstanceState.getString("4");
            linkUrl = savedInstanceState.getString("5");
            showCancelButton = savedInstanceState.getBoolean("6");
        }

        if (args != null) {
            if (title == null) {
                title = args.getString("1");
            }
            if (message == null) {
                message = args.getString("2");
            }
            if (positiveText == null) {
                positiveText = args.getString("3");
            }
            if (negativeText == null) {
                negativeText = args.getString("4");
            }
            if (linkUrl == null) {
                linkUrl = args.getString("5");
            }
            if (showCancelButton == null) {
                showCancelButton = args.getBoolean("6");
            }
        }

        // Default labels apply only when neither saved state nor arguments gave a text.
        if (positiveText == null) {
            positiveText = getString(R.string.ok_str);
        }
        if (negativeText == null) {
            negativeText = getString(R.string.cancel_str);
        }
    }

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

    private void onCancel2(DialogInterface dialog) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Every dismissal, including one that follows a confirm, also reports cancel() to the
     * listener.
     */
    private void onDismiss2(DialogInterface dialog) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Within 500 ms of creation the event is left unhandled (returns false), so default key
     * handling applies. For example, a back press 300 ms after creation is not consumed here.
     * After that window, back reports cancel, dismisses and consumes the event, but only while the
     * fragment is attached and has a dialog.
     */
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (System.currentTimeMillis() - shownAt <= 500) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isAdded() && getDialog() != null) {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Uses the spanned message when a link is present and the plain string otherwise. The negative
     * button is added only when showCancelButton is true.
     */
    private AlertDialog.Builder buildAlert(SpannableStringBuilder messageText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(messageText != null ? messageText : message)
                .setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(dialog, which))
                .setOnCancelListener((dialog) -> onCancel2(dialog))
                .setOnDismissListener((dialog) -> onDismiss2(dialog));

        if (showCancelButton) {
            builder.setNegativeButton(negativeText, (dialog, which) -> onNegativeClick(dialog, which));
        }
        return builder;
    }

    /**
     * Returns null when linkUrl is empty, which makes buildAlert fall back to the plain message.
     */
    private SpannableStringBuilder buildMessage() {
        return StringUtils.isNotEmpty(linkUrl)
                ? SpannedLinkBuilder.buildLinkSpan(message, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span can outlive the fragment's attachment, so a missing activity just logs
                // and does nothing.
                if (getActivity() == null) {
                    log.logNotice("Unable to open internet browser due to invalid activity.");
                    return;
                }
                try {
                    CustomTabLauncher.openInCustomTab(getActivity(), linkUrl);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(getString(R.string.you_need_setup_internet_browser));
                    log.logDebugWithCause("No web browser for link", e);
                    IntentUtils.openWebPage(getActivity(), linkUrl);
                }
            }
        })
                : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before building, since buildAlert and buildMessage read the restored fields.
        restoreState(savedInstanceState);
        dialog = buildAlert(buildMessage()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));

        // Starts the back-key grace window used by onDialogKey.
        shownAt = System.currentTimeMillis();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        // Without LinkMovementMethod, the ClickableSpan in the message would not respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
