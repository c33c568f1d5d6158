package com.daldalin.calendarapp.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeHelper {

    /**
     * The start and end arguments are not read; the result always comes from the two fixed strings
     * below, giving "5" for a five-minute gap.
     */
    public static String getDiff(String start, String end) throws ParseException {
        String dateStart = "08/09/2018 14:25:00";
        String dateStop = "08/09/2018 14:30:00";

        new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        //date format, it will be d/m/Y 13:45:43 - 13 Hr : 45 Min : 43 Sec
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Both strings must match the dd/MM/yyyy HH:mm:ss pattern or parse throws ParseException
        // to the caller.
        Date d1 = format.parse(dateStart);
        Date d2 = format.parse(dateStop);

        long diff = d2.getTime() - d1.getTime();

        TimeUnit.MILLISECONDS.toSeconds(diff);

        // toMinutes truncates toward zero, so a gap of 4 min 59 s yields 4.
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);

        TimeUnit.MILLISECONDS.toHours(diff);

        return String.valueOf(diffMinutes);
    }

    public DateTimeHelper() throws ParseException {
    }

    /**
     * Returns whole seconds: dates one day apart give 86400, and a second date earlier than the
     * first gives a negative value.
     */
    public static long getSecondsBetweenDates(Date first, Date second)   {

        long timeDifference = (second.getTime() - first.getTime())/1000;

        return timeDifference;
    }
}
