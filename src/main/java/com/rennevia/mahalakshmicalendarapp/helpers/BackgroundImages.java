/*
 * Holds two shared lookup tables of drawable resource ids, one for the red image set and one for
 * the green set, both indexed by number.
 */
package com.rennevia.mahalakshmicalendarapp.helpers;

import com.rennevia.mahalakshmicalendarapp.R;

public class BackgroundImages {

    /**
     * Index 0 repeats R.drawable.one, so any index n from 1 to 31 picks the drawable named for n,
     * giving 32 entries in all. The arrays are public, static and not final, so any code can
     * replace entries, and every reader sees the change.
     */
    public static int[] red_backs = { R.drawable.one,
            R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.fourteen,
            R.drawable.fifteen,
            R.drawable.sixteen,
            R.drawable.seventeen,
            R.drawable.eighteen,
            R.drawable.nineteen,
            R.drawable.twenty,
            R.drawable.twentyone,
            R.drawable.twentytwo,
            R.drawable.twentythree,
            R.drawable.twentyfour,
            R.drawable.twentyfive,
            R.drawable.twentysix,
            R.drawable.twentyseven,
            R.drawable.twentyeight,
            R.drawable.twentynine,
            R.drawable.thirty,
            R.drawable.thirtyone
    };
    /**
     * Laid out like red_backs: an index of 0 gives the same image as 1, and anything above 31
     * throws ArrayIndexOutOfBoundsException.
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
