/*
 * Turns raw calendar values into Marathi display strings: Western digits to Devanagari digits and
 * back for day numbers, month and weekday indexes to names, and two-letter codes to lunar month
 * names, zodiac sign names or a year. All methods are static and keep no state; the index-based
 * ones read fixed arrays directly and throw on out-of-range values, while the code-based ones
 * compare trimmed strings and fall back to "-".
 */
package com.daldalin.calendarapp.helpers;

public class MarathiHelper {
    public static String convertToMarathiNumber(String input) {
        String[] outputs = new String[]{"०", "१", "२", "३", "४", "५", "६", "७", "८", "९"};
        StringBuilder sb = new StringBuilder();
        char a_char;
        for (int i = 0; i < input.length(); i++) {
            a_char = input.charAt(i);

            // The input must contain only the digits 0 to 9; any other character gives a numeric
            // value outside the table (-1 or above 9) and the lookup throws. For example, "2018"
            // becomes "२०१८".
            int new_char = Character.getNumericValue(a_char);
            String newch = outputs[new_char];
            sb.append(newch);
        }
        return sb.toString();

    }

    public static String getEnglishdate(String marathidate) {

        String output = "-";
        String[] outputs = new String[]{"०", "१", "२", "३", "४", "५", "६", "७", "८", "९", "१०", "११", "१२", "१३", "१४", "१५", "१६", "१७", "१८", "१९", "२०", "२१", "२२", "२३", "२४", "२५", "२६", "२७", "२८", "२९", "३०", "३१"};

        // The array index is the day number, so "१५" gives "15". Because the else branch runs on
        // each mismatch and the loop always runs, an input matching no entry returns "1", not the
        // initial "-".
        for (int i = 0; i < outputs.length; i++) {
            if (marathidate.equals(outputs[i])) {
                output = String.valueOf(i);
                break;
            } else output = "1";
        }

        return output;

    }

    public static String convertToMarathiMonth(int input) {
        String[] outputs = new String[]{"जानेवारी", "फेब्रुवारी", "मार्च", "एप्रिल", "मे", "जून", "जुलै", "ऑगस्ट", "सप्टेंबर", "ऑक्टोबर", "नोव्हेंबर", "डिसेंबर"};
        // Index 0 is January and 11 is December; values outside 0 to 11 throw.
        return outputs[input];

    }

    public static String getDayofWeek(int input) {
        // Entries 0 and 1 are both Sunday, so the index is 1 for Sunday through 7 for Saturday,
        // the numbering of Calendar.DAY_OF_WEEK, and 0 is also accepted.
        String[] outputs = new String[]{"रविवार", "रविवार", "सोमवार", "मंगळवार", "बुधवार", "गुरुवार", "शुक्रवार", "शनिवार"};


        return outputs[input];

    }

    public static String getShake(String input) {
        String output = "-";
        // Only the codes "0" and "1" (after trimming) give a year; any other input returns "-".
        if (input.trim().equals("0")) {

            output = "१९४०";

        } else if (input.trim().equals("1")) {

            output = "१९४१";
        }
        return output;

    }

    public static String getMarathiMonth(String input) {

        String output = "-";
        // Some codes here ("ms", "vh", "kk") also occur in getMarathiRashi with another meaning,
        // so the caller must choose the method that matches the field it reads.
        if (input.trim().equals("cr")) {

            output = "चैत्र";

        } else if (input.trim().equals("vh")) {

            output = "वैशाख";
        } else if (input.trim().equals("jt")) {

            output = "ज्येष्ठ";
        } else if (input.trim().equals("ad")) {

            output = "आषाढ";
        } else if (input.trim().equals("sn")) {

            output = "श्रावण";
        } else if (input.trim().equals("bd")) {

            output = "भाद्रपद";
        } else if (input.trim().equals("an")) {

            output = "आश्विन";
        } else if (input.trim().equals("kk")) {

            output = "कार्त्तिक";
        } else if (input.trim().equals("ms")) {

            output = "मार्गशीर्ष";
        } else if (input.trim().equals("ps")) {

            output = "पौष";
        } else if (input.trim().equals("mg")) {

            output = "माघ";
        } else if (input.trim().equals("fn")) {

            output = "फाल्गुन";
        }

        return output;

    }

    /**
     * Two-letter codes are matched after trimming: "mn" is Gemini and "mi" Pisces; any unknown
     * code returns "-".
     */
    public static String getMarathiRashi(String input) {

        String output = "-";
        if (input.trim().equals("ms")) {

            output = "मेष";

        } else if (input.trim().equals("vh")) {

            output = "वृषभ";
        } else if (input.trim().equals("mn")) {

            output = "मिथुन";
        } else if (input.trim().equals("kk")) {

            output = "कर्क";
        } else if (input.trim().equals("sh")) {

            output = "सिंह";
        } else if (input.trim().equals("kn")) {

            output = "कन्या";
        } else if (input.trim().equals("tl")) {

            output = "तूळ";
        } else if (input.trim().equals("vk")) {

            output = "वृश्चिक";
        } else if (input.trim().equals("dn")) {

            output = "धनु";
        } else if (input.trim().equals("mk")) {

            output = "मकर";
        } else if (input.trim().equals("kb")) {

            output = "कुंभ";
        } else if (input.trim().equals("mi")) {

            output = "मीन";
        }

        return output;

    }
}
