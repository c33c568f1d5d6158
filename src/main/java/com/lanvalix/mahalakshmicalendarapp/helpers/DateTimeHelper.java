/*
 * Offers static helpers for the elapsed time between two moments, returning whole minutes as text
 * or whole seconds as a long.
 */
package com.lanvalix.mahalakshmicalendarapp.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeHelper {

    // The arguments are not used; the difference is computed between two fixed timestamps.
    public static String getDiff(String date1, String date2) throws ParseException {

        String start_date_s = "08/09/2018 14:25:00";
        String end_date_s = "08/09/2018 14:30:00";



        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");


        Date date_1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(start_date_s);
        Date date_2 = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(end_date_s);

        // Both fixed timestamps fall on the same day five minutes apart, so this is 300000 ms,
        // toMinutes gives 5 and the method returns "5".
        long different = date_2.getTime() - date_1.getTime();


        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(different);
        long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(different);
        long elapsedHours = TimeUnit.MILLISECONDS.toHours(different);


        return String.valueOf(elapsedMinutes);

    }

    public DateTimeHelper() throws ParseException {
    }

    // Returns the difference in seconds.
    public static long getSecondsBetweenDates(Date d1, Date d2){
        // Subtracting epoch milliseconds makes the result negative when d2 precedes d1. Dividing
        // by 1000 truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1. A null argument
        // throws NullPointerException.
        long diff = d2.getTime() - d1.getTime();
        long sec = diff / 1000L;
        return sec;
    }
}
