package com.wi.director.ui.inputs;

import app.util2.StringUtils;

/*
 * Base class for all text inputs
 */
public abstract class TextInput extends ValueInput {
  protected TextInput(TextInputView2 view) {
    super(view);
  }

  @Override
  protected void setInputText(CharSequence s) {
    // Null stays null; any other text is stored as a String.
    this.value = s == null ? null:s.toString();
  }

  /** Override to normalize the value entered by the user */
  protected String normalize(String text) {
    return text;
  }

  @Override
  public boolean isEmpty2() {return StringUtils.isEmpty((String) value);}

  @Override
  protected Object convertValue(Object value) {
    // The value must be a String, or the cast throws ClassCastException.
    return normalize((String) value);
  }
}
