package com.wi.director.ui.inputs;

import app.util2.StringUtils;

/*
 * Abstract class for all text based inputs
 */
public abstract class ValueInput extends BaseInputPresenter {

  private Object originalValue;
  /** Read by subclasses */
  protected boolean focused;

  protected ValueInput(TextInputView2 view) {
    super(view);
  }

  /** Notifies presenter that the text of the input has changed */
  final void notifyTextChanged(CharSequence text) {
      // The text is stored before the delegate hears of it, so the delegate reads the new value.
      setInputText(text);

      // A delegate must implement InputDelegateListener, or this cast throws.
      if(delegate != null) {
        ((InputDelegateListener) delegate).onValueChanged(text);
      }
  }

  /** Notifies presenter that input completes. */
  final void notifyDone2() {
    if(delegate != null)
      ((InputDelegateListener) delegate).onDone();
  }

  /** Sets the value of the input from the entered text.
   *
   * @param text the value to set the input field to
   */
  protected abstract void setInputText(CharSequence text);

  @Override
  public void setValue(Object value) {
    // Ignored while focused, so typing is not overwritten and the baseline for hasChanged stays
    // fixed.
    if (!focused) {
      super.setValue(value);
      // The baseline is kept in converted form, for text inputs normalised, so it compares like
      // the entered value.
      this.originalValue = value ==null ? null:convertValue(value);
    }
  }

  /** Override to convert the value to the type of this input */
  protected abstract Object convertValue(Object value);

  /** Returns the string representation of the value */
  public String getText() {
    // A null value reads as an empty string.
    return value == null ? "":value.toString();
  }

  /** Indicates the value for this input has changed since it was last set */
  protected boolean hasChanged() {
    return !StringUtils.areEqual(originalValue, value);
  }

  /** Notifies the delegate of a click on the input text; it reads the flags to decide what to do */
  protected void notifyEditClick() {
    if(delegate != null)
      ((InputDelegateListener) delegate).onStateChanged(getFlags());
  }

  /** Asks the delegate whether the specified state is allowed for this input */
  protected boolean checkAllowed(int state) {
    // False whenever no delegate is set.
    return delegate != null && ((InputDelegateListener) delegate).isActionEnabled(state);
  }

  /** Sets the focus state; on losing focus, reports a changed value to the delegate */
  protected void setFocused(boolean hasFocus) {
    this.focused = hasFocus;
    // Reports only on losing focus with a changed value. The baseline is not reset here, so every
    // later blur reports again until setValue runs.
    if (!hasFocus && hasChanged()) {
      if(delegate != null) {
        ((InputDelegateListener) delegate).onValueChanged(getValue2());
      }
    }
  }

  /**
   * Interface implemented by clients of inputs
   */
  public interface ValueInputDelegate extends InputDelegate {
    void onDone();
  }
}
