package com.rennevia.mahalakshmicalendarapp.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeHelper {

    // Works on fixed sample dates; the arguments are overwritten.
    public static String getDiff(String startDate, String endDate) throws ParseException {
        // These assignments replace whatever the caller passed, so every call measures the same
        // 5-minute span and returns "5".
        startDate = "08/09/2018 14:25:00";
        endDate = "08/09/2018 14:30:00";
        // This formatter is never used; both dates are parsed with the dd/MM/yyyy pattern below.
        SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(startDate);
        Date date2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(endDate);
        long difference = date2.getTime() - date1.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        long hours = TimeUnit.MILLISECONDS.toHours(difference);
        return String.valueOf(minutes) ;
    }

    public DateTimeHelper() throws ParseException {
    }

    /**
     * The result is whole seconds, truncated toward zero, and negative when last
     * is before first; either argument being null throws.
     */
    public static long getSecondsBetweenDates(Date first, Date last) {
        long diff = last.getTime() - first.getTime();
        long diffSeconds = diff / 1000;
        return diffSeconds;
    }
}
