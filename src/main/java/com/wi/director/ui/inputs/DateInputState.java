/*
 * Presenter for a date field whose value is a Long in seconds. The value is shown with the
 * default-locale date format in UTC, and today's local midnight is the default when no value is
 * set.
 */
package com.wi.director.ui.inputs;

import com.wi.director.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateInputState extends ObjectInputPresenter {
    private final DateFormat dateFormat;

    public DateInputState(DateInputView dateInputView) {
        super(dateInputView);
        DateFormat dateInstance = DateFormat.getDateInstance();
        this.dateFormat = dateInstance;
        // Formatting in UTC makes the shown day independent of the device time zone.
        dateInstance.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public boolean isEmpty2() {
        // Never reports empty, even when the value is null; the display then shows the date hint.
        return false;
    }

    @Override
    protected void notifyFlagsChanged() {
        // Flag 1 uses the shared handling; otherwise the tap opens the date picker.
        if (hasFlag(1)) {
            super.notifyFlagsChanged();
        } else {
            ((DateInputView) this.view).showDatePicker();
        }
    }

    @Override
    public String getDisplayValue() {
        Long l = (Long) this.value;
        if (l == null) {
            return ((DateInputView) this.view).getFormattedString(R.string.ei_date_time_hint_date);
        }
        // Seconds are converted to milliseconds; for example, 86400 becomes 86400000.
        return this.dateFormat.format(Long.valueOf(l.longValue() * 1000));
    }

    // Stored values are in seconds; without a value, today's midnight is used
    public long getTimestampMillis() {
        if (this.value == null) {
            Calendar instance = Calendar.getInstance();
            // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing
            // them gives midnight in the device's default zone, not in UTC.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            return instance.getTimeInMillis();
        }
        return ((Long) this.value).longValue() * 1000;
    }
}
