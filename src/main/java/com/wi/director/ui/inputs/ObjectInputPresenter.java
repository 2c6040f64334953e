package com.wi.director.ui.inputs;

/**
 * Presenter controller for a {@link InputViewBase}.
 * Handles storage of an object value.
 */
abstract class ObjectInputPresenter extends BaseInputPresenter2 {
	protected ObjectInputPresenter(final InputViewBase view) {
		super(view);
	}

	/**
	 * Returns a human-readable representation of the value to display to the user.
	 *
	 * @return the value to display to the user
	 */
	public abstract String getDisplayValue();

	/**
	 * Sets the value and notifies the delegate.
	 * @param value the object value that is the model for this presenter
	 */
	void updateValue(Object value) {
		// The value is stored before the delegate is told about it. With no delegate, the value is
		// only stored.
		setValue(value);

		if (delegate != null) {
			delegate.onValueSet(value);
		}
	}
}
