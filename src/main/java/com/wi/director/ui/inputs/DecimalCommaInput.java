package com.wi.director.ui.inputs;

import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wi.director.R;

import app.model.NumberConstraints;
import app.util2.DigitsKeyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numeric text input for locales whose decimal separator is a comma: typed dots are replaced
 * with commas (after a short delay when the dot is the only character) and a repeated
 * trailing comma is trimmed.
 */
public abstract class DecimalCommaInput extends TextInputView2 {
	/**
	 * The latest edited text, used as the source when dots are replaced with commas.
	 */
	private String rawText = "";

	/**
	 * Whether the current text contains a comma.
	 */
	protected Boolean commaTyped = null;

	/**
	 * This is kept as one instance so removeCallbacks can cancel a delayed replacement that is
	 * still pending.
	 */
	protected Runnable commaRunnable = () -> updateTextWithComma();

	public DecimalCommaInput(final Context context) {
		super(context);
	}


	public DecimalCommaInput(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean hasTrailingCommas(String text) {
		// Matches text that ends in two or more commas, such as "1,,", but not "1,".
		Pattern pattern = Pattern.compile(".*,,+$");
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}

	protected static Boolean containsComma(String text) {
		return text.contains(",");
	}

	protected static boolean usesDecimalComma(EditText edit) {
		// Applies only to the number input class, and only when the default locale's decimal
		// separator is a comma.
		return (edit.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER &&
			String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()).equals(",");
	}

	protected static Boolean resolveCommaFlag(Boolean commaFlag, String value) {
		// A known flag wins. Otherwise the flag comes from whether the value contains a comma.
		return commaFlag == null ? value != null && value.contains(",") : commaFlag;
	}

	protected static void configureDecimalInput(EditText edit) {
		int maxDigits = 15;

		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		edit.setKeyListener(DigitsKeyListener.getInstance());
		edit.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		// Caps typed input at 15 characters, the same limit as the validator's length check.
		edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxDigits), new CommaInputFilter()});
	}

	/**
	 * Replaces the "." with "," and set the result as the text of the {@code editText}.
	 *
	 */
	private void updateTextWithComma() {
		editText.setText(rawText.replace(".", ","));
	}

	@Override
	protected void initialize() {
		super.initialize();
		configureDecimalInput(editText);
	}

	@Override
	public void onTextEdited(Editable s) {
		rawText = s.toString();
		rawText = applyCommaFix(s, editText, commaTyped, rawText, commaRunnable);
		// This is recorded after the fix so the next edit knows whether a comma was already
		// present.
		commaTyped = containsComma(rawText);
	}

	/**
	 * When the field uses a decimal comma, trims a repeated trailing comma and schedules the
	 * replacement of dots with commas.
	 * @param s text
	 * @param edit edittext
	 * @param commaTyped flag
	 * @param rawText input's raw text
	 * @return the resulting raw text
	 */
	protected static String applyCommaFix(Editable s, EditText edit, Boolean commaTyped, String rawText, Runnable runnable) {
		if (usesDecimalComma(edit)) {
			boolean needSetSelection = false;

			// Any pending replacement is cancelled first, so only the latest edit schedules one.
			edit.removeCallbacks(runnable);

			//Replace trailing commas
			if (Boolean.TRUE.equals(commaTyped) && !rawText.isEmpty() && DecimalCommaInput.hasTrailingCommas(rawText)) {
				rawText = rawText.substring(0, s.length() - 1);

				needSetSelection = true;
			}

			if (s.toString().contains(".")) {
				// A lone dot is replaced after 300 ms. Longer text is replaced at once.
				if (s.length() == 1) {
					edit.postDelayed(runnable, 300);
				} else {
					runnable.run();
					rawText = edit.getText().toString();
				}
			} else if (needSetSelection) {
				edit.setText(rawText);
			}

			try {
				// Moves the cursor to the end. An index past the current text is ignored.
				edit.setSelection(rawText.length());
			} catch (IndexOutOfBoundsException ignore) {
			}
		}

		return rawText;
	}

	@Override
	protected int getHintTextId() {
		return R.string.input_field_number_hint;
	}

	@Override
	public String getTitle() {
		return presenter != null ? ((RangeTitledInput) presenter).getTitleText() : null;
	}

	public void setTitleWithRange(String basicTitle, NumberConstraints range, boolean isRequired) {
		if (presenter != null) {
			((RangeTitledInput) presenter).updateTitle(basicTitle, range, isRequired);
		}
	}

	public void hideRangeHints() {
		((RangeTitledInput) presenter).hideRangeHints();
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);

		// The comma flag is set only while it is still null, from the presenter's current text.
		commaTyped = resolveCommaFlag(commaTyped, ((RangeTitledInput) presenter).getText());
	}
}
