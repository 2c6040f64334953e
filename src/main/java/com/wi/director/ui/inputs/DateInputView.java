/*
 * Provides a date-only input on InputViewBase with a DateInputState presenter. showDatePicker
 * opens a picker seeded from the presenter's timestamp and stores the chosen day as whole seconds
 * at midnight UTC.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wi.director.R;

import java.util.Calendar;
import java.util.TimeZone;

import app.dialog.DatePickerFragment;

public class DateInputView extends InputViewBase {

	public DateInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private String getDialogTitle() {
		CharSequence title = titleView.getText();

		return title == null ? "" : title.toString();
	}

	@Override
	protected DateInputState createPresenter() {
		return new DateInputState(this);
	}

	@Override
	protected int getIconDrawableId() {
		return R.drawable.ic_calendar;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.date_input_view;
	}

	@Override
	public void onReset() {
		//  nothing to do
	}

	public void showDatePicker() {
		if (presenter == null) {
			return;
		}

		DialogFragment fragment = DatePickerFragment.newInstance(((DateInputState)presenter).getTimestampMillis(),
				getDialogTitle(), null, new DatePickerFragment.DateSetListener() {
					public void onDateSet(Calendar calendar) {
						// Rebuilds the picked day at midnight UTC. It starts from epoch 0 and
						// copies only day, month and year, so no time of day or device zone
						// survives. For example, the day after the epoch gives 86400000 ms, which
						// is stored as 86400 seconds.
						Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
						date.setTimeInMillis(0L);
						date.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
						date.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
						date.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

						((DateInputState)presenter).updateValue(date.getTimeInMillis() / 1000L);
					}
				});

		// With no AppCompatActivity context, nothing is shown. Otherwise any earlier dialog under
		// the same tag is dismissed first, so only one picker is open at a time.
		if (getContext() instanceof AppCompatActivity) {
			FragmentManager fm = ((AppCompatActivity)getContext()).getSupportFragmentManager();

			Fragment oldFragment = fm.findFragmentByTag("tag_date_input");
			if (oldFragment instanceof DialogFragment) {
				((DialogFragment)oldFragment).dismiss();
			}

			fragment.show(fm, "tag_date_input");
		}
	}

	@Override
	public void onLoaded() {
		//  nothing to do
	}

	@Override
	public void setActionButtonColor(int color) {
		//  nothing to do
	}
}
