/*
 * Holds two lookup tables of drawable resource IDs, a red set and a green set, that map a
 * day-of-month number straight to a background image. Both arrays are indexed by the day itself
 * rather than by day minus one, so a caller can pass 1 to 31 without adjusting.
 */
package com.lanvalix.mahalakshmicalendarapp.helpers;

import com.lanvalix.mahalakshmicalendarapp.R;

public class BackgroundImages {

    /**
     * Holds 32 entries. Index 0 repeats red_one so that index 1 is red_one and index 31 is
     * red_thirtyone, and any index outside 0 to 31 throws ArrayIndexOutOfBoundsException. The
     * field is public, static and not final, so any code can replace the array or its entries for
     * every later reader.
     */
    public static int[] red_backs =  {
            R.drawable.red_one,
            R.drawable.red_one,
            R.drawable.red_two,
            R.drawable.red_three,
            R.drawable.red_four,
            R.drawable.red_five,
            R.drawable.red_six,
            R.drawable.red_seven,
            R.drawable.red_eight,
            R.drawable.red_nine,
            R.drawable.red_ten,
            R.drawable.red_eleven,
            R.drawable.red_twelve,
            R.drawable.red_thirteen,
            R.drawable.red_fourteen,
            R.drawable.red_fifteen,
            R.drawable.red_sixteen,
            R.drawable.red_seventeen,
            R.drawable.red_eighteen,
            R.drawable.red_nineteen,
            R.drawable.red_twenty,
            R.drawable.red_twentyone,
            R.drawable.red_twentytwo,
            R.drawable.red_twentythree,
            R.drawable.red_twentyfour,
            R.drawable.red_twentyfive,
            R.drawable.red_twentysix,
            R.drawable.red_twentyseven,
            R.drawable.red_twentyeight,
            R.drawable.red_twentynine,
            R.drawable.red_thirty,
            R.drawable.red_thirtyone
    };

    /**
     * Uses the same layout as red_backs: index 0 duplicates green_one and day n sits at index n.
     * The two arrays must stay the same length so either colour can be chosen for any day.
     */
    public static int[] green_backs = {
            R.drawable.green_one,
            R.drawable.green_one,
            R.drawable.green_two,
            R.drawable.green_three,
            R.drawable.green_four,
            R.drawable.green_five,
            R.drawable.green_six,
            R.drawable.green_seven,
            R.drawable.green_eight,
            R.drawable.green_nine,
            R.drawable.green_ten,
            R.drawable.green_eleven,
            R.drawable.green_twelve,
            R.drawable.green_thirteen,
            R.drawable.green_fourteen,
            R.drawable.green_fifteen,
            R.drawable.green_sixteen,
            R.drawable.green_seventeen,
            R.drawable.green_eighteen,
            R.drawable.green_nineteen,
            R.drawable.green_twenty,
            R.drawable.green_twentyone,
            R.drawable.green_twentytwo,
            R.drawable.green_twentythree,
            R.drawable.green_twentyfour,
            R.drawable.green_twentyfive,
            R.drawable.green_twentysix,
            R.drawable.green_twentyseven,
            R.drawable.green_twentyeight,
            R.drawable.green_twentynine,
            R.drawable.green_thirty,
            R.drawable.green_thirtyone
    };

}
