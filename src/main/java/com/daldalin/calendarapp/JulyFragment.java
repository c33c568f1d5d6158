/*
 * Fills a grid of seven rows by five columns for one month, using a JSON object supplied by the
 * hosting MainActivity, and opens a detail dialog when a day is tapped. onCreateView inflates the
 * layout and looks up four views for each cell: the date text, the special-day text, the
 * moon-phase text and the LinearLayout container. It then fetches month object 6 and calls
 * showAllData once per cell, passing the cell's two-digit key and its row number. showAllData
 * reads that cell's JSON entry and sets its texts, visibility, colours and background. It also
 * attaches matching click handlers to the container and the date text, and these call
 * MainActivity.showCustomDialog. A cell whose date value is empty is hidden and disabled.
 */
package com.daldalin.calendarapp;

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

import com.daldalin.calendarapp.helpers.BackgroundImages;
import com.daldalin.calendarapp.helpers.CommonUtils;
import com.daldalin.calendarapp.helpers.MarathiHelper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass showing the calendar grid for July.
 */
public class JulyFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both sides must use these same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the argument bundle in onCreate; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;


    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection after a configuration change or process restart. Input therefore goes through
     * setArguments rather than constructor parameters.
     */
    public JulyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment JulyFragment.
     */
    public static JulyFragment newInstance(String param1, String param2) {
        JulyFragment fragment = new JulyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps the arguments set here and returns them from getArguments() when it
        // re-creates the fragment, so onCreate can restore the two values.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against instances built with the bare constructor instead of newInstance, where
        // getArguments() returns null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the grid in three stages: inflate the layout, look up every view by its row-column
     * id, then fill each cell from the month's JSON. Cell ids put the row digit first and the
     * column digit second, so text34 is row 3, column 4. The same two digits form the JSON key
     * passed to showAllData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View convertView = inflater.inflate(R.layout.fragment_january, container, false);



        // Date-number views for all 35 cells. The text each one receives decides whether
        // showAllData shows the cell, and which background it gets.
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


        // Special-day captions, one per cell, filled from the entry's special_day field.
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


        // Observance captions, one per cell, driven by the is_amavasya_pornima code; showAllData
        // hides a caption when that code is empty or "false".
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


        // Container for each cell. It receives the click handler, the background drawable and,
        // when the date matches today, the pulse animation.
        final LinearLayout l11 = (LinearLayout) convertView.findViewById(R.id.l11);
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




        // Everything that depends on the activity and the JSON sits in one try block. A failed
        // cast, a failure in getMonthObject, or any non-JSON exception escaping a showAllData call
        // ends filling at that cell. The view is still returned, with the remaining cells left as
        // inflated.
        try {
            // The host activity must be a MainActivity, otherwise the cast throws and no cell is
            // filled. The same value 6 is passed to every showAllData call as the month.
            JSONObject jobj = ((MainActivity)getActivity()).getMonthObject(6);

            // The last argument is the row number, which showAllData turns into a weekday name, so
            // every cell in row 1 shares one weekday. The string key is the cell's row and column
            // digits, for example "11" for row 1, column 1.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",6,1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",6,1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",6,1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",6,1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",6,1);

            // Row 2 repeats the pattern with keys "21" to "25" and weekday index 2.
            showAllData(text21,textAmavasya21,l21,textSpecial21,jobj,"21",6,2);
            showAllData(text22,textAmavasya22,l22,textSpecial22,jobj,"22",6,2);
            showAllData(text23,textAmavasya23,l23,textSpecial23,jobj,"23",6,2);
            showAllData(text24,textAmavasya24,l24,textSpecial24,jobj,"24",6,2);
            showAllData(text25,textAmavasya25,l25,textSpecial25,jobj,"25",6,2);

            showAllData(text31,textAmavasya31,l31,textSpecial31,jobj,"31",6,3);
            showAllData(text32,textAmavasya32,l32,textSpecial32,jobj,"32",6,3);
            showAllData(text33,textAmavasya33,l33,textSpecial33,jobj,"33",6,3);
            showAllData(text34,textAmavasya34,l34,textSpecial34,jobj,"34",6,3);
            showAllData(text35,textAmavasya35,l35,textSpecial35,jobj,"35",6,3);

            showAllData(text41,textAmavasya41,l41,textSpecial41,jobj,"41",6,4);
            showAllData(text42,textAmavasya42,l42,textSpecial42,jobj,"42",6,4);
            showAllData(text43,textAmavasya43,l43,textSpecial43,jobj,"43",6,4);
            showAllData(text44,textAmavasya44,l44,textSpecial44,jobj,"44",6,4);
            showAllData(text45,textAmavasya45,l45,textSpecial45,jobj,"45",6,4);

            showAllData(text51,textAmavasya51,l51,textSpecial51,jobj,"51",6,5);
            showAllData(text52,textAmavasya52,l52,textSpecial52,jobj,"52",6,5);
            showAllData(text53,textAmavasya53,l53,textSpecial53,jobj,"53",6,5);
            showAllData(text54,textAmavasya54,l54,textSpecial54,jobj,"54",6,5);
            showAllData(text55,textAmavasya55,l55,textSpecial55,jobj,"55",6,5);

            showAllData(text61,textAmavasya61,l61,textSpecial61,jobj,"61",6,6);
            showAllData(text62,textAmavasya62,l62,textSpecial62,jobj,"62",6,6);
            showAllData(text63,textAmavasya63,l63,textSpecial63,jobj,"63",6,6);
            showAllData(text64,textAmavasya64,l64,textSpecial64,jobj,"64",6,6);
            showAllData(text65,textAmavasya65,l65,textSpecial65,jobj,"65",6,6);

            // Row 7 completes the 35 slots. Any slot whose entry has an empty value is hidden by
            // showAllData.
            showAllData(text71,textAmavasya71,l71,textSpecial71,jobj,"71",6,7);
            showAllData(text72,textAmavasya72,l72,textSpecial72,jobj,"72",6,7);
            showAllData(text73,textAmavasya73,l73,textSpecial73,jobj,"73",6,7);
            showAllData(text74,textAmavasya74,l74,textSpecial74,jobj,"74",6,7);
            showAllData(text75,textAmavasya75,l75,textSpecial75,jobj,"75",6,7);



        }catch (Exception e){}
        // Returned even when filling stopped part way, so the caller always receives the inflated
        // view.
        return convertView;
    }

    /**
     * Reads the whole marathi.json asset as one UTF-8 string. The buffer is sized from available()
     * and filled by a single read call. If opening or reading throws IOException, the stack trace
     * is printed and null is returned, so callers must handle a null result.
     */
    public String loadMarathi() {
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
        }
        return json;
    }



    public void onButtonPressed(Uri uri) {

    }

    /**
     * This hook and onDetach below only delegate to Fragment; nothing from the context is stored.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }



    /**
     * Fills one grid cell from jobj.getJSONObject(num) and wires its click handlers. month is used
     * for the dialog heading and for the today check, while day picks the weekday name through
     * MarathiHelper.getDayofWeek. A missing key or a non-object entry throws JSONException, which
     * is caught at the end, so the cell keeps whatever state it had reached.
     */
    public void showAllData(TextView dateText, TextView amavasyaText, LinearLayout l, TextView textSpecial, JSONObject jobj, final String num, final int month, final int day){

        try {
            // Computed once per cell and captured by both click handlers, so later taps do not
            // recompute it.
            final String dayofweek = MarathiHelper.getDayofWeek(day);


            // Read before anything else is changed, so a missing "other" field leaves the cell
            // exactly as inflated, with no text and no handlers.
            final String rashidata = jobj.getJSONObject(num).getString("other");

            // From this call on the date text is set. A failure in any of the following reads
            // therefore leaves a visible number with no handlers or styling.
            dateText.setText(jobj.getJSONObject(num).getString("value"));
            // Every field is read with getString, which throws for an absent key. Each entry must
            // therefore carry is_holiday, festivals, is_amavasya_pornima, special_day and
            // marathi_day, even when they are empty.
            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");

            // Read back from the view, so it equals the "value" string just set. It serves both as
            // the dialog's date prefix and as the test for an empty padding cell.
            final String str75 = dateText.getText().toString();



            // Tapping the container or the date text runs the same logic, so the two handlers must
            // be kept in step whenever either is changed.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If building the label or showing the dialog throws, the catch calls the
                    // dialog again with a single-space label, so a tap still shows the date. An
                    // exception from that second call is not caught here.
                    try {

                        String new_str;
                        // Label precedence: a non-empty festivals value wins, then a non-empty
                        // special_day, then the observance code. For example, festivals "" with
                        // special_day "" and code "E" gives the fixed E label, while any festivals
                        // text overrides all of that.
                        if (festival75.equals("")) {

                            if (spd75.equals("")) {

                                // Codes P, A, S, G and E map to fixed Devanagari strings, and D
                                // maps to the shubh_divas resource. "false" and unknown codes give
                                // a single space, so the dialog still gets a label after the
                                // separator.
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

                            } else {
                                // Reads special_day from jobj again instead of using spd75. Both
                                // hold the same value as long as jobj is not changed after
                                // showAllData runs.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            // The dialog heading is the date, a space, MarathiHelper's month name,
                            // a "$" separator, then the label. For example, date value "5" with
                            // label L gives "5 <month>$L". The weekday, the "other" text and
                            // marathi_day are passed as separate arguments.
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }catch(Exception e) {
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ", dayofweek, rashidata, marathi_day);
                    }

                }
            });

            // Setting a listener makes the text view clickable, so it would otherwise take taps
            // away from the container. The same handler is attached here so a tap on the number
            // also opens the dialog.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String new_str;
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

                            } else {
                                // The same read of special_day from jobj as in the container's
                                // handler.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month)  + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }catch (Exception e){
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month)  + "$ ", dayofweek, rashidata, marathi_day);
                    }
                }
            });

            // An empty date value marks a padding cell. Its three texts are removed from the
            // layout, it gets the dummy_back background, and both clickable views are disabled so
            // the listeners attached above never fire.
            if (str75.equals("")) {
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            }else{
                // A filled cell is explicitly enabled and made visible, whatever state the
                // inflated layout gave it.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // An empty special_day leaves the caption visible but blank.
                textSpecial.setText(spd75);



                // The caption uses string resources for the same codes the dialog maps. "false" or
                // an empty code hides it, and any other unknown code leaves it visible with its
                // inflated text.
                if (amp75.equals("A")) {
                    amavasyaText.setText(getResources().getString(R.string.amavasya));
                } else if (amp75.equals("P")) {
                    amavasyaText.setText(getResources().getString(R.string.pornima));
                } else if (amp75.equals("S")) {
                    amavasyaText.setText(getResources().getString(R.string.sankashti_chaturthi));
                } else if (amp75.equals("G")) {
                    amavasyaText.setText(getResources().getString(R.string.ganesh_chaturthi));
                } else if (amp75.equals("E")) {
                    amavasyaText.setText(getResources().getString(R.string.ekadashi));
                } else if (amp75.equals("D")) {
                    amavasyaText.setText(getResources().getString(R.string.shubh_divas));
                }else if(amp75.equals("false") || amp75.equals("")){
                    amavasyaText.setVisibility(View.GONE);
                }

                // The today check compares the cell's date text with today's day number after
                // MarathiHelper.convertToMarathiNumber, so both sides must use the same digits.
                // The month is checked only for the pulse animation; the background choice inside
                // this branch matches the branches below.
                if(str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {
                    if(CommonUtils.getSystemMonth() == month) {
                        // The pulse runs only when day and month both match. For example, the cell
                        // for the fifteenth pulses only if CommonUtils.getSystemMonth() also
                        // returns 6.
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(animation);
                    }
                    // A holiday cell gets red text and a background from
                    // BackgroundImages.red_backs. Other cells keep their inflated text colour and
                    // use green_backs.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        // The array index is the day number itself: getEnglishdate converts the
                        // trimmed text and parseInt turns it into a number, so text for 15 selects
                        // red_backs[15]. A non-numeric result throws NumberFormatException, which
                        // is not a JSONException. It therefore escapes this method and stops
                        // onCreateView's sequence at this cell.
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    }else
                    {
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        // Same index derivation as the holiday case; green_backs needs an entry at
                        // every day number that appears.
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }else if(is_holiday75.equals("true")){
                    dateText.setTextColor(Color.parseColor("#ff0000"));
                    String txt = dateText.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    // Both arrays are indexed directly by the parsed day, so a month that includes
                    // day 31 needs arrays of length at least 32.
                    l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                }else {
                    String txt = dateText.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    // A non-holiday cell that is not today ends here, with its text colour left as
                    // inflated.
                    l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                }
            }

        }catch(JSONException e){}

    }

}
