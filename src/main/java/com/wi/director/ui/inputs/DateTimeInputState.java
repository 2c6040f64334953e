/*
 * Builds one Long seconds value from separate date and time picks. dateSet and timeSet record
 * which halves the user chose, and the delegate hears of a change only once both are set. Picking
 * one half opens the other picker and shows an error until it is chosen. setTimestamp marks both
 * halves from whether the value is null.
 */
package com.wi.director.ui.inputs;

import android.content.Context;

import com.wi.director.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeInputState extends BaseInputPresenter2 {
    /**
     * Shared default-locale date format in the device zone, used by getDateText.
     */
    private static java.text.DateFormat DATE_FORMAT = java.text.DateFormat.getDateInstance();
    private boolean dateSet;
    private boolean hasError = false;
    private boolean timeSet;

    protected DateTimeInputState(DateTimeInputView dateTimeInputView) {
        super(dateTimeInputView);
    }

    /**
     * Starts from the stored value when there is one, or from now, so a time pick keeps the stored
     * date and a date pick keeps the time.
     */
    private Calendar getCalendar() {
        Long l;
        Calendar instance = Calendar.getInstance();
        if (this.value != null && (l = (Long) this.value) != null) {
            instance.setTimeInMillis(l.longValue() * 1000);
        }
        return instance;
    }

    public void setTime(Calendar calendar) {
        this.timeSet = true;
        Calendar calendar2 = getCalendar();
        // Fields 10, 12 and 9 are HOUR, MINUTE and AM_PM. Example: picking 14:30 copies HOUR 2,
        // MINUTE 30 and PM. Seconds keep their value from getCalendar.
        calendar2.set(10, calendar.get(10));
        calendar2.set(12, calendar.get(12));
        calendar2.set(9, calendar.get(9));
        // Dividing by 1000 drops the milliseconds.
        Long l = calendar2.getTimeInMillis() / 1000;
        this.value = l;
        if (this.dateSet) {
            notifyValueChanged(l);
            // hasError makes the problems get cleared once, when the missing half arrives.
            if (this.hasError) {
                ((DateTimeInputView) this.view).setProblems(null);
                this.hasError = false;
            }
        } else {
            ((DateTimeInputView) this.view).showDatePickerDialog();
            InputView inputView = this.view;
            ((DateTimeInputView) inputView).setError(((DateTimeInputView) inputView).getFormattedString(R.string.no_date_time));
            this.hasError = true;
        }
        refreshView();
    }

    public void setDate(Calendar calendar) {
        this.dateSet = true;
        Calendar calendar2 = getCalendar();
        // Uses set(YEAR, MONTH, DATE) from the picked calendar and leaves the time of day as it
        // was.
        calendar2.set(calendar.get(1), calendar.get(2), calendar.get(5));
        Long l = calendar2.getTimeInMillis() / 1000;
        this.value = l;
        if (this.timeSet) {
            notifyValueChanged(l);
            if (this.hasError) {
                ((DateTimeInputView) this.view).setProblems(null);
                this.hasError = false;
            }
        } else {
            ((DateTimeInputView) this.view).showTimePickerDialog();
            InputView inputView = this.view;
            ((DateTimeInputView) inputView).setError(((DateTimeInputView) inputView).getFormattedString(R.string.no_date_time));
            this.hasError = true;
        }
        refreshView();
    }

    public void setTimestamp(Long l) {
        boolean z = true;
        // Any non-null value marks both halves as chosen, so a later single pick reports at once;
        // null clears both.
        this.timeSet = l != null;
        if (l == null) {
            z = false;
        }
        this.dateSet = z;
        super.setValue(l);
    }

    @Override
    public boolean isEmpty2() {
        // Empty when no value is set; the hints are shown then.
        return this.value == null;
    }

    public String getDateText() {
        // Each text needs its own half chosen; after only setTime, the date text still shows the
        // hint.
        if (this.value != null && this.dateSet) {
            return DATE_FORMAT.format(new Date(((Long) this.value).longValue() * 1000));
        }
        return ((DateTimeInputView) this.view).getFormattedString(R.string.ei_date_time_hint_date);
    }

    public long getTimeMillis() {
        Object obj = this.value;
        if (obj != null) {
            return ((Long) obj).longValue() * 1000;
        }
        // Without a value, the current time is used as the picker start.
        return System.currentTimeMillis();
    }

    protected java.text.DateFormat getTimeFormat(Context context) {
        return android.text.format.DateFormat.getTimeFormat(context);
    }

    public String getTimeText() {
        if (this.value != null && this.timeSet) {
            return getTimeFormat(((DateTimeInputView) this.view).getContext()).format(new Date(((Long) this.value).longValue() * 1000));
        }
        return ((DateTimeInputView) this.view).getFormattedString(R.string.ei_date_time_hint_time);
    }

    protected void notifyValueChanged(Long l) {
        InputDelegate inputDelegate = this.delegate;
        if (inputDelegate != null) {
            inputDelegate.onValueChanged(l);
        }
    }
}
