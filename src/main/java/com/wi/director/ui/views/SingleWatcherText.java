/*
 * An edit text that tracks at most one text watcher added through setTextChangedListener, so each
 * new one replaces the last, and that adjusts keyboard options when an input connection is
 * created. Error messages are shown without an icon.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormatSymbols;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import logger.SdkLogger;

public class SingleWatcherText extends AppCompatEditText {
  private static SdkLogger logger = new SdkLogger("SingleWatcherText");

  private TextWatcher textWatcher = null;

  @Override
  public void setError(CharSequence error) {
    setError(error, null);
  }

  @Override
  public void setError(CharSequence error, Drawable icon) {
    // Both overloads end here with a null icon, so only the message is shown.
    super.setError(error, null);
  }

  public SingleWatcherText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * For number fields in locales whose decimal separator is a comma, imeOptions is replaced rather
   * than OR-ed with next-action plus no-fullscreen, which drops any other flags.
   */
  private void setFlagNoFullscreenIfNeeded(EditorInfo editorInfo) {
    if ((this.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
      DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
      if (String.valueOf(decimalFormatSymbols.getDecimalSeparator()).equals(",")) {
        editorInfo.imeOptions = EditorInfo.IME_ACTION_NEXT |
            EditorInfo.IME_FLAG_NO_FULLSCREEN;
      }
    }
  }

  /**
   * A failure in setSelection is logged and not thrown.
   */
  public void moveCursorToEnd() {
    try {
      setSelection(this.getText().length());
    } catch (Exception e) {
      logger.logDebugWithCause("Set selection error", e);
    }
  }

  /**
   * Removes only the tracked watcher and keeps the reference; watchers added directly through
   * addTextChangedListener are left in place.
   */
  public void removeWatcher() {
    if (this.textWatcher != null) {
      removeTextChangedListener(this.textWatcher);
    }
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
    // Clearing NO_ENTER_ACTION lets the keyboard show its action key; this has to run before
    // setFlagNoFullscreenIfNeeded, which may overwrite the options.
    editorInfo.imeOptions = editorInfo.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    setFlagNoFullscreenIfNeeded(editorInfo);
    return inputConnection;
  }

  /**
   * The previously tracked watcher is removed before the new one is added and tracked.
   */
  public void setTextChangedListener(TextWatcher watcher) {
    this.removeWatcher();
    addTextChangedListener(watcher);
    this.textWatcher = watcher;
  }
}
