package com.wi.director.ui.inputs;

import android.graphics.drawable.Drawable;

import java.util.List;

import sync.SyncItem;

/*!!
 * Interfaces implemented by all Input Views
 */
public interface InputView {

  /** State management. Allows external components to set the
   * presentation state of the input. */
  void setState (int state);

  /** Sets the value of the input.
   * The type of this value should restricted by the underlying data type of the field */
  void setValue(Object value);

  /** Sets the descriptive text that appears above the input control */
  void setTitle (CharSequence title);

  /*!! Sets the error message to show to the user as they input invalid data */
  void setError(String errorMessage);

  /*!! Sets the informational notices to show to the user as they input data */
  void setNotices(List<InputProblem> notices);

  /** Returns the title to display, or null by default. */
  default String getTitle() {
    // Implementations that do not override this show no title.
    return null;
  }

  /** Sets the checked state of an item by index */
  void setItemChecked (int index, boolean state);

  /**
   * Updates the state and refreshes the display */
  void onCountChanged(int index, int count);

  /**
   * May return null; InputViewBase does so when it has no presenter.
   */
  Object getValue ();
  /**
   * Re-reads and redraws the displayed value.
   */
  void refresh2 ();
  void setInputDelegate(InputDelegate delegate);
  void setProblems(List<InputProblem> problems);
  void setTitleIcon(Drawable black_info_16_x_16);
  void setSyncEvent(SyncItem lastSync);

}
