/*
 * Converts between Western values and Marathi display text: digits to Devanagari numerals and back
 * for day numbers, indexes to Gregorian month and weekday names, and two-letter codes to lunar
 * month and zodiac sign names. Each method is a stateless lookup in a local array or an if-else
 * chain. The code-based lookups trim their input and fall back to "-" when nothing matches.
 */
package com.lanvalix.mahalakshmicalendarapp.helpers;

public class MarathiHelper {

    public static String convertToMarathiNumber(String s_value){
        String[] outputs = {
                "०","१","२","३","४","५","६","७","८","९"
        };
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < s_value.length(); i++) {
            char a_char = s_value.charAt(i);
            // getNumericValue maps '0' to '9', and Devanagari digits, to 0 to 9, and these index
            // outputs directly, so "12" becomes "१२". A character such as '-' (-1) or 'a' (10)
            // makes the lookup throw ArrayIndexOutOfBoundsException, so only digit strings may be
            // passed.
            int new_char = Character.getNumericValue(a_char);
            String newch = outputs[new_char];
            sb.append(newch);
        }

        return sb.toString();
    }

    public static String getEnglishdate(String marathi_date){

        String s_date = "1";


        String[] outputs = {
                "०","१","२","३","४","५","६","७","८","९",
                "१०","११","१२","१३","१४","१५","१६","१७","१८","१९",
                "२०","२१","२२","२३","२४","२५","२६","२७","२८","२९",
                "३०","३१",
        };

        // The match index equals the numeric value, so "१५" yields "15". Input outside the table,
        // including the empty string, leaves the default "1".
        for(int i=0; i < outputs.length; i++){
            if(marathi_date.equals(outputs[i])){
                s_date = String.valueOf(i);
                break;
            }
        }



        return s_date;
    }

    public static String convertToMarathiMonth(int number_value){
        // number_value is zero-based: 0 gives January's name and 11 gives December's, and 12 or
        // more throws ArrayIndexOutOfBoundsException.
        String[] outputs1 = {
                "जानेवारी","फेब्रुवारी","मार्च","एप्रिल","मे","जून",
                "जुलै","ऑगस्ट","सप्टेंबर","ऑक्टोबर","नोव्हेंबर","डिसेंबर"
        };

        /*
        jan = जानेवारी
        फेब्रुवारी
        march = मार्च
        एप्रिल
        मे
        जून
        जुलै
        ऑगस्ट
        सप्टेंबर
        ऑक्टोबर
        नोव्हेंबर
        डिसेंबर
         */

        return  outputs1[number_value];
    }

    public static String getShake(String value) {
        String s = value.trim();
        String ret = "";

        if(s.equals("0")){
            ret = "१९४०";
        }else if(s.equals("1")){
            ret = "१९४१";
        }else{
            ret = "-";
        }

        return ret;

    }

    public static String getMarathiMonth(String month) {
        String s = month.trim();
        String ret = "";

        // The codes vh, kk and ms also appear in getMarathiRashi with different meanings, so the
        // caller must choose the method by which field it holds, not by the code.
        if(s.equals("cr")) {
            ret = "चैत्र";
        }else if(s.equals("vh")){
            ret = "वैशाख";
        }else if(s.equals("jt")){
            ret = "ज्येष्ठ";
        }else if(s.equals("ad")){
            ret = "आषाढ";
        }else if(s.equals("sn")){
            ret = "श्रावण";
        }else if(s.equals("bd")){
            ret = "भाद्रपद";
        }else if(s.equals("an")){
            ret = "आश्विन";
        }else if(s.equals("kk")){
            ret = "कार्त्तिक";
        }else if(s.equals("ms")){
            ret = "मार्गशीर्ष";
        }else if(s.equals("ps")){
            ret = "पौष";
        }else if(s.equals("mg")){
            ret = "माघ";
        }else if(s.equals("fn")){
            ret = "फाल्गुन";
        }else{
            ret = "-";
        }

        return ret;
    }

    public static String getDayofWeek(int day_id){
        String[] outputs = {
                "रविवार","रविवार",
                "सोमवार","मंगळवार",
                "बुधवार","गुरुवार",
                "शुक्रवार","शनिवार"
        };

        // Indexes 0 and 1 both give Sunday, so values 1 to 7 map Sunday to Saturday, matching the
        // numbering of Calendar.DAY_OF_WEEK. A value of 8 or more throws.
        return outputs[day_id];
    }

    public static String getMarathiRashi(String rashi) {
        String s = rashi.trim();
        String ret = "-";
        if(s.equals("ms")){
            ret = "मेष";
        }else if(s.equals("vh")){
            ret = "वृषभ";
        }else if(s.equals("mn")){
            ret = "मिथुन";
        }else if(s.equals("kk")){
            ret = "कर्क";
        }else if(s.equals("sh")){
            ret = "सिंह";
        }else if(s.equals("kn")){
            ret = "कन्या";
        }else if(s.equals("tl")){
            ret = "तूळ";
        }else if(s.equals("vk")){
            ret = "वृश्चिक";
        }else if(s.equals("dn")){
            ret = "धनु";
        }else if(s.equals("mk")){
            ret = "मकर";
        }else if(s.equals("kb")){
            ret = "कुंभ";
        }else if(s.equals("mi")){
            ret = "मीन";
        }else{
            ret = "-";
        }

        return ret;
    }




}
