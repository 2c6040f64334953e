/*
 * Single-date picker built on a calendar view. Bounds and the initial date arrive as epoch seconds
 * and are stored as milliseconds, and the day the user taps is kept in a UTC Calendar. OK reports
 * that calendar's time in milliseconds to the listener, while Cancel reports nothing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CalendarView;

import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date picker dialog.
 */
public class DatePickerDialog2 extends DialogFragment {

    private Calendar calendar;
    private DateSelectionListener listener;

    /**
     * -1 means unset; the checks below test for values above zero, so zero also counts as unset.
     */
    private long maxDate = -1;
    private long minDate = -1;
    private long selectedDate = -1;

    public DatePickerDialog2() {
        // Starts at the current time, which is what gets reported if no selected date is set and
        // the user never taps a day.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CalendarView calendarView = (CalendarView)LayoutInflater.from(getContext()).inflate(R.layout.dialog_calendar, null, false);
        if (maxDate > 0) {
            calendarView.setMaxDate(maxDate);
        }

        if (minDate > 0) {
            calendarView.setMinDate(minDate);
        }

        if (selectedDate > 0) {
            calendar.setTime(new Date(selectedDate));
            // Sets the date with no animation and centers it in view.
            calendarView.setDate(selectedDate, false, true);
        }

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int y, int m, int d) {
                // The month is zero-based both here and in Calendar.set, so it passes straight
                // through; the time of day already in the calendar is kept.
                calendar.set(y, m, d);
            }
        });

        return new AlertDialog.Builder(getContext())
            .setView(calendarView)
            .setPositiveButton(R.string.ok_str, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    if (listener != null) {
                        listener.onDateSelected(calendar.getTimeInMillis());
                    }
                }
            })
            .setNegativeButton(R.string.cancel_str, null)
            .create();
    }

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    public void setMaxDate(long date) {
        // Converts seconds to milliseconds, so 60 becomes 60000.
        maxDate = date * 1000;
    }

    public void setMinDate(long date) {
        minDate = date * 1000;
    }

    public void setSelectedDate(long date) {
        selectedDate = date * 1000;
    }

    public interface DateSelectionListener {

        void onDateSelected(long date);
    }
}
