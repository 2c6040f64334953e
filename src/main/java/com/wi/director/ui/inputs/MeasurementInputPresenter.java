/*
 * Presents a numeric measurement field whose value is a MeasurementValue with an optional unit,
 * linking the text box to the field's number constraints. Typed text is parsed into a new value
 * that keeps the previous unit, and getText formats the number back without grouping. The
 * constraints stored by updateTitle decide whether the unit is editable. That in turn decides
 * whether the title accepts link taps, whether edit clicks pass through, and whether the view asks
 * for a unit. A clickable unit label in the title reports the current flags to the delegate.
 */
package com.wi.director.ui.inputs;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.mapping.NumberFormats;
import app.model.MeasurementValue;
import app.model.NumberConstraints;
import app.util2.StringUtils;

import com.wi.director.thrift.v1.field_data.NumberUnit;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class MeasurementInputPresenter extends RangeTitledInput {
	private MeasurementInputView inputView;
	/**
	 * Null until updateTitle or setFieldState stores it, and while it is null the unit counts as
	 * not editable.
	 */
	private NumberConstraints fieldState;

	protected MeasurementInputPresenter(MeasurementInputView inputView) {
		super(inputView);
		this.inputView = inputView;
	}

	protected static MeasurementValue copyValue(MeasurementValue value) {
		return value == null ? null : value.deepCopy();
	}

	/**
	 * Keeps every fraction digit of the decimal and turns off grouping. Example: a decimal 1234.50
	 * with scale 2 prints as 1234.50 in an English locale, not 1,234.5.
	 */
	protected static String formatValue(MeasurementValue value) {
		if (value == null || value.number == null) {
			return null;
		}
		NumberFormat format = NumberFormat.getInstance();
		BigDecimal decimal = NumberFormats.toBigDecimal(value.number);
		int scale = decimal.scale();
		format.setMinimumFractionDigits(scale);
		format.setGroupingUsed(false);
		return format.format(decimal);
	}

	private String unitLabel() {
		String label = "";
		MeasurementValue inputValue = (MeasurementValue) value;
		// Example: a unit named Kilogram with symbol kg gives "Kilogram (kg)". No value, or a
		// value with no unit, gives the empty string.
		if (inputValue != null && inputValue.hasUnit()) {
			NumberUnit unit = inputValue.getUnit();
			label = unit.getName() + " (" + unit.getSymbol() + ")";
		}
		return label;
	}

	/**
	 * True only when constraints exist, include a unit constraint, and that constraint does not
	 * set a unit id.
	 */
	private boolean isUnitEditable() {
		return fieldState != null
				&& fieldState.isSetNumberUnitConstraint()
				&& !fieldState.getNumberUnitConstraint().isSetUnitId();
	}

	/**
	 * Always returns a new value that carries over the old unit. Commas become dots, so "2,5"
	 * parses like "2.5". Empty text sets the number to null. Unparsable text leaves the number as
	 * a new MeasurementValue has it, and raises no error.
	 */
	protected static MeasurementValue parseValue(CharSequence text, MeasurementValue oldValue) {
		MeasurementValue newValue = new MeasurementValue();
		if (oldValue != null && oldValue.hasUnit()) {
			newValue.setUnit(oldValue.getUnit());
		}
		if (TextUtils.isEmpty(text)) {
			newValue.setNumber(null);
		} else {
			try {
				newValue.setNumber(
						NumberFormats.parseValue(text.toString().replace(",", ".")
								.toString()));
			} catch (NumberFormatException nfe) {
			}
		}
		return newValue;
	}

	@Override
	public void setInputText(CharSequence text) {
		value = parseValue(text, (MeasurementValue)value);
	}

	// Appends the unit label to the title as a clickable span.
	@Override
	protected void decorateTitle(SpannableStringBuilder title, NumberConstraints fieldState) {
		// Only the label from unitStart to the end is clickable; the space before it is outside
		// the span.
		if (isSingleBoundRange(fieldState)) {
			final String unitLbl = unitLabel();
			if (StringUtils.isEmpty(unitLbl)) {
				return;
			}
			title.append(" ");
			int unitStart = title.length();
			title.append(unitLbl);
			title.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					notifyUnitClick();
				}
			}, unitStart, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	public void updateTitle(String title, NumberConstraints numberConstraints, boolean hasProgress) {
		super.updateTitle(title, numberConstraints, hasProgress);
		setFieldState(numberConstraints);
		// These checks compare the whole flag value rather than single bits. Link movement is only
		// switched on here, never off.
		if (getFlags() != 2 && getFlags() != 1
				&& isUnitEditable()) {
			inputView.enableLinkMovement();
		}
	}

	protected MeasurementValue copyInputValue(MeasurementValue value) {
		return copyValue(value);
	}

	public boolean hasMeasurementValue() {
		return getValue2() != null
				&& ((MeasurementValue)getValue2()).hasNumericValue();
	}

	/**
	 * Passes the current flags, not the unit, to the delegate cast as InputDelegateListener.
	 */
	public void notifyUnitClick() {
		if (delegate != null) {
			((InputDelegateListener) delegate).onStateChanged(getFlags());
		}
	}

	public void setFieldState(NumberConstraints fieldState) {
		this.fieldState = fieldState;
	}

	/**
	 * Creates an empty value when needed, so a unit can be chosen before any number is typed. Then
	 * shows the value view instead of the unit prompt.
	 */
	public void setUnit(NumberUnit unit) {
		if (value == null) {
			value = new MeasurementValue();
		}
		((MeasurementValue)value).setUnit(unit);
		inputView.showValueView();
	}


	/**
	 * Stores a new MeasurementValue built from the argument, then picks between the unit prompt
	 * and the value view.
	 */
	public void applyValue(MeasurementValue value) {
		super.setValue(value == null ? null : new MeasurementValue((MeasurementValue) value));
		updateUnitVisibility();
	}

	/**
	 * The unit prompt appears only when the unit is editable, no unit is set, and neither flag 1
	 * nor flag 2 is set. Every other case shows the value view.
	 */
	public void updateUnitVisibility() {
		if (isUnitEditable()
				&& ((value == null || !((MeasurementValue)value)
						.hasUnit())
						&& !hasFlag(1)
						&& !hasFlag(2))) {
			inputView.showMeasurementNeeded();
		} else {
			inputView.showValueView();
		}
	}

	@Override
	public boolean isEmpty2() {
		// Only null counts as empty. A value holding a unit but no number is not empty here, even
		// though hasMeasurementValue is false for it.
		return value == null;
	}

	@Override
	protected void notifyEditClick() {
		// Edit clicks reach the base class only when the unit is editable or flag 1 is set.
		if (isUnitEditable() || hasFlag(1)) {
			super.notifyEditClick();
		}
	}

	@Override
	public void setValue(Object value) {
		applyValue((MeasurementValue) value);
	}

	@Override
	protected Object convertValue(Object value) {
		return copyInputValue((MeasurementValue)value);
	}

	@Override
	public String getText() {
		return formatValue((MeasurementValue) value);
	}
}
