/*
 * Shows a date picker opened at a given instant in an optional time zone, and passes the confirmed
 * date to a DateSetListener. newInstance stores the millis, title and zone id in arguments.
 * onCreateDialog reads them back and builds a Calendar for the starting date. That Calendar is
 * captured by the OK handler. Cancel has no handler and reports nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.util2.StringUtils;

import com.wi.director.R;
import com.wi.director.ui.common.CalendarDatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DatePickerFragment extends DialogFragment {

    /**
     * Zero means "not set"; onCreateDialog then opens the picker at the current time.
     */
    long dateMillis;
    String title;
    String timeZoneId;
    DateSetListener listener;

    private CalendarDatePickerDialog dialog;

    /**
     * Compares only day, month and year; returns false when either calendar is null.
     */
    private boolean isSameDate(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return false;
        } else {
            return c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
                    && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                    && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
        }
    }

    /**
     * Fills only fields still at their unset value (0 or null) from the arguments.
     */
    private void restoreArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (dateMillis == 0) {
                dateMillis = args.getLong("1");
            }
            if (title == null) {
                title = args.getString("2");
            }
            if (timeZoneId == null) {
                timeZoneId = args.getString("3");
            }
        }
    }

    /**
     * originalCal is the starting date built in onCreateDialog. If the dialog's calendar still
     * shows that same day, the year, month and day are copied from the DatePicker widget before
     * the listener gets it. Nothing is reported when no listener is set.
     */
    private void onPositiveClick(Calendar originalCal, DialogInterface dialog, int which) {
        if (listener != null) {
            Calendar c = this.dialog.getCalendar();
            // Still on the original day: take the date shown by the picker
            if (isSameDate(c, originalCal)) {
                DatePicker datePicker = this.dialog.getDatePicker();
                c.set(Calendar.YEAR, datePicker.getYear());
                c.set(Calendar.MONTH, datePicker.getMonth());
                c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            }

            listener.onDateSet(c);
        }
    }


    /**
     * The listener is kept in a field only, not in the arguments.
     */
    public static DatePickerFragment newInstance(long dateMillis, String title, String timeZoneId, DateSetListener listener) {
        Bundle args = new Bundle();
        args.putLong("1", dateMillis);
        args.putString("2", title);
        args.putString("3", timeZoneId);
        DatePickerFragment frag = new DatePickerFragment();
        frag.setArguments(args);

        frag.setListener(listener);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker

        restoreArguments();

        // The zone is set before the time, so the year, month and day read below follow that zone.
        // An empty zone id keeps the device default.
        final Calendar c = Calendar.getInstance();
        if (StringUtils.isNotEmpty(timeZoneId)) {
            c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        if (dateMillis == 0) {
            c.setTime(new Date());
        } else {
            c.setTime(new Date(dateMillis));
        }

        // The picker's own date callback is null; the result is taken only through the OK button
        // handler set below.
        dialog = new CalendarDatePickerDialog(getActivity(), null,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Captures c so onPositiveClick can compare the chosen date with the starting day.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_str), (dialog, which) -> onPositiveClick(c, dialog, which));

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        // A null listener means Cancel just closes the dialog without telling the listener.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_str), (DialogInterface.OnClickListener) null);

        return dialog;
    }

    public void setListener(DateSetListener listener) {
        this.listener = listener;
    }

    public interface DateSetListener {
        void onDateSet(Calendar newCalendar);
    }
}
