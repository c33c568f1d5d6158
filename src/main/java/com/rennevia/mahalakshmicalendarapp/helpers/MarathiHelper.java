/*
 * Converts numbers between ASCII digits and Devanagari digits, and maps indexes or two-letter
 * codes to Marathi names for Gregorian months, weekdays, lunar months and rashis. Every method is
 * static and builds its table locally, so there is no shared state. Array-indexed lookups throw on
 * an out-of-range index, while the code-based lookups trim their input and return "-" when nothing
 * matches.
 */
package com.rennevia.mahalakshmicalendarapp.helpers;

public class MarathiHelper {


    /**
     * Maps each character through Character.getNumericValue to the digit at that index, so "2018"
     * becomes "२०१८" and Devanagari digits pass through unchanged. Only characters with numeric
     * value 0 to 9 work: a non-digit gives -1 and a letter such as 'a' gives 10, and either makes
     * the array index throw. An empty input returns an empty string.
     */
    public static String convertToMarathiNumber(String input) {
        String[] outputs = {"०", "१", "२", "३", "४", "५","६"
        ,"७","८","९"};

        StringBuilder sb = new StringBuilder();
        for (int i=0; i<input.length();i++) {
            char a_char = input.charAt(i);
            int new_char = Character.getNumericValue(a_char);
            String newch = outputs[new_char];
            sb.append(newch);
        }
        return sb.toString();
    }

    // Returns "1" when the Marathi numeral is not found.
    public static String getEnglishdate(String marathidate) {
        // Index i holds the Devanagari form of i, so a linear search over the 32 entries turns
        // "१२" into "12". Matching is exact and untrimmed, so "०५" or " ५" find nothing and fall
        // to the default.
        String[] outputs = {"०", "१", "२", "३", "४", "५","६"
                ,"७","८","९","१०","११","१२","१३","१४","१५","१६","१७","१८","१९","२०","२१",
                "२२","२३","२४","२५","२६","२७","२८","२९","३०","३१"};

        for(int i=0;i<outputs.length;i++)
        {
            if(marathidate.equals(outputs[i]))
            {
                return String.valueOf(i);
            }
        }
        return "1";
    }

    /**
     * Input is zero-based, 0 for January through 11 for December, the same numbering as
     * java.util.Calendar.MONTH; any other value throws.
     */
    public static String convertToMarathiMonth(int input) {
        String[] outputs = {"जानेवारी",
                "फेब्रुवारी",
                "मार्च",
                "एप्रिल",
                "मे",
                "जून",
                "जुलै",
                "ऑगस्ट",
                "सप्टेंबर",
                "ऑक्टोबर",
                "नोव्हेंबर",
                "डिसेंबर"};
        return outputs[input];
    }

    // Index 1 is Sunday; index 0 repeats it.
    public static String getDayofWeek(int input) {
        // Entries 1 to 7 run Sunday to Saturday, matching the values of
        // java.util.Calendar.DAY_OF_WEEK.
        String[] outputs = {"रविवार",
                "रविवार",
                "सोमवार",
                "मंगळवार",
                "बुधवार",
                "गुरुवार",
                "शुक्रवार",
                "शनिवार"};
        return outputs[input];
    }
    /**
     * Only the trimmed strings "0" and "1" are recognised, each giving a fixed four-digit
     * Devanagari string; anything else gives "-", and null throws from trim().
     */
    public static String getShake(String input)
    {
        String output="-";
        if (input.trim().equals("0")) {
            output =  "१९४०";
        }
        else if (input.trim().equals("1"))
        {
            output =  "१९४१";
        }
        return output;
    }
    /**
     * The codes "ms", "kk" and "vh" also appear in getMarathiRashi with other meanings, so the
     * caller must pick the method that matches the field being decoded.
     */
    public static String getMarathiMonth(String input)
    {
        String output="-";
        if (input.trim().equals("cr")) {
           output =  "चैत्र";
        }
        else if (input.trim().equals("vh"))
        {
            output =  "वैशाख";
        }
        else if (input.trim().equals("jt"))
        {
            output = "ज्येष्ठ";
        }
        else if (input.trim().equals("ad"))
        {
            output =  "आषाढ";
        }
        else if (input.trim().equals("sn"))
        {
            output =  "श्रावण";
        }
        else if (input.trim().equals("bd"))
        {
            output =  "भाद्रपद";
        }
        else if (input.trim().equals("an"))
        {
            output =  "आश्विन";
        }
        else if (input.trim().equals("kk"))
        {
            output =  "कार्त्तिक";
        }
        else if (input.trim().equals("ms"))
        {
            output =  "मार्गशीर्ष";
        }
        else if (input.trim().equals("ps"))
        {
            output =  "पौष";
        }
        else if (input.trim().equals("mg"))
        {
            output =  "माघ";
        }
        else if (input.trim().equals("fn"))
        {
            output =  "फाल्गुन";
        }
        return output;
    }
    
    public static String getMarathiRashi(String input)
    {
        String output="-";
        if (input.trim().equals("ms")) {
           output =  "मेष";
        }
        else if (input.trim().equals("vh"))
        {
            output =  "वृषभ";
        }
        else if (input.trim().equals("mn"))
        {
            output =  "मिथुन";
        }
        else if (input.trim().equals("kk"))
        {
            output =  "कर्क";
        }
        else if (input.trim().equals("sh"))
        {
            output =  "सिंह";
        }
        else if (input.trim().equals("kn"))
        {
            output =  "कन्या";
        }
        else if (input.trim().equals("tl"))
        {
            output =  "तूळ";
        }
        else if (input.trim().equals("vk"))
        {
            output =  "वृश्चिक";
        }
        else if (input.trim().equals("dn"))
        {
            output =  "धनु";
        }
        else if (input.trim().equals("mk"))
        {
            output =  "मकर";
        }
        else if (input.trim().equals("kb"))
        {
            output =  "कुंभ";
        }
        else if (input.trim().equals("mi"))
        {
            output =  "मीन";
        }
        return output;
    }
}
