package com.daldalin.calendarapp.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Zero-based like Calendar.MONTH: 0 is January, the index the month fragments and lists use.
     */
    public static int getSystemMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Day of the month without a leading zero, so its Marathi digits equal a cell's "value".
     */
    public static String getSystemDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The time now as 24-hour "H:mm".
     */
    public static String getSystemHrMin() {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; five past nine is "9:05",
        // with no leading zero on the hour.
        return new SimpleDateFormat("H:mm", Locale.ENGLISH).format(new Date());
    }

    /**
     * The moment now as yyyyMMddHHmmss, unique enough to name a reminder.
     */
    public static String getSystemDateTime() {
        // Fourteen digits, to the second; two calls within the same second return the same text.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    }
}
