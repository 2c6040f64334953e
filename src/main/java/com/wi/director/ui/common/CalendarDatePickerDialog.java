/*
 * Date picker dialog that copies the chosen date into a Calendar it owns, so callers can read the
 * selection as one Calendar instead of separate year, month and day values.
 */
package com.wi.director.ui.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class CalendarDatePickerDialog extends DatePickerDialog {
    private Calendar calendar;

    public CalendarDatePickerDialog(Context context,OnDateSetListener callBack,int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        // The time fields are set to midnight so the calendar holds only a date; onDateChanged
        // later changes just the date fields and keeps this midnight time.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

}
