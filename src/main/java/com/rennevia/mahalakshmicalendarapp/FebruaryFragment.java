/*
 * Fills a calendar month grid of 35 day cells, laid out as seven rows of five columns, from a JSON
 * month object supplied by MainActivity. onCreateView inflates the layout, looks up four views per
 * cell, then calls showAllData once per cell with that cell's two-digit key. showAllData reads the
 * day's entry, sets its text, visibility, lunar-day label and background, and pulses the cell when
 * it is today. It also attaches click listeners that open MainActivity's custom dialog. The
 * strings passed to newInstance travel in the arguments bundle and are copied into fields in
 * onCreate.
 */
package com.rennevia.mahalakshmicalendarapp;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevia.mahalakshmicalendarapp.helpers.BackgroundImages;
import com.rennevia.mahalakshmicalendarapp.helpers.CommonUtils;
import com.rennevia.mahalakshmicalendarapp.helpers.MarathiHelper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FebruaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FebruaryFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; stays null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup must
     * come from the arguments bundle rather than constructor parameters.
     */
    public FebruaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FebruaryFragment.
     */
    public static FebruaryFragment newInstance(String param1, String param2) {
        // Values go into the arguments bundle instead of fields, because the bundle is kept and
        // handed back to a re-created instance while fields are not.
        FebruaryFragment fragment = new FebruaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the plain constructor instead
        // of newInstance; in that case both fields keep their null defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The January layout is inflated here; it supplies the same grid of ids that this fragment
        // fills.
        View convertView = inflater.inflate(R.layout.fragment_january, container, false);
        // Cell ids follow the pattern textRC, with R the row from 1 to 7 and C the column from 1
        // to 5, so text34 is row 3, column 3... more precisely row 3, column 4. The same RC suffix
        // recurs in the textSpecial, textAmavasya and l views below.
        TextView text11 = (TextView) convertView.findViewById(R.id.text11);
        TextView text12 = (TextView) convertView.findViewById(R.id.text12);
        TextView text13 = (TextView) convertView.findViewById(R.id.text13);
        TextView text14 = (TextView) convertView.findViewById(R.id.text14);
        TextView text15 = (TextView) convertView.findViewById(R.id.text15);
        TextView text21 = (TextView) convertView.findViewById(R.id.text21);
        TextView text22 = (TextView) convertView.findViewById(R.id.text22);
        TextView text23 = (TextView) convertView.findViewById(R.id.text23);
        TextView text24 = (TextView) convertView.findViewById(R.id.text24);
        TextView text25 = (TextView) convertView.findViewById(R.id.text25);
        TextView text31 = (TextView) convertView.findViewById(R.id.text31);
        TextView text32 = (TextView) convertView.findViewById(R.id.text32);
        TextView text33 = (TextView) convertView.findViewById(R.id.text33);
        TextView text34 = (TextView) convertView.findViewById(R.id.text34);
        TextView text35 = (TextView) convertView.findViewById(R.id.text35);
        TextView text41 = (TextView) convertView.findViewById(R.id.text41);
        TextView text42 = (TextView) convertView.findViewById(R.id.text42);
        TextView text43 = (TextView) convertView.findViewById(R.id.text43);
        TextView text44 = (TextView) convertView.findViewById(R.id.text44);
        TextView text45 = (TextView) convertView.findViewById(R.id.text45);
        TextView text51 = (TextView) convertView.findViewById(R.id.text51);
        TextView text52 = (TextView) convertView.findViewById(R.id.text52);
        TextView text53 = (TextView) convertView.findViewById(R.id.text53);
        TextView text54 = (TextView) convertView.findViewById(R.id.text54);
        TextView text55 = (TextView) convertView.findViewById(R.id.text55);
        TextView text61 = (TextView) convertView.findViewById(R.id.text61);
        TextView text62 = (TextView) convertView.findViewById(R.id.text62);
        TextView text63 = (TextView) convertView.findViewById(R.id.text63);
        TextView text64 = (TextView) convertView.findViewById(R.id.text64);
        TextView text65 = (TextView) convertView.findViewById(R.id.text65);
        TextView text71 = (TextView) convertView.findViewById(R.id.text71);
        TextView text72 = (TextView) convertView.findViewById(R.id.text72);
        TextView text73 = (TextView) convertView.findViewById(R.id.text73);
        TextView text74 = (TextView) convertView.findViewById(R.id.text74);
        TextView text75 = (TextView) convertView.findViewById(R.id.text75);
        // These cells receive the day's special_day string in showAllData.
        TextView textSpecial11 = (TextView) convertView.findViewById(R.id.textSpecial11);
        TextView textSpecial12 = (TextView) convertView.findViewById(R.id.textSpecial12);
        TextView textSpecial13 = (TextView) convertView.findViewById(R.id.textSpecial13);
        TextView textSpecial14 = (TextView) convertView.findViewById(R.id.textSpecial14);
        TextView textSpecial15 = (TextView) convertView.findViewById(R.id.textSpecial15);
        TextView textSpecial21 = (TextView) convertView.findViewById(R.id.textSpecial21);
        TextView textSpecial22 = (TextView) convertView.findViewById(R.id.textSpecial22);
        TextView textSpecial23 = (TextView) convertView.findViewById(R.id.textSpecial23);
        TextView textSpecial24 = (TextView) convertView.findViewById(R.id.textSpecial24);
        TextView textSpecial25 = (TextView) convertView.findViewById(R.id.textSpecial25);
        TextView textSpecial31 = (TextView) convertView.findViewById(R.id.textSpecial31);
        TextView textSpecial32 = (TextView) convertView.findViewById(R.id.textSpecial32);
        TextView textSpecial33 = (TextView) convertView.findViewById(R.id.textSpecial33);
        TextView textSpecial34 = (TextView) convertView.findViewById(R.id.textSpecial34);
        TextView textSpecial35 = (TextView) convertView.findViewById(R.id.textSpecial35);
        TextView textSpecial41 = (TextView) convertView.findViewById(R.id.textSpecial41);
        TextView textSpecial42 = (TextView) convertView.findViewById(R.id.textSpecial42);
        TextView textSpecial43 = (TextView) convertView.findViewById(R.id.textSpecial43);
        TextView textSpecial44 = (TextView) convertView.findViewById(R.id.textSpecial44);
        TextView textSpecial45 = (TextView) convertView.findViewById(R.id.textSpecial45);
        TextView textSpecial51 = (TextView) convertView.findViewById(R.id.textSpecial51);
        TextView textSpecial52 = (TextView) convertView.findViewById(R.id.textSpecial52);
        TextView textSpecial53 = (TextView) convertView.findViewById(R.id.textSpecial53);
        TextView textSpecial54 = (TextView) convertView.findViewById(R.id.textSpecial54);
        TextView textSpecial55 = (TextView) convertView.findViewById(R.id.textSpecial55);
        TextView textSpecial61 = (TextView) convertView.findViewById(R.id.textSpecial61);
        TextView textSpecial62 = (TextView) convertView.findViewById(R.id.textSpecial62);
        TextView textSpecial63 = (TextView) convertView.findViewById(R.id.textSpecial63);
        TextView textSpecial64 = (TextView) convertView.findViewById(R.id.textSpecial64);
        TextView textSpecial65 = (TextView) convertView.findViewById(R.id.textSpecial65);
        TextView textSpecial71 = (TextView) convertView.findViewById(R.id.textSpecial71);
        TextView textSpecial72 = (TextView) convertView.findViewById(R.id.textSpecial72);
        TextView textSpecial73 = (TextView) convertView.findViewById(R.id.textSpecial73);
        TextView textSpecial74 = (TextView) convertView.findViewById(R.id.textSpecial74);
        TextView textSpecial75 = (TextView) convertView.findViewById(R.id.textSpecial75);
        // These cells receive the label for the day's lunar-day code, or are hidden when the code
        // is "false" or empty.
        TextView textAmavasya11 = (TextView) convertView.findViewById(R.id.textAmavasya11);
        TextView textAmavasya12 = (TextView) convertView.findViewById(R.id.textAmavasya12);
        TextView textAmavasya13 = (TextView) convertView.findViewById(R.id.textAmavasya13);
        TextView textAmavasya14 = (TextView) convertView.findViewById(R.id.textAmavasya14);
        TextView textAmavasya15 = (TextView) convertView.findViewById(R.id.textAmavasya15);
        TextView textAmavasya21 = (TextView) convertView.findViewById(R.id.textAmavasya21);
        TextView textAmavasya22 = (TextView) convertView.findViewById(R.id.textAmavasya22);
        TextView textAmavasya23 = (TextView) convertView.findViewById(R.id.textAmavasya23);
        TextView textAmavasya24 = (TextView) convertView.findViewById(R.id.textAmavasya24);
        TextView textAmavasya25 = (TextView) convertView.findViewById(R.id.textAmavasya25);
        TextView textAmavasya31 = (TextView) convertView.findViewById(R.id.textAmavasya31);
        TextView textAmavasya32 = (TextView) convertView.findViewById(R.id.textAmavasya32);
        TextView textAmavasya33 = (TextView) convertView.findViewById(R.id.textAmavasya33);
        TextView textAmavasya34 = (TextView) convertView.findViewById(R.id.textAmavasya34);
        TextView textAmavasya35 = (TextView) convertView.findViewById(R.id.textAmavasya35);
        TextView textAmavasya41 = (TextView) convertView.findViewById(R.id.textAmavasya41);
        TextView textAmavasya42 = (TextView) convertView.findViewById(R.id.textAmavasya42);
        TextView textAmavasya43 = (TextView) convertView.findViewById(R.id.textAmavasya43);
        TextView textAmavasya44 = (TextView) convertView.findViewById(R.id.textAmavasya44);
        TextView textAmavasya45 = (TextView) convertView.findViewById(R.id.textAmavasya45);
        TextView textAmavasya51 = (TextView) convertView.findViewById(R.id.textAmavasya51);
        TextView textAmavasya52 = (TextView) convertView.findViewById(R.id.textAmavasya52);
        TextView textAmavasya53 = (TextView) convertView.findViewById(R.id.textAmavasya53);
        TextView textAmavasya54 = (TextView) convertView.findViewById(R.id.textAmavasya54);
        TextView textAmavasya55 = (TextView) convertView.findViewById(R.id.textAmavasya55);
        TextView textAmavasya61 = (TextView) convertView.findViewById(R.id.textAmavasya61);
        TextView textAmavasya62 = (TextView) convertView.findViewById(R.id.textAmavasya62);
        TextView textAmavasya63 = (TextView) convertView.findViewById(R.id.textAmavasya63);
        TextView textAmavasya64 = (TextView) convertView.findViewById(R.id.textAmavasya64);
        TextView textAmavasya65 = (TextView) convertView.findViewById(R.id.textAmavasya65);
        TextView textAmavasya71 = (TextView) convertView.findViewById(R.id.textAmavasya71);
        TextView textAmavasya72 = (TextView) convertView.findViewById(R.id.textAmavasya72);
        TextView textAmavasya73 = (TextView) convertView.findViewById(R.id.textAmavasya73);
        TextView textAmavasya74 = (TextView) convertView.findViewById(R.id.textAmavasya74);
        TextView textAmavasya75 = (TextView) convertView.findViewById(R.id.textAmavasya75);
        // Each LinearLayout is the clickable container of one cell. showAllData sets its
        // background and click listener, and it is the view that pulses for today.
        LinearLayout l11 = (LinearLayout) convertView.findViewById(R.id.l11);
        LinearLayout l12 = (LinearLayout) convertView.findViewById(R.id.l12);
        LinearLayout l13 = (LinearLayout) convertView.findViewById(R.id.l13);
        LinearLayout l14 = (LinearLayout) convertView.findViewById(R.id.l14);
        LinearLayout l15 = (LinearLayout) convertView.findViewById(R.id.l15);
        LinearLayout l21 = (LinearLayout) convertView.findViewById(R.id.l21);
        LinearLayout l22 = (LinearLayout) convertView.findViewById(R.id.l22);
        LinearLayout l23 = (LinearLayout) convertView.findViewById(R.id.l23);
        LinearLayout l24 = (LinearLayout) convertView.findViewById(R.id.l24);
        LinearLayout l25 = (LinearLayout) convertView.findViewById(R.id.l25);
        LinearLayout l31 = (LinearLayout) convertView.findViewById(R.id.l31);
        LinearLayout l32 = (LinearLayout) convertView.findViewById(R.id.l32);
        LinearLayout l33 = (LinearLayout) convertView.findViewById(R.id.l33);
        LinearLayout l34 = (LinearLayout) convertView.findViewById(R.id.l34);
        LinearLayout l35 = (LinearLayout) convertView.findViewById(R.id.l35);
        LinearLayout l41 = (LinearLayout) convertView.findViewById(R.id.l41);
        LinearLayout l42 = (LinearLayout) convertView.findViewById(R.id.l42);
        LinearLayout l43 = (LinearLayout) convertView.findViewById(R.id.l43);
        LinearLayout l44 = (LinearLayout) convertView.findViewById(R.id.l44);
        LinearLayout l45 = (LinearLayout) convertView.findViewById(R.id.l45);
        LinearLayout l51 = (LinearLayout) convertView.findViewById(R.id.l51);
        LinearLayout l52 = (LinearLayout) convertView.findViewById(R.id.l52);
        LinearLayout l53 = (LinearLayout) convertView.findViewById(R.id.l53);
        LinearLayout l54 = (LinearLayout) convertView.findViewById(R.id.l54);
        LinearLayout l55 = (LinearLayout) convertView.findViewById(R.id.l55);
        LinearLayout l61 = (LinearLayout) convertView.findViewById(R.id.l61);
        LinearLayout l62 = (LinearLayout) convertView.findViewById(R.id.l62);
        LinearLayout l63 = (LinearLayout) convertView.findViewById(R.id.l63);
        LinearLayout l64 = (LinearLayout) convertView.findViewById(R.id.l64);
        LinearLayout l65 = (LinearLayout) convertView.findViewById(R.id.l65);
        LinearLayout l71 = (LinearLayout) convertView.findViewById(R.id.l71);
        LinearLayout l72 = (LinearLayout) convertView.findViewById(R.id.l72);
        LinearLayout l73 = (LinearLayout) convertView.findViewById(R.id.l73);
        LinearLayout l74 = (LinearLayout) convertView.findViewById(R.id.l74);
        LinearLayout l75 = (LinearLayout) convertView.findViewById(R.id.l75);

        // A single try wraps every cell. Any exception that escapes showAllData, such as a failed
        // cast of the activity or a number parse error, stops the remaining cells from being
        // filled, but the view is still returned.
        try{
            // Month object index 1 is requested, and the same 1 is passed as the month argument
            // below. It is used for the dialog's month name and the today check.
            JSONObject jobj = ((MainActivity)getActivity()).getMonthObject(1);

            // The key "11" selects row 1, column 1 in the month object. The final argument is the
            // row number, which showAllData passes to MarathiHelper.getDayofWeek, so every cell in
            // a row shares one weekday.
            showAllData(text11, textAmavasya11, l11, textSpecial11, jobj, "11", 1, 1);
            showAllData(text12, textAmavasya12, l12, textSpecial12, jobj, "12", 1, 1);
            showAllData(text13, textAmavasya13, l13, textSpecial13, jobj, "13", 1, 1);
            showAllData(text14, textAmavasya14, l14, textSpecial14, jobj, "14", 1, 1);
            showAllData(text15, textAmavasya15, l15, textSpecial15, jobj, "15", 1, 1);
            showAllData(text21, textAmavasya21, l21, textSpecial21, jobj, "21", 1, 2);
            showAllData(text22, textAmavasya22, l22, textSpecial22, jobj, "22", 1, 2);
            showAllData(text23, textAmavasya23, l23, textSpecial23, jobj, "23", 1, 2);
            showAllData(text24, textAmavasya24, l24, textSpecial24, jobj, "24", 1, 2);
            showAllData(text25, textAmavasya25, l25, textSpecial25, jobj, "25", 1, 2);
            showAllData(text31, textAmavasya31, l31, textSpecial31, jobj, "31", 1, 3);
            showAllData(text32, textAmavasya32, l32, textSpecial32, jobj, "32", 1, 3);
            showAllData(text33, textAmavasya33, l33, textSpecial33, jobj, "33", 1, 3);
            showAllData(text34, textAmavasya34, l34, textSpecial34, jobj, "34", 1, 3);
            showAllData(text35, textAmavasya35, l35, textSpecial35, jobj, "35", 1, 3);
            showAllData(text41, textAmavasya41, l41, textSpecial41, jobj, "41", 1, 4);
            showAllData(text42, textAmavasya42, l42, textSpecial42, jobj, "42", 1, 4);
            showAllData(text43, textAmavasya43, l43, textSpecial43, jobj, "43", 1, 4);
            showAllData(text44, textAmavasya44, l44, textSpecial44, jobj, "44", 1, 4);
            showAllData(text45, textAmavasya45, l45, textSpecial45, jobj, "45", 1, 4);
            showAllData(text51, textAmavasya51, l51, textSpecial51, jobj, "51", 1, 5);
            showAllData(text52, textAmavasya52, l52, textSpecial52, jobj, "52", 1, 5);
            showAllData(text53, textAmavasya53, l53, textSpecial53, jobj, "53", 1, 5);
            showAllData(text54, textAmavasya54, l54, textSpecial54, jobj, "54", 1, 5);
            showAllData(text55, textAmavasya55, l55, textSpecial55, jobj, "55", 1, 5);
            showAllData(text61, textAmavasya61, l61, textSpecial61, jobj, "61", 1, 6);
            showAllData(text62, textAmavasya62, l62, textSpecial62, jobj, "62", 1, 6);
            showAllData(text63, textAmavasya63, l63, textSpecial63, jobj, "63", 1, 6);
            showAllData(text64, textAmavasya64, l64, textSpecial64, jobj, "64", 1, 6);
            showAllData(text65, textAmavasya65, l65, textSpecial65, jobj, "65", 1, 6);
            showAllData(text71, textAmavasya71, l71, textSpecial71, jobj, "71", 1, 7);
            showAllData(text72, textAmavasya72, l72, textSpecial72, jobj, "72", 1, 7);
            showAllData(text73, textAmavasya73, l73, textSpecial73, jobj, "73", 1, 7);
            showAllData(text74, textAmavasya74, l74, textSpecial74, jobj, "74", 1, 7);
            showAllData(text75, textAmavasya75, l75, textSpecial75, jobj, "75", 1, 7);


        }catch(Exception e){ }

        // The view is returned even when filling the cells failed partway.
        return  convertView;
    }

    /**
     * Reads the marathi.json asset into a buffer sized by available(), filled with one read call,
     * and decodes it as UTF-8; on IOException it prints the trace and returns null.
     */
    public String loadMarathi(){
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("marathi.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * num is the cell's key into jobj, month feeds the dialog text and the today check, and day is
     * the row index used to look up the weekday. A missing key or field throws JSONException,
     * which is caught at the end. Because the date text is set before the other fields are read, a
     * cell can be left with text but no listeners or styling.
     */
    public void showAllData(TextView dateText, TextView amavasyaText, LinearLayout l, TextView textSpecial, JSONObject jobj, String num, int month, int day){
        try{
            final String dayofweek = MarathiHelper.getDayofWeek(day);
            // The "other" field is passed to the dialog as its third argument.
            final String rashidata = jobj.getJSONObject(num).getString("other");
            dateText.setText(jobj.getJSONObject(num).getString("value"));

            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");
            // The displayed date is read back from the TextView. An empty value marks a padding
            // cell outside the month.
            final String str75 = dateText.getText().toString();
            // The event text is chosen by precedence: a non-empty festivals value wins, then a
            // non-empty special_day, then a label mapped from the lunar-day code. Codes "false"
            // and unknown codes give a single space. The dialog receives the date, a space, the
            // Marathi month name, "$" and then the event text, so code "E" gives the date and
            // month followed by "$एकादशी".
            l.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Any failure while building the event text, such as getResources on a
                    // detached fragment, falls through to the catch. The catch still opens the
                    // dialog, with a blank event after "$".
                    try {
                        String new_str = "";
                        if (festival75.equals("")) {
                            if (spd75.equals("")) {
                                if (amp75.equals("P")) {
                                    new_str = "पौर्णिमा";
                                } else if (amp75.equals("A")) {
                                    new_str = "आमावस्या";
                                } else if (amp75.equals("S")) {
                                    new_str = "संकष्टी चतुर्थी";
                                } else if (amp75.equals("G")) {
                                    new_str = "गणेश चतुर्थी";
                                } else if (amp75.equals("E")) {
                                    new_str = "एकादशी";
                                } else if (amp75.equals("D")) {
                                    new_str = getResources().getString(R.string.shubh_divas);
                                } else if (amp75.equals("false")) {
                                    new_str = " ";
                                } else {
                                    new_str = " ";
                                }
                            }else {
                                // special_day is read again from jobj rather than from spd75. A
                                // JSONException here lands in the catch and shows the blank-event
                                // dialog.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }catch(Exception e){
                        ((MainActivity) getActivity()).showCustomDialog(str75+" "+ MarathiHelper.convertToMarathiMonth(month)+"$ ", dayofweek, rashidata, marathi_day);
                    }
                }
            });

            // Setting a click listener makes the TextView clickable, so taps on the date text are
            // handled here rather than by the container. This logic repeats the container's and
            // must be changed in step with it.
            dateText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Same precedence and fallback as the container listener: festivals, then
                    // special_day, then the lunar-day code label.
                    try {
                        String new_str = "";
                        if (festival75.equals("")) {
                            if (spd75.equals("")) {
                                if (amp75.equals("P")) {
                                    new_str = "पौर्णिमा";
                                } else if (amp75.equals("A")) {
                                    new_str = "आमावस्या";
                                } else if (amp75.equals("S")) {
                                    new_str = "संकष्टी चतुर्थी";
                                } else if (amp75.equals("G")) {
                                    new_str = "गणेश चतुर्थी";
                                } else if (amp75.equals("E")) {
                                    new_str = "एकादशी";
                                } else if (amp75.equals("D")) {
                                    new_str = getResources().getString(R.string.shubh_divas);
                                } else if (amp75.equals("false")) {
                                    new_str = " ";
                                } else {
                                    new_str = " ";
                                }
                            }else{
                                new_str =jobj.getJSONObject(num).getString("special_day");
                            }

                        } else {
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }catch(Exception e){
                        ((MainActivity) getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ", dayofweek, rashidata, marathi_day);
                    }
                }
            });

            // Padding cell: all three texts are hidden, a placeholder background is set, and both
            // clickable views are disabled. The listeners stay attached, but disabled views do not
            // deliver clicks.
            if(str75.equals("")){
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            }else{
                // Real day cell: the cell is enabled and shown, and textSpecial gets special_day
                // even when that string is empty.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                textSpecial.setText(spd75);
                // Each lunar-day code maps to a string resource. "false" or an empty code hides
                // the label. Any other code leaves the label visible with whatever text the layout
                // gave it.
                if(amp75.equals("A")){
                    amavasyaText.setText(getResources().getString(R.string.amavasya));
                }else if(amp75.equals("P")){
                    amavasyaText.setText(getResources().getString(R.string.pornima));
                }else if(amp75.equals("S")){
                    amavasyaText.setText(getResources().getString(R.string.sankashti_chaturthi));
                }else if(amp75.equals("G")){
                    amavasyaText.setText(getResources().getString(R.string.ganesh_chaturthi));
                }else if(amp75.equals("E")){
                    amavasyaText.setText(getResources().getString(R.string.ekadashi));
                }else if(amp75.equals("D")){
                    amavasyaText.setText(getResources().getString(R.string.shubh_divas));
                }else if(amp75.equals("false") || amp75.equals("")){
                    amavasyaText.setVisibility(View.GONE);
                }


                // Today is detected by comparing the displayed date with the system day converted
                // to Marathi numerals. The pulse runs only when the system month also equals
                // month. The holiday and background logic that follows is the same in both
                // branches, so only the pulse depends on today.
                if(str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))){
                        if(CommonUtils.getSystemMonth() == month) {
                            Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                            l.startAnimation(pulse);
                        }
                    // is_holiday is compared as the exact string "true". Holidays get red date
                    // text and a background from red_backs; other days get a background from
                    // green_backs.
                    if(is_holiday75.equals("true")){
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        // The displayed numerals are converted to Western digits and parsed, and
                        // the number indexes the background arrays, so date 14 selects
                        // red_backs[14]. A parse failure or out-of-range index is not a
                        // JSONException, so it escapes this method and ends the loop in
                        // onCreateView.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    }else{
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }else {
                    // Days that are not today follow the same rule: holidays get red text and
                    // red_backs, other days get green_backs, each indexed by the parsed date.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    } else {
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }
            }
        }catch(JSONException e){}
    }
}
