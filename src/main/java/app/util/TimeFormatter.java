package app.util;

import android.text.format.DateUtils;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class to format date strings and common date-related functions
 */
public abstract class TimeFormatter {
    public static String formatLocalDate(Date date) {
        // SHORT by default. LONG is used when the default locale's language is Chinese,
        // including a zh_CN or zh_TW default.
        int dateStyle = DateFormat.SHORT;
        String javaLocale= Locale.getDefault().getDisplayLanguage(Locale.US);

        //Android LOCALE Simplified Chinese = "zh-CN" java LOCALE Simplified Chinese = "zh_CN_#Hans"
        //Android LOCALE Traditional Chinese = "zh-TW" java LOCALE Traditional Chinese = "zh_TW_#Hant"
        if(javaLocale != null && Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())) {
            dateStyle = DateFormat.LONG;
        }

        return DateFormat.getDateInstance(dateStyle).format(date);
    }

    public static String formatNumericDate(Date date) {
        // Day first in every locale, in the device time zone: 10 Feb 2015 gives "10/02/2015".
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    /**
     * Function formats a date in a long format.  This presents the full name of the month, the day,
     * and the time in 12-hour format
     * @param date the date to get formatted
     * @return a date string in a long format
     */
    public static String formatLongDateTime(Date date) {
        // hh is the 12-hour clock with a leading zero, e.g. "February 10, 2015, 02:35 PM" in an
        // English locale.
        String format = "MMMM dd, yyyy, hh:mm a";
        return new SimpleDateFormat(format).format(date);
    }

    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    public static String formatClockTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    public static String formatBestDateTime(Date date) {
        Locale locale = Locale.getDefault();
        String bestDateTimeSkeleton = "EEEE, MMMM dd, yyyy";
        String bestDateTimePattern;
        // The skeleton fixes which fields appear, and the locale decides their order and
        // separators.
        bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(locale , bestDateTimeSkeleton);

        return new SimpleDateFormat(bestDateTimePattern).format(date);
    }

    private static long hoursBetween(long timeA, long timeB) {
        // Each step truncates the absolute gap, so argument order doesn't matter. For example,
        // 7,199,999 ms gives 7,199 s, then 119 min, then 1 h.
        return minutesBetween(timeA, timeB) / 60;
    }

    private static long minutesBetween(long timeA, long timeB) {
        return secondsBetween(timeA, timeB) / 60;
    }

    private static long secondsBetween(long timeA, long timeB) {
        return Math.abs((timeA - timeB) / 1000);
    }

    /**
     * Function returns the time zone id for this device, with "GMT+00:00" and "GMT-00:00"
     * shortened to "GMT+0" and "GMT-0"
     * @return formatted time zone string
     */
    public static String getTimeZoneId() {
        // Only the two exact ids below are shortened. Any other id, such as "GMT+05:30", is
        // returned unchanged.
        String timeZoneStr = TimeZone.getDefault().getID();

        // Handle the special cases where id is "GMT+00:00" or GMT-00:00"
        if (timeZoneStr.equals("GMT+00:00")) {
            timeZoneStr = "GMT+0";
        }

        if (timeZoneStr.equals("GMT-00:00")) {
            timeZoneStr = "GMT-0";
        }

        return timeZoneStr;
    }


    public static class UtcDateInfo {
        protected long timestamp;
        protected String dateText;
        protected String timeText;
        protected String dateTimeText;

        /**
         * formatFields runs inside this constructor. A subclass override therefore executes before
         * the subclass constructor body and may only use fields set here.
         */
        public UtcDateInfo(long timestamp) {
            this.timestamp = timestamp;
            formatFields();
        }

        protected UtcDateInfo formatFields() {
            final DateFormat DATE_FMT = DateFormat.getDateInstance();
            final SimpleDateFormat TIME_FMT = new SimpleDateFormat("hh:mm a");
            // Both the date and the time are forced to UTC.
            DATE_FMT.setTimeZone(TimeZone.getTimeZone("UTC"));
            TIME_FMT.setTimeZone(TimeZone.getTimeZone("UTC"));

            // DateFormat.format(Object) treats the boxed long as epoch milliseconds.
            this.dateText = DATE_FMT.format(timestamp);
            this.timeText = TIME_FMT.format(new Date(timestamp));
            this.dateTimeText = this.dateText + " " + this.timeText;

            return this;
        }

        public String getDateText() {
            return this.dateText;
        }

        public String getDateTimeText() {
            return this.dateTimeText;
        }

        public String getTimeText() {
            return this.timeText;
        }
    }

    /**
     * class for the local timezone date and time breakdown
     */
    public static class LocalDateInfo extends UtcDateInfo {
        public LocalDateInfo(long timestamp) {
            super(timestamp);
        }

        @Override
        protected UtcDateInfo formatFields() {
            // Same fields as the base class, but in the device default zone.
            final DateFormat DATE_FMT = DateFormat.getDateInstance();
            final SimpleDateFormat TIME_FMT = new SimpleDateFormat("hh:mm a");

            this.dateText = DATE_FMT.format(timestamp);
            this.timeText = TIME_FMT.format(new Date(timestamp));
            this.dateTimeText = this.dateText + " " + this.timeText;

            return this;
        }
    }

    /**
     * given a timestamp, provides a string representation of that timestamp based on here & now;
     * e.g. "Today, 2:35 PM", "Yesterday, 2:35 PM", "Sat 11:35 AM", "Feb 10 11:35 AM"
     *
     * @param timestamp - the long timestamp to format
     * @return a string description of the timestamp based on here and now
     */
    public static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        String timeText = formatTime(date);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The year check comes first, so every DAY_OF_YEAR comparison below is within the current
        // year.
        Calendar now = Calendar.getInstance();

        /* if it's not this year, return something like 2/10/15 11:35 AM */
        if (now.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
            /* TimeFormatter.formatTime() is formatted short, e.g. "11:35 AM" */
            return formatLocalDate(date) + " " + timeText;
        }

        /* if it's today, return something like Today, 11:35 AM */
        if (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return getFormattedString(R.string.today_and_time, timeText);
        }

        // now moves back one day at a time, so each later check compares against the shifted day.
        now.add(Calendar.DAY_OF_YEAR, -1);

        /* if it was yesterday, return something like "Yesterday, 11:35 AM" */
        if (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return getFormattedString(R.string.yesterday_and_time, timeText);
        }

        /* check 2-6 days ago and return something like "Sat 11:35 AM" */
        for (int i = 0; i < 5; i++) {
            // Five more steps cover 2 to 6 days ago.
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat("EEE").format(date) + " " + timeText;
            }
        }

        /* else return something like Feb 10 11:35 AM */
        return DateUtils.formatDateTime(BaseApplication.getAppContext(), timestamp, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR) + " " + timeText;
    }

    public static String formatTimeAgo(long timestampMillis) {
        Calendar cTest = Calendar.getInstance();
        cTest.setTimeInMillis(timestampMillis);

        long now = System.currentTimeMillis();
        Calendar cNow = Calendar.getInstance();
        cNow.setTimeInMillis(now);

        return formatElapsed(cTest, cNow);
    }

    /**
     * Down to the day step, this compares calendar fields, not elapsed time, so 31 Dec 23:00
     * against 1 Jan 00:30 gives "last year". A negative difference at any step falls through to
     * the next finer unit.
     */
    public static String formatElapsed(Calendar cTest, Calendar cNow) {
        long diff = cNow.get(Calendar.YEAR) - cTest.get(Calendar.YEAR);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_year_ago, diff);
        } else if (diff == 1) {
            return getLocalizedString(R.string.date_last_year);
        }

        diff = cNow.get(Calendar.MONTH) - cTest.get(Calendar.MONTH);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_months_ago, diff);
        } else if (cNow.get(Calendar.MONTH) - cTest.get(Calendar.MONTH) == 1) {
            return getLocalizedString(R.string.date_last_month);
        }

        diff = cNow.get(Calendar.WEEK_OF_YEAR) - cTest.get(Calendar.WEEK_OF_YEAR);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_weeks_ago, diff);
        } else if (diff == 1) {
            return getLocalizedString(R.string.date_last_week);
        }

        diff = cNow.get(Calendar.DAY_OF_YEAR) - cTest.get(Calendar.DAY_OF_YEAR);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_days_ago, diff);
        } else if (diff == 1) {
            return getLocalizedString(R.string.date_yesterday);
        }

        // Within the same day, the remaining units use the absolute millisecond gap.
        long time2 = cTest.getTimeInMillis();
        long now = cNow.getTimeInMillis();

        diff = hoursBetween(time2, now);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_hours_ago, diff);
        } else if (diff >= 1) {
            return getLocalizedString(R.string.date_an_hour_ago);
        }

        diff = minutesBetween(time2, now);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_minutes_ago, diff);
        } else if (diff >= 1) {
            return getLocalizedString(R.string.date_a_minute_ago);
        }

        diff = secondsBetween(time2, now);
        if (diff >= 2) {
            return getFormattedString(R.string.date_num_seconds_ago, diff);
        }

        return getLocalizedString(R.string.date_just_now);
    }

    private static String getLocalizedString(int id) {
        return DirectorApp.getInstance2().getString(id);
    }


    /**
     * args fill the format arguments of the string resource.
     */
    private static String getFormattedString(int id, Object... args) {
        return DirectorApp.getInstance2().getString(id, args);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Two nulls count as the same day; a single null never matches.
        if (cal1 == null) {
            return cal2 == null;
        }

        if (cal2 == null) {
            return false;
        }

        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
                && cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);
    }

}
