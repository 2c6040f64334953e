package com.wi.director.ui.inputs;

import com.wi.director.R;
import com.wi.director.ui.inputs.TwoOptionInputView.OptionSide;

/**
 * Presenter controller for two option field
 */
public class TwoOptionInputController extends BaseInputPresenter2 {
  /**
   * When true, selecting the side that is already chosen clears the value back to null.
   */
  private boolean toggleable = true;

  public TwoOptionInputController(TwoOptionInputView view) {
    super(view);
  }

  @Override
  public boolean isEmpty2() {
    return value == null;
  }

  /**
   * Return the string to display for the option field.
   * @return the string to use for display
   */
  CharSequence getDisplayText() {
    // A null value shows the choice hint. A value that is neither side shows empty text.
    return value == null ? ((TwoOptionInputView) view).getTextFromResource(R.string.input_field_choice_hint)
            : value == OptionSide.LEFT ? ((TwoOptionInputView) view).getLeftText()
            : value == OptionSide.RIGHT ? ((TwoOptionInputView) view).getRightText()
            : "";
  }

  /**
   * Handle the selection event.
   * @param leftSelected true if the "left" side was selected, else false for "right"
   */
  void toggleSelection(boolean leftSelected) {
    if (leftSelected) {
      // With toggling off, selecting the same side again keeps it selected.
      value = (value == OptionSide.LEFT) && toggleable ? null : OptionSide.LEFT;
    } else {
      value = (value == OptionSide.RIGHT) && toggleable ? null : OptionSide.RIGHT;
    }

    ((TwoOptionInputView) view).refresh2();

    // The view refreshes before the delegate is told the new value, which may be null.
    if (delegate != null) {
      delegate.onValueChanged(value);
    }
  }

  void setToggleable(boolean toggleable) {
    this.toggleable = toggleable;
  }
}
