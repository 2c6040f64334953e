/*
 * Shows a time picker seeded from a Calendar in the arguments, and reports the chosen hour and
 * minute to a TimeSetListener. newInstance puts the calendar, title and message in the arguments
 * and keeps the listener in a field. onCreateDialog reads them, opens the picker at the calendar's
 * hour and minute, and follows the device's 24-hour setting. On set, it writes the hour and minute
 * into that same calendar and passes it on. The Cancel button reports cancel() and closes the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    /**
     * Holds the time the picker reports; only hour and minute are overwritten, so its date fields
     * are kept.
     */
    private Calendar calendar = null;
    String title, message;
    TimePickerFragment.TimeSetListener timeListener;

    public static TimePickerFragment newInstance(Calendar c, String title, String message, TimePickerFragment.TimeSetListener listener) {
        Bundle args = new Bundle();
        args.putSerializable("calendar", c);
        args.putString("2", title);
        args.putString("3", message);
        TimePickerFragment frag = new TimePickerFragment();
        frag.setArguments(args);
        frag.setListener(listener);
        return frag;
    }

    private void setListener(TimePickerFragment.TimeSetListener listener) {
        timeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker

        Bundle args = this.getArguments();
        if (args != null) {
            // A calendar in the arguments replaces the field every time. Without one, the current
            // time is used only if the field is still unset.
            if (args.containsKey("calendar")) {
                calendar = (Calendar) args.getSerializable("calendar");
            } else if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            if (args.containsKey("2")) {
                title = args.getString("2");
            }
            if (args.containsKey("3")) {
                message = args.getString("3");
            }

        }

        // Create a new instance of TimePickerDialog and return it
        final TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                // HOUR_OF_DAY takes 0 to 23, matching the picker's value whatever the display
                // format. For example, 2 PM arrives as 14.
                TimePickerFragment.this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                TimePickerFragment.this.calendar.set(Calendar.MINUTE, min);

                if (timeListener != null) {
                    timeListener.onTimeChosen(TimePickerFragment.this.calendar);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext()));
        // Replaces the default negative button so cancelling also notifies the listener before
        // dismissing.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_str), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                if (timeListener != null) {
                    timeListener.cancel();
                }
                dialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    /**
     * onTimeChosen receives the calendar with the new hour and minute; cancel is called only from
     * the Cancel button.
     */
    public interface TimeSetListener {
        void onTimeChosen(Calendar calendar);
        void cancel();
    }

}
