package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.PatternsCompat;
import androidx.fragment.app.FragmentActivity;

import com.wi.director.R;

/**
 * A custom view popup window that allows user to submit custom text input
 */
public class TextInputDialogFragment extends BaseDialog {

  /**
   * Bundle keys shared by the creation arguments and the saved instance state.
   */
  private static final String KEY_TITLE = "1";
  private static final String KEY_DEFAULT_TEXT = "2";
  private static final String KEY_HINT = "3";
  private static final String KEY_IS_EMAIL = "4";
  private static final String KEY_POSITIVE_BUTTON = "5";

  public interface Callback {
    /**
     * Invoked when the user submits text in the dialog
     */
    void onTextSubmitted(String text);

    /**
     * Invoked when the user cancels the dialog
     */
    void cancel();
  }

  // <editor-fold desc="Arguments">

  private String title;
  private String defaultText;
  private String hint;
  private boolean validateEmail;
  private String positiveText;

  private Callback callback;

  // </editor-fold desc="Arguments">

  public TextInputDialogFragment() {
  }

  private TextInputDialogFragment(Callback callback) {
    this.callback = callback;
  }

  /**
   * Fills only fields that are still null, so values from saved state win over the arguments.
   * validateEmail is the exception and is always taken from this bundle. The positive label falls
   * back to the ok string.
   */
  private void restoreArguments(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // fields already restored from saved state are not overwritten
      if (title == null)
        title = savedInstanceState.getString(KEY_TITLE);
      if (defaultText == null)
        defaultText = savedInstanceState.getString(KEY_DEFAULT_TEXT);
      if (hint == null)
        hint = savedInstanceState.getString(KEY_HINT);
      validateEmail = savedInstanceState.getBoolean(KEY_IS_EMAIL);
      if (positiveText == null)
        positiveText = savedInstanceState.getString(KEY_POSITIVE_BUTTON);
    }
    if (positiveText == null)
      positiveText = getString(R.string.ok_str);
  }

  private void onCancelClicked(EditText editText, DialogInterface dialog, int which) {
    if (callback != null) {
      callback.cancel();
    }
    hideKeyboard(editText);
  }

  private void onPositiveClicked(EditText editText, AlertDialog alertDialog, View v) {
    String text = editText.getText().toString();
    // An invalid address sets an error and leaves the dialog open. Only valid or unvalidated text
    // reaches the callback before dismissing.
    if (validateEmail && PatternsCompat.EMAIL_ADDRESS.matcher(text).matches() == false) {
      editText.setError("Please enter a valid email address.");
    } else {
      if (callback != null) {
        callback.onTextSubmitted(text);
      }
      hideKeyboard(editText);
      alertDialog.dismiss();
    }
  }

  /**
   * Runs once the dialog is shown, because the positive button exists only then. Replacing its
   * click listener stops the default dismiss on click.
   */
  private void onDialogShown(AlertDialog alertDialog, EditText editText, DialogInterface dialog) {
    View confirmButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

    // disable the confirm button while the text is empty
    if (editText.getText().length() == 0) {
      confirmButton.setEnabled(false);
    }

    confirmButton.setOnClickListener(view -> onPositiveClicked(editText, alertDialog, view));
  }

  private void focusAndShowKeyboard(EditText editText) {
    showKeyboard(editText);
  }

  /**
   * Creates a new instance of a TextInputDialog
   * @param title                 The dialog title, cannot be null
   * @param defaultText           The default text for the EditText, may be null
   * @param hint                  The hint for the EditText, may be null
   * @param positiveButtonBtnText The positive button text, may be null
   * @param validateEmail         Whether the input must be a valid email address
   * @param callback              The callback, cannot be null
   * @return a new dialog instance
   */
  public static TextInputDialogFragment newInstance(
    String title,
    String defaultText,
    String hint,
    String positiveButtonBtnText,
    boolean validateEmail,
    Callback callback
  ) {
    // Title and callback are required; if either is null, this throws.
    if ((callback == null) || (title == null)) {
      throw new IllegalArgumentException();
    }

    Bundle bundle = new Bundle();
    bundle.putString(KEY_TITLE, title);
    bundle.putString(KEY_DEFAULT_TEXT, defaultText);
    bundle.putString(KEY_HINT, hint);
    bundle.putBoolean(KEY_IS_EMAIL, validateEmail);
    bundle.putString(KEY_POSITIVE_BUTTON, positiveButtonBtnText);

    TextInputDialogFragment fragment = new TextInputDialogFragment(callback);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final FragmentActivity activity = getActivity();

    // If the fragment is recreated, restore from the saved state
    if (savedInstanceState != null) {
      title = savedInstanceState.getString(KEY_TITLE);
      defaultText = savedInstanceState.getString(KEY_DEFAULT_TEXT);
      hint = savedInstanceState.getString(KEY_HINT);
      validateEmail = savedInstanceState.getBoolean(KEY_IS_EMAIL);
      positiveText = savedInstanceState.getString(KEY_POSITIVE_BUTTON);
    }
    // Arguments only fill in what the saved state left null.
    restoreArguments(getArguments());

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(title);
    EditText editText = new EditText(activity);
    // A fixed id lets the view state, including typed text, be restored on recreation.
    editText.setId(R.id.textInputDialogEditText);
    editText.setHint(hint);
    editText.setSingleLine(true);
    editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    // Null or empty default text leaves the field empty, so the hint shows and the confirm button
    // starts disabled.
    if (!TextUtils.isEmpty(defaultText)) {
      editText.setText(defaultText);
    }
    builder.setView(editText);
    // Back presses and outside taps do not cancel, so cancel() is reached only through the
    // negative button.
    builder.setCancelable(false);
    // ok button
    // this listener is set to null and overridden once the dialog is shown
    //  - to prevent the button from automatically dismissing the dialog
    builder.setPositiveButton(positiveText, null);
    // cancel button
    builder.setNegativeButton(R.string.cancel_str, (dialog, which) -> onCancelClicked(editText, dialog, which));
    final AlertDialog alertDialog = builder.create();
    alertDialog.setOnShowListener(dialog -> onDialogShown(alertDialog, editText, dialog));
    // watch on EditText change
    //  - set confirm button enabled state on text length
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {
        View confirmButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Null until the dialog is shown; onDialogShown sets the initial enabled state then.
        if (confirmButton == null) {
          return;
        }
        confirmButton.setEnabled(editable.length() > 0);
      }
    });

    editText.requestFocus();
    // show the keyboard shortly after the dialog is created
    editText.postDelayed(() -> focusAndShowKeyboard(editText), 200);

    return alertDialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Hint and positive label are not saved; on recreation they come from the arguments.
    outState.putString(KEY_TITLE, title);
    outState.putString(KEY_DEFAULT_TEXT, defaultText);
    outState.putBoolean(KEY_IS_EMAIL, validateEmail);

    super.onSaveInstanceState(outState);
  }
}
