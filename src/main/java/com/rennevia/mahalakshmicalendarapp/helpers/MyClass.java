/*
 * Keeps a per-instance private table of green drawable ids with the same 32 entries, in the same
 * order, as BackgroundImages.green_backs.
 */
package com.rennevia.mahalakshmicalendarapp.helpers;

import com.rennevia.mahalakshmicalendarapp.R;

public class MyClass {
         /**
          * Index 0 repeats green_one, so indexes 1 to 31 line up with green_one through
          * green_thirtyone. As an instance field, the array is rebuilt for each new MyClass, and
          * changes to BackgroundImages.green_backs do not reach it.
          */
         private int[] green_backs = {R.drawable.green_one,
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
