/*
 * Provides a date-and-time input whose text, styling and picker results all go through a
 * DateTimeInputState created at the end of init. A tap on either field opens the matching picker
 * and sends the result to presenter.setDate or presenter.setTime. When a flag blocks the pickers,
 * the tap only calls notifyFlagsChanged. refresh2, onHide and showActionsIfEnabled all redraw
 * through refreshDisplay, which pulls both texts and the empty state from the presenter. A long
 * press on the view or either container goes to presenter.notifyClick.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import java.util.Calendar;
import java.util.List;

import app.dialog.DatePickerFragment;
import app.dialog.TimePickerFragment;
import sync.SyncItem;

/**
 * Date and time pickers over one timestamp held by DateTimeInputState. Flags 2 and 1 switch to the
 * not-available and disabled drawables and block the pickers.
 */
public class DateTimeInputView extends LinearLayout implements Refreshable, InputView, InputStateView {
	/**
	 * The null checks throughout guard against use before init assigns it.
	 */
	protected DateTimeInputState presenter;

	private DefaultInputStateHelper helper = new DefaultInputStateHelper(this);

	private RelativeLayout dateContainer;
	protected TextView dateText;
	private RelativeLayout timeContainer;
	protected TextView timeText;
	private StateView stateView;
	private TextView titleText;
	private TextView errorText;
	private LinearLayout noticesLayout;

	/**
	 * Null while there is no presenter; otherwise the presenter's stored value cast to Long.
	 */
	public Long getValue() {
		return presenter == null ? null : (Long)presenter.getValue2();
	}

	/**
	 * The generic InputView entry point; the value must be a Long or null, or the cast throws
	 * ClassCastException.
	 */
	public void setValue(Object value) {
		setValue((Long)value);
	}

	public void setValue(Long value) {
	    // Styles the fields as empty for null before passing the value on; the displayed strings
	    // themselves are set only by refreshDisplay.
	    applyTextStyle(value == null);

	    if (presenter != null) {
	        presenter.setTimestamp(value);
        }
	}

	public DateTimeInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	private String getDialogTitle() {
		CharSequence title = titleText.getText();

		return title == null ? "" : title.toString();
	}
	
	private void updateBackground() {
		// Flag 2 takes precedence when both flags are set, and with neither set the enabled
		// drawable is used.
		if (isState(2)) {
			dateContainer.setBackgroundResource(R.drawable.data_container_not_available);
			timeContainer.setBackgroundResource(R.drawable.data_container_not_available);
		} else if (isState(1)) {
			dateContainer.setBackgroundResource(R.drawable.checklist_data_container_disabled);
			timeContainer.setBackgroundResource(R.drawable.checklist_data_container_disabled);
		} else {
			dateContainer.setBackgroundResource(R.drawable.data_container_enabled);
			timeContainer.setBackgroundResource(R.drawable.data_container_enabled);
		}
	}
	
	public void refresh2() {
		refreshDisplay();
	}

	public void showProgress() {
		//  nothing to do
	}

	public void onCountChanged(int unfilled, int width) {
		// Only the width reaches the helper; unfilled is ignored, and the container backgrounds
		// are redrawn from the current flags.
		helper.onStateChanged(width);
		
		updateBackground();
	}

	public void showActions() {
		//  nothing to do
	}

	public void hideActions() {
		//  nothing to do
	}

	public void onHide() {
		refreshDisplay();
	}

	public void onReset() {
		//  nothing to do
	}

	public String getFormattedString(int resId, Object... formatArgs) {
		return getContext().getString(resId, formatArgs);
	}

	public void setError(String string) {
		if (TextUtils.isEmpty(string)) {
			errorText.setVisibility(GONE);
		} else {
			errorText.setVisibility(VISIBLE);
			errorText.setText(string);
		}
	}

	public void setNotices(List notices) {
		NoticeListRenderer.renderNotices(notices, noticesLayout); // update the view with notices
	}

    public void setItemChecked(int position, boolean softFill) {
	    if (presenter != null) {
	        presenter.setFlags(position, softFill);
        }
    }

    public void onLoaded() {
		//  nothing to do
	}

	public void hideProgress() {
		//  nothing to do
	}

	public void showActionsIfEnabled() {
		refreshDisplay();
	}

    /**
     * False while there is no presenter, so both fields then count as unflagged.
     */
    public boolean isState(int flag) {
	    return presenter != null && presenter.hasFlag(flag);
    }

    public void onRefresh() {
		// A refresh behaves exactly like a user tap on the date field: it opens the date picker,
		// or only notifies the presenter when flagged.
		dateText.callOnClick();
	}

	protected void init() {
		setOrientation(VERTICAL);

		inflate(getContext(), R.layout.date_time_input_view, this);

		dateText = (TextView)findViewById(R.id.tv_date_picker);
		dateContainer = (RelativeLayout)findViewById(R.id.rl_date);
		dateText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Focus moves to this view before the picker opens, and a flagged field never
				// opens a picker.
				if ((isState(2) || isState(1))) {
					presenter.notifyFlagsChanged();
				} else {
					requestFocus();
					showDatePickerDialog();
				}
			}
		});

		timeText = (TextView)findViewById(R.id.tv_time_picker);
		timeContainer = (RelativeLayout)findViewById(R.id.rl_time);
		timeText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if ((isState(2) || isState(1))) {
					presenter.notifyFlagsChanged();
				} else {
					requestFocus();
					showTimePickerDialog();
				}
			}
		});

		titleText = (TextView)findViewById(R.id.tv_title);
		errorText = (TextView)findViewById(R.id.tv_error);
		stateView = (StateView)findViewById(R.id.sv_status);

		// One listener for the view and both containers; it consumes the long press only when a
		// presenter exists to receive notifyClick.
		OnLongClickListener longClickListener = new OnLongClickListener() {
			public boolean onLongClick(View v) {
				if (presenter != null) {
					presenter.notifyClick();
					return true;
				}
				return false;
			}
		};

		setOnLongClickListener(longClickListener);
		dateContainer.setOnLongClickListener(longClickListener);
		timeContainer.setOnLongClickListener(longClickListener);

		noticesLayout = (LinearLayout)findViewById(R.id.ll_notices);

		// Assigned last, once every child view is bound.
		presenter = new DateTimeInputState(this);
	}
	
	void showDatePickerDialog() {
		if (presenter == null) {
			return;
		}
		
		// The chosen calendar goes to presenter.setDate as picked, whereas DateInputView first
		// reduces the day to midnight UTC.
		DialogFragment fragment = DatePickerFragment.newInstance(presenter.getTimeMillis(), getDialogTitle(), null,
				new DatePickerFragment.DateSetListener() {
			public void onDateSet(Calendar calendar) {
				presenter.setDate(calendar);
			}
		});

        if (getContext() instanceof AppCompatActivity) {
			FragmentManager fm = ((AppCompatActivity)getContext()).getSupportFragmentManager();

			// Both pickers use this tag, so opening either one dismisses whichever date or time
			// dialog is already showing.
			Fragment oldFragment = fm.findFragmentByTag("tag_date_input");
			if (oldFragment instanceof DialogFragment) {
				((DialogFragment)oldFragment).dismiss();
			}

			fragment.show(fm, "tag_date_input");
		}
	}

	void showTimePickerDialog() {
		if (presenter == null) {
			return;
		}

		// The time picker is seeded with a Calendar in the device's default zone, built from the
		// same timestamp the date picker uses.
		long timestamp = presenter.getTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);

		DialogFragment timeFragment = TimePickerFragment.newInstance(calendar, getDialogTitle(), null,
				new TimePickerFragment.TimeSetListener() {
					public void onTimeChosen(Calendar calendar) {
						presenter.setTime(calendar);
					}

					public void cancel() {
					}
				});

        if (getContext() instanceof AppCompatActivity) {
			FragmentManager fm = ((AppCompatActivity)getContext()).getSupportFragmentManager();

			Fragment oldFragment = fm.findFragmentByTag("tag_date_input");
			if(oldFragment instanceof DialogFragment) {
				((DialogFragment) oldFragment).dismiss();
			}

			timeFragment.show(fm, "tag_date_input");
		}
	}

	public void setActionButtonColor(int color)
	{
		//  nothing to do
	}

	public void setInputDelegate(InputDelegate inputDelegate) {
		if (presenter != null) presenter.setDelegate(inputDelegate);
	}

	public void setProblems(List<InputProblem> problems) {
		if (presenter != null) presenter.setProblems2(problems);
	}

	public void setState(int flags) {
		if (presenter == null) return;
        // All flags are replaced by one value, whereas setItemChecked passes a position and a
        // softFill flag to presenter.setFlags.
        presenter.setFlagsValue(flags);
    }

	public void setSyncEvent(SyncItem syncItem) {
		stateView.setSyncEvent(syncItem);
	}

	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public void setTitleIcon(Drawable drawable) {
		titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}

	protected void refreshDisplay() {
		// Without a presenter the display is left as it was.
		if (presenter != null)
		{
			timeText.setText(presenter.getTimeText());
			dateText.setText(presenter.getDateText());

			applyTextStyle(presenter.isEmpty2());
		}
	}
	
	protected void applyTextStyle(boolean isReset) {
		int colorId;
		String fontName;

		// An empty value gets the lighter grey with the medium font. Otherwise flag 1 picks a mid
		// grey instead of the darkest one, with the semibold font, and the presenter applies each
		// font from the given asset path.
		if (isReset) {
			colorId = R.color.pa_grey_600;
			fontName = "fonts/proximanova-medium.otf";
		} else {
			colorId = isState(1) ? R.color.pa_grey_800 : R.color.pa_grey_900;
			fontName = "fonts/proximanova-semibold.otf";
		}

        dateText.setTextColor(getResources().getColor(colorId));
        presenter.applyFont(dateText, getResources().getAssets(), fontName);
        timeText.setTextColor(getResources().getColor(colorId));
        presenter.applyFont(timeText,getResources().getAssets(), fontName);
    }
}
