/*
 * Fills a seven-by-five calendar grid for month index 0 from a JSON object that the hosting
 * MainActivity supplies, then wires each cell to open a day-detail dialog. onCreateView looks up
 * four views for each of the 35 cells and passes each group to showAllData together with the
 * cell's two-digit key. showAllData reads that key's entry from the month object, sets the day
 * text and marker labels, and picks red or green backgrounds. It also attaches click listeners
 * that build the dialog text. loadMarathi reads a bundled JSON asset into a string and is
 * independent of the grid code.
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

public class JanuaryFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the argument Bundle in onCreate. They stay null if the fragment was created
     * without arguments or if a key is absent.
     */
    private String mParam1;
    private String mParam2;


    /**
     * The framework recreates fragments through this no-argument constructor, so any values must
     * travel in the argument Bundle rather than through constructor parameters.
     */
    public JanuaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment JanuaryFragment.
     */
    public static JanuaryFragment newInstance(String param1, String param2) {
        JanuaryFragment fragment = new JanuaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the fragment across recreation, and onCreate reads them
        // back through getArguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was built with the plain constructor instead
        // of newInstance, so both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View convertView = inflater.inflate(R.layout.fragment_january, container, false);

        // Each cell id ends in a two-digit suffix. The first digit runs 1 to 7 for the row and the
        // second runs 1 to 5 for the column, which gives 35 cells. Every cell owns four views that
        // share this suffix: this day-number text, a special-day text, a marker text and a
        // LinearLayout container.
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

        // One special-day label per cell, filled from the entry's special_day value.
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

        // One marker label per cell. showAllData fills it from the entry's is_amavasya_pornima
        // code, or hides it.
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

        // The clickable container of each cell. showAllData sets its background to show holiday,
        // normal or empty state, and may pulse it for today.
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


        try {
            // Index 0 picks this month's object from MainActivity. Its keys are the same two-digit
            // strings as the view ids. Any exception in this block, such as a failed cast or an
            // uncaught error from showAllData, skips every later call, and those cells keep their
            // inflated state.
            JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(0);
            // Each call passes the cell's key, month 0 and the row digit as the day argument. For
            // example, key "34" gives day 3, so MarathiHelper.getDayofWeek(3) labels every cell in
            // row 3 with the same weekday.
            showAllData(text11, textAmavasya11, l11, textSpecial11, jobj, "11", 0, 1);
            showAllData(text12, textAmavasya12, l12, textSpecial12, jobj, "12", 0, 1);
            showAllData(text13, textAmavasya13, l13, textSpecial13, jobj, "13", 0, 1);
            showAllData(text14, textAmavasya14, l14, textSpecial14, jobj, "14", 0, 1);
            showAllData(text15, textAmavasya15, l15, textSpecial15, jobj, "15", 0, 1);

            showAllData(text21, textAmavasya21, l21, textSpecial21, jobj, "21", 0, 2);
            showAllData(text22, textAmavasya22, l22, textSpecial22, jobj, "22", 0, 2);
            showAllData(text23, textAmavasya23, l23, textSpecial23, jobj, "23", 0, 2);
            showAllData(text24, textAmavasya24, l24, textSpecial24, jobj, "24", 0, 2);
            showAllData(text25, textAmavasya25, l25, textSpecial25, jobj, "25", 0, 2);

            showAllData(text31, textAmavasya31, l31, textSpecial31, jobj, "31", 0, 3);
            showAllData(text32, textAmavasya32, l32, textSpecial32, jobj, "32", 0, 3);
            showAllData(text33, textAmavasya33, l33, textSpecial33, jobj, "33", 0, 3);
            showAllData(text34, textAmavasya34, l34, textSpecial34, jobj, "34", 0, 3);
            showAllData(text35, textAmavasya35, l35, textSpecial35, jobj, "35", 0, 3);

            showAllData(text41, textAmavasya41, l41, textSpecial41, jobj, "41", 0, 4);
            showAllData(text42, textAmavasya42, l42, textSpecial42, jobj, "42", 0, 4);
            showAllData(text43, textAmavasya43, l43, textSpecial43, jobj, "43", 0, 4);
            showAllData(text44, textAmavasya44, l44, textSpecial44, jobj, "44", 0, 4);
            showAllData(text45, textAmavasya45, l45, textSpecial45, jobj, "45", 0, 4);


            showAllData(text51, textAmavasya51, l51, textSpecial51, jobj, "51", 0, 5);
            showAllData(text52, textAmavasya52, l52, textSpecial52, jobj, "52", 0, 5);
            showAllData(text53, textAmavasya53, l53, textSpecial53, jobj, "53", 0, 5);
            showAllData(text54, textAmavasya54, l54, textSpecial54, jobj, "54", 0, 5);
            showAllData(text55, textAmavasya55, l55, textSpecial55, jobj, "55", 0, 5);

            showAllData(text61, textAmavasya61, l61, textSpecial61, jobj, "61", 0, 6);
            showAllData(text62, textAmavasya62, l62, textSpecial62, jobj, "62", 0, 6);
            showAllData(text63, textAmavasya63, l63, textSpecial63, jobj, "63", 0, 6);
            showAllData(text64, textAmavasya64, l64, textSpecial64, jobj, "64", 0, 6);
            showAllData(text65, textAmavasya65, l65, textSpecial65, jobj, "65", 0, 6);

            showAllData(text71, textAmavasya71, l71, textSpecial71, jobj, "71", 0, 7);
            showAllData(text72, textAmavasya72, l72, textSpecial72, jobj, "72", 0, 7);
            showAllData(text73, textAmavasya73, l73, textSpecial73, jobj, "73", 0, 7);
            showAllData(text74, textAmavasya74, l74, textSpecial74, jobj, "74", 0, 7);
            // The last cell, "75", finishes the grid. Calls run row by row, so a failure in row 5
            // leaves rows 5 to 7 unfilled from that cell onward.
            showAllData(text75, textAmavasya75, l75, textSpecial75, jobj, "75", 0, 7);


        } catch (Exception e) {

        }
        // The inflated view is returned even if filling the grid stopped early.
        return convertView;
    }

    /**
     * Returns the whole marathi.json asset as a string, or null if opening or reading it throws an
     * IOException.
     */
    public String loadMarathi() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("marathi.json");
            // The buffer length comes from available() and is filled by a single read call, so the
            // string holds only the bytes that read actually copied.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoding as UTF-8 keeps the multi-byte characters in the asset intact.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Has an empty body and does nothing when called.
     */
    public void onButtonPressed(Uri uri) {

    }

    /**
     * Adds no behaviour beyond the superclass attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Adds no behaviour beyond the superclass detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Renders one cell. textBut shows the day value, textBut1 the marker, textSpecial the
     * special-day text and l the container. num is the JSON key, month is used for the dialog and
     * the today check, and day is the row digit used for the weekday name.
     */
    public void showAllData(TextView textBut, TextView textBut1, LinearLayout l, TextView textSpecial, final JSONObject jobj, final String num, final int month, final int day) {
        try {
            // The weekday name depends only on the row, so all five cells in a row share it.
            final String dayofweek = MarathiHelper.getDayofWeek(day);

            // Each getString throws JSONException if the key is missing. That exception is caught
            // at the end of this method, so the cell stops being set up at that point and the
            // remaining cells still render.
            final String rashidata = jobj.getJSONObject(num).getString("other");
            // The day value is shown before the other keys are read. If a later read fails, the
            // cell shows its number but gets no click listeners and no visibility or background
            // changes.
            textBut.setText(jobj.getJSONObject(num).getString("value"));

            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");

            // Read back from the view, so it equals the entry's value string. The listeners
            // capture it as the dialog header.
            final String str75=textBut.getText().toString();

            // Tapping the container builds the dialog label with a fixed precedence. A non-empty
            // festivals value wins, then a non-empty special_day, then the one-letter
            // is_amavasya_pornima code. For example, with both strings empty and code "E", the
            // label is the fixed text for "E".
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {


                        // The dialog receives the value, the month name from
                        // convertToMarathiMonth(month), a "$" separator and the label. It also
                        // gets the weekday, the other field and marathi_day. If building the label
                        // throws, the catch still opens the dialog with a single space after the
                        // separator.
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
                                    // The code "false" and any unrecognised code both give a
                                    // single-space label, so the dialog text is never left empty
                                    // after the separator.
                                    new_str = " ";

                                } else {
                                    new_str = " ";

                                }
                            } else {
                                // Re-reads special_day from the entry, which yields the same
                                // string already held in spd75.
                                new_str = jobj.getJSONObject(num).getString("special_day");

                            }
                        } else {
                            // Festival text takes priority, so a day with both a festival and a
                            // special day shows only the festival in the dialog.
                            new_str = festival75;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);


                    } catch (Exception e) {

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ", dayofweek, rashidata, marathi_day);
                    }
                }
            });


            // Repeats the container's label logic on the day text itself, so a tap on either the
            // number or the surrounding cell opens the same dialog.
            textBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                            } else {
                                new_str = jobj.getJSONObject(num).getString("special_day");

                            }
                        } else {
                            new_str = festival75;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);


                    } catch (Exception e) {

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ", dayofweek, rashidata, marathi_day);
                    }
                }
            });


            // An empty value marks a cell with no date. It is hidden, given the dummy_back
            // background and disabled so that its listeners cannot fire.
            if (str75.equals("")) {
                textBut.setVisibility(View.GONE);
                textBut1.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                textBut.setEnabled(false);
                l.setEnabled(false);

            } else {
                // Dated cells are explicitly re-enabled and shown, which undoes any disabled or
                // hidden state set in the layout.
                textBut.setEnabled(true);
                l.setEnabled(true);
                textBut.setVisibility(View.VISIBLE);
                textBut1.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // The special-day text is set even when empty, so the view stays visible but
                // blank.
                textSpecial.setText(spd75);
                // Each known code selects a string resource for the marker. "false" or an empty
                // code hides the marker. Any other code leaves it visible with whatever text the
                // layout gave it.
                if (amp75.equals("A")) {
                    textBut1.setText(getResources().getString(R.string.amavasya));
                } else if (amp75.equals("P")) {
                    textBut1.setText(getResources().getString(R.string.pornima));
                } else if (amp75.equals("S")) {
                    textBut1.setText(getResources().getString(R.string.sankashti_chaturthi));
                } else if (amp75.equals("G")) {
                    textBut1.setText(getResources().getString(R.string.ganesh_chaturthi));
                } else if (amp75.equals("E")) {
                    textBut1.setText(getResources().getString(R.string.ekadashi));
                } else if (amp75.equals("D")) {
                    textBut1.setText(getResources().getString(R.string.shubh_divas));
                } else if (amp75.equals("false") || amp75.equals("")) {
                    textBut1.setVisibility(View.GONE);
                }


                // Matches today by comparing the displayed value with the system day converted to
                // Marathi numerals. This check ignores the month, so the matching day number
                // passes it in any month fragment.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {
                    // The pulse runs only when the system month also equals month, which is 0 for
                    // every cell here.
                    if (CommonUtils.getSystemMonth() == month) {
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(pulse);
                    }
                    // Holiday days get red text and a red background. The background choice in
                    // this branch is the same as in the branches below, so being today changes
                    // only the pulse.
                    if (is_holiday75.equals("true")) {
                        textBut.setTextColor(Color.parseColor("#ff0000"));
                        String txt = textBut.getText().toString().trim();
                        // The displayed numeral is trimmed and converted back to Western digits,
                        // then parsed to index the background array. For example, a cell showing
                        // 12 in Marathi numerals uses index 12. A NumberFormatException or an
                        // out-of-range index is not a JSONException, so it propagates to the catch
                        // in onCreateView.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        String txt = textBut.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                } else if (is_holiday75.equals("true")) {
                    textBut.setTextColor(Color.parseColor("#ff0000"));
                    String txt = textBut.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                } else {
                    String txt = textBut.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                }
            }
        } catch (JSONException e) {
        }

    }
}
