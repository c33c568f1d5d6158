/*
 * Shows the May page as a grid of day cells and wires each cell to a detail dialog. onCreateView
 * inflates the fragment_january layout and looks up 35 cells, each made of a date TextView, a
 * special-day TextView, a lunar-marker TextView and a clickable LinearLayout. It asks the hosting
 * MainActivity for the JSON of month 4 and passes each cell, with its two-digit key, to
 * showAllData. showAllData fills the cell from that key's entry, picks red or green backgrounds
 * from the holiday flag and pulses the cell that matches today's system date. Taps on a cell call
 * MainActivity.showCustomDialog, so the host activity must be a MainActivity.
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
 * Calendar page for May.
 * Use the {@link MayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MayFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and from which onCreate reads
     * them back; both sides must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; they stay null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor, so any setup values have
     * to travel in the arguments bundle rather than in constructor parameters.
     */
    public MayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MayFragment.
     */
    public static MayFragment newInstance(String param1, String param2) {
        // Arguments set here, before the fragment is attached, are kept by the framework and
        // handed back after the fragment is recreated, which is why the strings go into a Bundle
        // instead of fields.
        MayFragment fragment = new MayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor has no arguments bundle; the guard then
        // leaves both fields null instead of failing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the month grid: inflate, look up all cell views by id, fetch the month JSON, then
     * fill every cell with showAllData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_january , container, false);

        // Cell ids follow the pattern "rc": the first digit is the row (1 to 7), the second the
        // column (1 to 5), giving 35 cells; these views show the date value.
        final TextView text11 = (TextView) convertView.findViewById(R.id.text11);
        final TextView text12 = (TextView) convertView.findViewById(R.id.text12);
        final TextView text13 = (TextView) convertView.findViewById(R.id.text13);
        final TextView text14 = (TextView) convertView.findViewById(R.id.text14);
        final TextView text15 = (TextView) convertView.findViewById(R.id.text15);
        final TextView text21 = (TextView) convertView.findViewById(R.id.text21);
        final TextView text22 = (TextView) convertView.findViewById(R.id.text22);
        final TextView text23 = (TextView) convertView.findViewById(R.id.text23);
        final TextView text24 = (TextView) convertView.findViewById(R.id.text24);
        final TextView text25 = (TextView) convertView.findViewById(R.id.text25);
        final TextView text31 = (TextView) convertView.findViewById(R.id.text31);
        final TextView text32 = (TextView) convertView.findViewById(R.id.text32);
        final TextView text33 = (TextView) convertView.findViewById(R.id.text33);
        final TextView text34 = (TextView) convertView.findViewById(R.id.text34);
        final TextView text35 = (TextView) convertView.findViewById(R.id.text35);
        final TextView text41 = (TextView) convertView.findViewById(R.id.text41);
        final TextView text42 = (TextView) convertView.findViewById(R.id.text42);
        final TextView text43 = (TextView) convertView.findViewById(R.id.text43);
        final TextView text44 = (TextView) convertView.findViewById(R.id.text44);
        final TextView text45 = (TextView) convertView.findViewById(R.id.text45);
        final TextView text51 = (TextView) convertView.findViewById(R.id.text51);
        final TextView text52 = (TextView) convertView.findViewById(R.id.text52);
        final TextView text53 = (TextView) convertView.findViewById(R.id.text53);
        final TextView text54 = (TextView) convertView.findViewById(R.id.text54);
        final TextView text55 = (TextView) convertView.findViewById(R.id.text55);
        final TextView text61 = (TextView) convertView.findViewById(R.id.text61);
        final TextView text62 = (TextView) convertView.findViewById(R.id.text62);
        final TextView text63 = (TextView) convertView.findViewById(R.id.text63);
        final TextView text64 = (TextView) convertView.findViewById(R.id.text64);
        final TextView text65 = (TextView) convertView.findViewById(R.id.text65);
        final TextView text71 = (TextView) convertView.findViewById(R.id.text71);
        final TextView text72 = (TextView) convertView.findViewById(R.id.text72);
        final TextView text73 = (TextView) convertView.findViewById(R.id.text73);
        final TextView text74 = (TextView) convertView.findViewById(R.id.text74);
        final TextView text75 = (TextView) convertView.findViewById(R.id.text75);

        // Per-cell views that receive the entry's special_day string in showAllData.
        final TextView textSpecial11 = (TextView) convertView.findViewById(R.id.textSpecial11);
        final TextView textSpecial12 = (TextView) convertView.findViewById(R.id.textSpecial12);
        final TextView textSpecial13 = (TextView) convertView.findViewById(R.id.textSpecial13);
        final TextView textSpecial14 = (TextView) convertView.findViewById(R.id.textSpecial14);
        final TextView textSpecial15 = (TextView) convertView.findViewById(R.id.textSpecial15);
        final TextView textSpecial21 = (TextView) convertView.findViewById(R.id.textSpecial21);
        final TextView textSpecial22 = (TextView) convertView.findViewById(R.id.textSpecial22);
        final TextView textSpecial23 = (TextView) convertView.findViewById(R.id.textSpecial23);
        final TextView textSpecial24 = (TextView) convertView.findViewById(R.id.textSpecial24);
        final TextView textSpecial25 = (TextView) convertView.findViewById(R.id.textSpecial25);
        final TextView textSpecial31 = (TextView) convertView.findViewById(R.id.textSpecial31);
        final TextView textSpecial32 = (TextView) convertView.findViewById(R.id.textSpecial32);
        final TextView textSpecial33 = (TextView) convertView.findViewById(R.id.textSpecial33);
        final TextView textSpecial34 = (TextView) convertView.findViewById(R.id.textSpecial34);
        final TextView textSpecial35 = (TextView) convertView.findViewById(R.id.textSpecial35);
        final TextView textSpecial41 = (TextView) convertView.findViewById(R.id.textSpecial41);
        final TextView textSpecial42 = (TextView) convertView.findViewById(R.id.textSpecial42);
        final TextView textSpecial43 = (TextView) convertView.findViewById(R.id.textSpecial43);
        final TextView textSpecial44 = (TextView) convertView.findViewById(R.id.textSpecial44);
        final TextView textSpecial45 = (TextView) convertView.findViewById(R.id.textSpecial45);
        final TextView textSpecial51 = (TextView) convertView.findViewById(R.id.textSpecial51);
        final TextView textSpecial52 = (TextView) convertView.findViewById(R.id.textSpecial52);
        final TextView textSpecial53 = (TextView) convertView.findViewById(R.id.textSpecial53);
        final TextView textSpecial54 = (TextView) convertView.findViewById(R.id.textSpecial54);
        final TextView textSpecial55 = (TextView) convertView.findViewById(R.id.textSpecial55);
        final TextView textSpecial61 = (TextView) convertView.findViewById(R.id.textSpecial61);
        final TextView textSpecial62 = (TextView) convertView.findViewById(R.id.textSpecial62);
        final TextView textSpecial63 = (TextView) convertView.findViewById(R.id.textSpecial63);
        final TextView textSpecial64 = (TextView) convertView.findViewById(R.id.textSpecial64);
        final TextView textSpecial65 = (TextView) convertView.findViewById(R.id.textSpecial65);
        final TextView textSpecial71 = (TextView) convertView.findViewById(R.id.textSpecial71);
        final TextView textSpecial72 = (TextView) convertView.findViewById(R.id.textSpecial72);
        final TextView textSpecial73 = (TextView) convertView.findViewById(R.id.textSpecial73);
        final TextView textSpecial74 = (TextView) convertView.findViewById(R.id.textSpecial74);
        final TextView textSpecial75 = (TextView) convertView.findViewById(R.id.textSpecial75);

        // Per-cell views that show the label for the lunar marker code, or are hidden when the
        // code is "false" or empty.
        final TextView textAmavasya11 = (TextView) convertView.findViewById(R.id.textAmavasya11);
        final TextView textAmavasya12 = (TextView) convertView.findViewById(R.id.textAmavasya12);
        final TextView textAmavasya13 = (TextView) convertView.findViewById(R.id.textAmavasya13);
        final TextView textAmavasya14 = (TextView) convertView.findViewById(R.id.textAmavasya14);
        final TextView textAmavasya15 = (TextView) convertView.findViewById(R.id.textAmavasya15);
        final TextView textAmavasya21 = (TextView) convertView.findViewById(R.id.textAmavasya21);
        final TextView textAmavasya22 = (TextView) convertView.findViewById(R.id.textAmavasya22);
        final TextView textAmavasya23 = (TextView) convertView.findViewById(R.id.textAmavasya23);
        final TextView textAmavasya24 = (TextView) convertView.findViewById(R.id.textAmavasya24);
        final TextView textAmavasya25 = (TextView) convertView.findViewById(R.id.textAmavasya25);
        final TextView textAmavasya31 = (TextView) convertView.findViewById(R.id.textAmavasya31);
        final TextView textAmavasya32 = (TextView) convertView.findViewById(R.id.textAmavasya32);
        final TextView textAmavasya33 = (TextView) convertView.findViewById(R.id.textAmavasya33);
        final TextView textAmavasya34 = (TextView) convertView.findViewById(R.id.textAmavasya34);
        final TextView textAmavasya35 = (TextView) convertView.findViewById(R.id.textAmavasya35);
        final TextView textAmavasya41 = (TextView) convertView.findViewById(R.id.textAmavasya41);
        final TextView textAmavasya42 = (TextView) convertView.findViewById(R.id.textAmavasya42);
        final TextView textAmavasya43 = (TextView) convertView.findViewById(R.id.textAmavasya43);
        final TextView textAmavasya44 = (TextView) convertView.findViewById(R.id.textAmavasya44);
        final TextView textAmavasya45 = (TextView) convertView.findViewById(R.id.textAmavasya45);
        final TextView textAmavasya51 = (TextView) convertView.findViewById(R.id.textAmavasya51);
        final TextView textAmavasya52 = (TextView) convertView.findViewById(R.id.textAmavasya52);
        final TextView textAmavasya53 = (TextView) convertView.findViewById(R.id.textAmavasya53);
        final TextView textAmavasya54 = (TextView) convertView.findViewById(R.id.textAmavasya54);
        final TextView textAmavasya55 = (TextView) convertView.findViewById(R.id.textAmavasya55);
        final TextView textAmavasya61 = (TextView) convertView.findViewById(R.id.textAmavasya61);
        final TextView textAmavasya62 = (TextView) convertView.findViewById(R.id.textAmavasya62);
        final TextView textAmavasya63 = (TextView) convertView.findViewById(R.id.textAmavasya63);
        final TextView textAmavasya64 = (TextView) convertView.findViewById(R.id.textAmavasya64);
        final TextView textAmavasya65 = (TextView) convertView.findViewById(R.id.textAmavasya65);
        final TextView textAmavasya71 = (TextView) convertView.findViewById(R.id.textAmavasya71);
        final TextView textAmavasya72 = (TextView) convertView.findViewById(R.id.textAmavasya72);
        final TextView textAmavasya73 = (TextView) convertView.findViewById(R.id.textAmavasya73);
        final TextView textAmavasya74 = (TextView) convertView.findViewById(R.id.textAmavasya74);
        final TextView textAmavasya75 = (TextView) convertView.findViewById(R.id.textAmavasya75);

        // Cell containers; each receives the background drawable, the pulse animation for today
        // and a click listener.
        final LinearLayout l11=(LinearLayout)convertView.findViewById(R.id.l11);
        final LinearLayout l12=(LinearLayout)convertView.findViewById(R.id.l12);
        final LinearLayout l13=(LinearLayout)convertView.findViewById(R.id.l13);
        final LinearLayout l14=(LinearLayout)convertView.findViewById(R.id.l14);
        final LinearLayout l15=(LinearLayout)convertView.findViewById(R.id.l15);
        final LinearLayout l21=(LinearLayout)convertView.findViewById(R.id.l21);
        final LinearLayout l22=(LinearLayout)convertView.findViewById(R.id.l22);
        final LinearLayout l23=(LinearLayout)convertView.findViewById(R.id.l23);
        final LinearLayout l24=(LinearLayout)convertView.findViewById(R.id.l24);
        final LinearLayout l25=(LinearLayout)convertView.findViewById(R.id.l25);
        final LinearLayout l31=(LinearLayout)convertView.findViewById(R.id.l31);
        final LinearLayout l32=(LinearLayout)convertView.findViewById(R.id.l32);
        final LinearLayout l33=(LinearLayout)convertView.findViewById(R.id.l33);
        final LinearLayout l34=(LinearLayout)convertView.findViewById(R.id.l34);
        final LinearLayout l35=(LinearLayout)convertView.findViewById(R.id.l35);
        final LinearLayout l41=(LinearLayout)convertView.findViewById(R.id.l41);
        final LinearLayout l42=(LinearLayout)convertView.findViewById(R.id.l42);
        final LinearLayout l43=(LinearLayout)convertView.findViewById(R.id.l43);
        final LinearLayout l44=(LinearLayout)convertView.findViewById(R.id.l44);
        final LinearLayout l45=(LinearLayout)convertView.findViewById(R.id.l45);
        final LinearLayout l51=(LinearLayout)convertView.findViewById(R.id.l51);
        final LinearLayout l52=(LinearLayout)convertView.findViewById(R.id.l52);
        final LinearLayout l53=(LinearLayout)convertView.findViewById(R.id.l53);
        final LinearLayout l54=(LinearLayout)convertView.findViewById(R.id.l54);
        final LinearLayout l55=(LinearLayout)convertView.findViewById(R.id.l55);
        final LinearLayout l61=(LinearLayout)convertView.findViewById(R.id.l61);
        final LinearLayout l62=(LinearLayout)convertView.findViewById(R.id.l62);
        final LinearLayout l63=(LinearLayout)convertView.findViewById(R.id.l63);
        final LinearLayout l64=(LinearLayout)convertView.findViewById(R.id.l64);
        final LinearLayout l65=(LinearLayout)convertView.findViewById(R.id.l65);
        final LinearLayout l71=(LinearLayout)convertView.findViewById(R.id.l71);
        final LinearLayout l72=(LinearLayout)convertView.findViewById(R.id.l72);
        final LinearLayout l73=(LinearLayout)convertView.findViewById(R.id.l73);
        final LinearLayout l74=(LinearLayout)convertView.findViewById(R.id.l74);
        final LinearLayout l75=(LinearLayout)convertView.findViewById(R.id.l75);

        // One try covers all 35 calls, so any exception that showAllData does not catch itself,
        // such as a ClassCastException when the host is not a MainActivity or a
        // NumberFormatException from parsing a date, skips every remaining cell while the view is
        // still returned with those cells as inflated.
        try {

            // The same month number 4 is passed to every showAllData call below, where it is
            // compared with CommonUtils.getSystemMonth() and turned into a month name; the two
            // values must stay in step.
            JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(4);

            // Each call passes the cell's four views, the key matching its id, the month, and the
            // row number as the day; showAllData turns that day into a weekday name, so all five
            // cells of a row share one weekday. For example key "34" is row 3, column 4, day 3.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",4,1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",4,1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",4,1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",4,1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",4,1);
            showAllData(text21,textAmavasya21,l21,textSpecial21,jobj,"21",4,2);
            showAllData(text22,textAmavasya22,l22,textSpecial22,jobj,"22",4,2);
            showAllData(text23,textAmavasya23,l23,textSpecial23,jobj,"23",4,2);
            showAllData(text24,textAmavasya24,l24,textSpecial24,jobj,"24",4,2);
            showAllData(text25,textAmavasya25,l25,textSpecial25,jobj,"25",4,2);
            showAllData(text31,textAmavasya31,l31,textSpecial31,jobj,"31",4,3);
            showAllData(text32,textAmavasya32,l32,textSpecial32,jobj,"32",4,3);
            showAllData(text33,textAmavasya33,l33,textSpecial33,jobj,"33",4,3);
            showAllData(text34,textAmavasya34,l34,textSpecial34,jobj,"34",4,3);
            showAllData(text35,textAmavasya35,l35,textSpecial35,jobj,"35",4,3);
            showAllData(text41,textAmavasya41,l41,textSpecial41,jobj,"41",4,4);
            showAllData(text42,textAmavasya42,l42,textSpecial42,jobj,"42",4,4);
            showAllData(text43,textAmavasya43,l43,textSpecial43,jobj,"43",4,4);
            showAllData(text44,textAmavasya44,l44,textSpecial44,jobj,"44",4,4);
            showAllData(text45,textAmavasya45,l45,textSpecial45,jobj,"45",4,4);
            showAllData(text51,textAmavasya51,l51,textSpecial51,jobj,"51",4,5);
            showAllData(text52,textAmavasya52,l52,textSpecial52,jobj,"52",4,5);
            showAllData(text53,textAmavasya53,l53,textSpecial53,jobj,"53",4,5);
            showAllData(text54,textAmavasya54,l54,textSpecial54,jobj,"54",4,5);
            showAllData(text55,textAmavasya55,l55,textSpecial55,jobj,"55",4,5);
            showAllData(text61,textAmavasya61,l61,textSpecial61,jobj,"61",4,6);
            showAllData(text62,textAmavasya62,l62,textSpecial62,jobj,"62",4,6);
            showAllData(text63,textAmavasya63,l63,textSpecial63,jobj,"63",4,6);
            showAllData(text64,textAmavasya64,l64,textSpecial64,jobj,"64",4,6);
            showAllData(text65,textAmavasya65,l65,textSpecial65,jobj,"65",4,6);
            showAllData(text71,textAmavasya71,l71,textSpecial71,jobj,"71",4,7);
            showAllData(text72,textAmavasya72,l72,textSpecial72,jobj,"72",4,7);
            showAllData(text73,textAmavasya73,l73,textSpecial73,jobj,"73",4,7);
            showAllData(text74,textAmavasya74,l74,textSpecial74,jobj,"74",4,7);
            showAllData(text75,textAmavasya75,l75,textSpecial75,jobj,"75",4,7);
        }
        catch(Exception ex)
        {

        }

        // Returned whether or not filling the cells succeeded.
        return convertView;
    }

    /**
     * Reads the marathi.json asset into one string; returns null when opening or reading the asset
     * throws an IOException.
     */
    public String loadMarathi() {
        String json = null;
        try
        {

            InputStream is = getActivity().getAssets().open("marathi.json");

            // The buffer is sized from available() and filled by a single read call, so the result
            // holds what that one read returned.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);

            is.close();

            // Bytes are decoded as UTF-8 so Devanagari text in the asset survives the conversion.
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            ex.printStackTrace();

        }
        return json;
    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onButtonPressed(Uri uri) {
    }

    /**
     * Both lifecycle overrides only delegate to the superclass and add no behaviour.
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
     * Fills one cell from jobj's entry under num: date text, special-day text, lunar marker label,
     * background and click dialog. month feeds the dialog title and the today check; day is the
     * row number turned into a weekday name.
     */
    public void showAllData(final TextView dateText, final TextView amavasyaText, LinearLayout l, final TextView textSpecial, JSONObject jobj, final String num, int month, int day)
    {
        // Only JSONException is caught here; a NumberFormatException or an out-of-range array
        // index further down escapes to the try in onCreateView.
        try {
            // Computed once and captured by both click listeners below, which then use it when
            // showing the dialog.
            final String dayofweek = MarathiHelper.getDayofWeek(day);
            // Each getString throws JSONException when the key num or the field is missing.
            // Because "other" is read before the date is set, a missing "other" leaves the date
            // blank, while a later missing field leaves the date shown but no listeners,
            // visibility changes or background applied.
            final String rashidata = jobj.getJSONObject(num).getString("other");
            dateText.setText(jobj.getJSONObject(num).getString("value"));
            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");
            // The displayed "value" string, read back from the view; it drives the empty-cell
            // check, the today comparison and the dialog title.
            final String str75 =dateText.getText().toString();
            // Tapping the container builds a label and opens MainActivity's dialog for this date.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog text is the date, a space, the Marathi month name, a "$"
                    // separator and the label, passed together with the weekday, the "other" text
                    // and marathi_day.
                    String new_str = "";
                    // If building the label throws, for instance getResources() with an
                    // IllegalStateException once the fragment is detached, the catch still opens
                    // the dialog with a blank label.
                    try {

                        // Label precedence: a non-empty festivals string wins, then a non-empty
                        // special_day, and only then the lunar marker code.
                        if(festival75.equals(""))
                        {
                            if(spd75.equals(""))
                            {
                                // Marker codes map to labels: P, A, S, G and E to fixed Devanagari
                                // strings, D to the shubh_divas resource; "false" and any other
                                // code give a single space.
                                if(amp75.equals("P"))
                                    new_str = "पौर्णिमा";
                                else if(amp75.equals("A"))
                                    new_str = "आमावस्या";
                                else if(amp75.equals("S"))
                                    new_str = "संकष्टी चतुर्थी";
                                else if(amp75.equals("G"))
                                    new_str = "गणेश चतुर्थी";
                                else if(amp75.equals("E"))
                                    new_str = "एकादशी";
                                else if(amp75.equals("D"))
                                    new_str = getResources().getString(R.string.shubh_divas);
                                else if(amp75.equals("false"))
                                    new_str = " ";
                                else
                                    new_str = " ";
                            }
                            else {
                                // Reads special_day again from jobj; it is the same string already
                                // held in spd75, so a JSONException here is not expected once the
                                // reads above succeeded.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        }
                        else {
                            new_str = festival75;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " "+ MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }
                    catch(Exception ex)
                    {
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " "+ MarathiHelper.convertToMarathiMonth(month) + "$" + " ", dayofweek, rashidata, marathi_day);
                    }
                }
            });

            // Same label logic and dialog as the container listener, so tapping the date text or
            // the cell gives the same result; a change to one listener must be repeated in the
            // other.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Label starts empty and is replaced by whichever branch below applies; the
                    // catch falls back to a blank label.
                    String new_str = "";
                    try {

                        // Same precedence as above: festival, then special_day, then marker code.
                        if(festival75.equals(""))
                        {
                            if(spd75.equals(""))
                            {
                                // Same code-to-label mapping as the container listener; unknown
                                // codes give a single space.
                                if(amp75.equals("P"))
                                    new_str = "पौर्णिमा";
                                else if(amp75.equals("A"))
                                    new_str = "आमावस्या";
                                else if(amp75.equals("S"))
                                    new_str = "संकष्टी चतुर्थी";
                                else if(amp75.equals("G"))
                                    new_str = "गणेश चतुर्थी";
                                else if(amp75.equals("E"))
                                    new_str = "एकादशी";
                                else if(amp75.equals("D"))
                                    new_str = getResources().getString(R.string.shubh_divas);
                                else if(amp75.equals("false"))
                                    new_str = " ";
                                else
                                    new_str = " ";
                            }
                            else {
                                // Same re-read of special_day as in the container listener.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        }
                        else {
                            new_str = festival75;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(str75 + " "+ MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }
                    catch(Exception ex)
                    {
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " "+ MarathiHelper.convertToMarathiMonth(month) + "$" + " ", dayofweek, rashidata, marathi_day);
                    }
                }
            });
            // An empty date value marks a padding cell outside the month: all three texts are
            // hidden and the cell is given the dummy_back background.
            if(str75.equals("")) {
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                // Disabled views do not deliver clicks, so the listeners attached above stay
                // silent for padding cells.
                dateText.setEnabled(false);
                l.setEnabled(false);

            }
            else
            {
                // Enabled state and visibility are set explicitly for real dates, mirroring the
                // padding branch.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                textSpecial.setText(spd75);
                // The marker label uses string resources here, unlike the hardcoded strings in the
                // dialog; an unknown code matches no branch and leaves amavasyaText visible with
                // its inflated text.
                if(amp75.equals("A"))
                {
                    amavasyaText.setText(getResources().getString(R.string.amavasya));
                }
                else if(amp75.equals("P"))
                {
                    amavasyaText.setText(getResources().getString(R.string.pornima));
                }
                else if(amp75.equals("S"))
                {
                    amavasyaText.setText(getResources().getString(R.string.sankashti_chaturthi));
                }
                else if(amp75.equals("G"))
                {
                    amavasyaText.setText(getResources().getString(R.string.ganesh_chaturthi));
                }
                else if(amp75.equals("E"))
                {
                    amavasyaText.setText(getResources().getString(R.string.ekadashi));
                }
                else if (amp75.equals("D"))
                {
                    amavasyaText.setText(getResources().getString(R.string.shubh_divas));
                }
                else if(amp75.equals("false")||amp75.equals(""))
                {
                    // Codes "false" or empty mean no lunar event, so the label view is hidden.
                    amavasyaText.setVisibility(View.GONE);
                }
                // Today check: the displayed date must equal today's day of month in Marathi
                // digits, and only then is the month compared. The pulse runs only when both
                // match; the colouring below is identical in both outer branches.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {
                    if (CommonUtils.getSystemMonth() == month) {
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(pulse);
                    }

                    // Only the exact string "true" counts as a holiday; the date turns red and the
                    // red background set is used.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        // The displayed digits are converted back to Western digits and parsed,
                        // and the number indexes the background arrays; for date 15 the cell gets
                        // red_backs[15]. The arrays must therefore reach at least the largest date
                        // in the month.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        // Non-holiday dates keep their default text colour and take the matching
                        // green background, indexed the same way.
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                } else {


                    // Same holiday colouring as above, for dates that are not today, without the
                    // pulse.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        // Non-holiday, not-today dates use green_backs indexed by the parsed date
                        // number.
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }
            }
        }
        catch(JSONException ex)
        {

        }

    }

}
