/*
 * Shows one month as a tappable grid of day cells. onCreateView inflates the shared grid layout
 * and looks up four views for each of the 35 cells: the date text, the lunar-day text, the
 * special-day text and the cell's container. It fetches the month's JSON from the hosting
 * MainActivity and passes each cell to showAllData with a two-digit key such as "34". showAllData
 * fills the cell, hides cells with no date, colours holidays, pulses today's cell and attaches tap
 * handlers that open the activity's dialog. Each step runs in a try block that swallows failures,
 * so a bad cell or missing data leaves the grid partly filled instead of crashing.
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
 * A simple {@link Fragment} subclass showing the calendar grid for May.
 * Use the {@link MayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MayFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; stays null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor when restoring
     * state, so any setup data must travel in the arguments bundle rather than in constructor
     * parameters.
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
        // The values go into the arguments bundle rather than into fields, because the framework
        // restores the bundle when it re-creates the fragment, while fields set here would be
        // lost.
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
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance, so both fields are then left null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

      
        // Inflates the grid layout that declares every text and container id looked up below.
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View convertView = inflater.inflate(R.layout.fragment_january, container, false);


        // Cell views are named by a two-digit row-column suffix, seven rows of five. The same
        // suffix is the JSON key for that cell, and its first digit is passed to showAllData as
        // the day.
        TextView text11, text12, text13, text14, text15;
        TextView text21, text22, text23, text24, text25;
        TextView text31, text32, text33, text34, text35;
        TextView text41, text42, text43, text44, text45;
        TextView text51, text52, text53, text54, text55;
        TextView text61, text62, text63, text64, text65;
        TextView text71, text72, text73, text74, text75;


        // Per-cell views that show the special_day text from the JSON.
        TextView textSpecial11, textSpecial12, textSpecial13, textSpecial14, textSpecial15;
        TextView textSpecial21, textSpecial22, textSpecial23, textSpecial24, textSpecial25;
        TextView textSpecial31, textSpecial32, textSpecial33, textSpecial34, textSpecial35;
        TextView textSpecial41, textSpecial42, textSpecial43, textSpecial44, textSpecial45;
        TextView textSpecial51, textSpecial52, textSpecial53, textSpecial54, textSpecial55;
        TextView textSpecial61, textSpecial62, textSpecial63, textSpecial64, textSpecial65;
        TextView textSpecial71, textSpecial72, textSpecial73, textSpecial74, textSpecial75;

        // Per-cell views that show the label for the is_amavasya_pornima code.
        TextView textAmavasya11, textAmavasya12, textAmavasya13, textAmavasya14, textAmavasya15;
        TextView textAmavasya21, textAmavasya22, textAmavasya23, textAmavasya24, textAmavasya25;
        TextView textAmavasya31, textAmavasya32, textAmavasya33, textAmavasya34, textAmavasya35;
        TextView textAmavasya41, textAmavasya42, textAmavasya43, textAmavasya44, textAmavasya45;
        TextView textAmavasya51, textAmavasya52, textAmavasya53, textAmavasya54, textAmavasya55;
        TextView textAmavasya61, textAmavasya62, textAmavasya63, textAmavasya64, textAmavasya65;
        TextView textAmavasya71, textAmavasya72, textAmavasya73, textAmavasya74, textAmavasya75;

        // Per-cell containers; each one receives the background drawable, the tap handler and the
        // pulse animation.
        LinearLayout l11,l12,l13,l14,l15;
        LinearLayout l21,l22,l23,l24,l25;
        LinearLayout l31,l32,l33,l34,l35;
        LinearLayout l41,l42,l43,l44,l45;
        LinearLayout l51,l52,l53,l54,l55;
        LinearLayout l61,l62,l63,l64,l65;
        LinearLayout l71,l72,l73,l74,l75;


        // findViewById returns null for an id the inflated layout lacks. The resulting
        // NullPointerException inside showAllData is not a JSONException, so it reaches the catch
        // below and stops the remaining cells from being filled.
        text11 = (TextView) convertView.findViewById(R.id.text11);
        text12 = (TextView) convertView.findViewById(R.id.text12);
        text13 = (TextView) convertView.findViewById(R.id.text13);
        text14 = (TextView) convertView.findViewById(R.id.text14);
        text15 = (TextView) convertView.findViewById(R.id.text15);

        text21 = (TextView) convertView.findViewById(R.id.text21);
        text22 = (TextView) convertView.findViewById(R.id.text22);
        text23 = (TextView) convertView.findViewById(R.id.text23);
        text24 = (TextView) convertView.findViewById(R.id.text24);
        text25 = (TextView) convertView.findViewById(R.id.text25);

        text31 = (TextView) convertView.findViewById(R.id.text31);
        text32 = (TextView) convertView.findViewById(R.id.text32);
        text33 = (TextView) convertView.findViewById(R.id.text33);
        text34 = (TextView) convertView.findViewById(R.id.text34);
        text35 = (TextView) convertView.findViewById(R.id.text35);

        text41 = (TextView) convertView.findViewById(R.id.text41);
        text42 = (TextView) convertView.findViewById(R.id.text42);
        text43 = (TextView) convertView.findViewById(R.id.text43);
        text44 = (TextView) convertView.findViewById(R.id.text44);
        text45 = (TextView) convertView.findViewById(R.id.text45);

        text51 = (TextView) convertView.findViewById(R.id.text51);
        text52 = (TextView) convertView.findViewById(R.id.text52);
        text53 = (TextView) convertView.findViewById(R.id.text53);
        text54 = (TextView) convertView.findViewById(R.id.text54);
        text55 = (TextView) convertView.findViewById(R.id.text55);

        text61 = (TextView) convertView.findViewById(R.id.text61);
        text62 = (TextView) convertView.findViewById(R.id.text62);
        text63 = (TextView) convertView.findViewById(R.id.text63);
        text64 = (TextView) convertView.findViewById(R.id.text64);
        text65 = (TextView) convertView.findViewById(R.id.text65);

        text71 = (TextView) convertView.findViewById(R.id.text71);
        text72 = (TextView) convertView.findViewById(R.id.text72);
        text73 = (TextView) convertView.findViewById(R.id.text73);
        text74 = (TextView) convertView.findViewById(R.id.text74);
        text75 = (TextView) convertView.findViewById(R.id.text75);



        // Same lookup for the special-day views, in the same row-column order.
        textSpecial11 = (TextView) convertView.findViewById(R.id.textSpecial11);
        textSpecial12 = (TextView) convertView.findViewById(R.id.textSpecial12);
        textSpecial13 = (TextView) convertView.findViewById(R.id.textSpecial13);
        textSpecial14 = (TextView) convertView.findViewById(R.id.textSpecial14);
        textSpecial15 = (TextView) convertView.findViewById(R.id.textSpecial15);

        textSpecial21 = (TextView) convertView.findViewById(R.id.textSpecial21);
        textSpecial22 = (TextView) convertView.findViewById(R.id.textSpecial22);
        textSpecial23 = (TextView) convertView.findViewById(R.id.textSpecial23);
        textSpecial24 = (TextView) convertView.findViewById(R.id.textSpecial24);
        textSpecial25 = (TextView) convertView.findViewById(R.id.textSpecial25);

        textSpecial31 = (TextView) convertView.findViewById(R.id.textSpecial31);
        textSpecial32 = (TextView) convertView.findViewById(R.id.textSpecial32);
        textSpecial33 = (TextView) convertView.findViewById(R.id.textSpecial33);
        textSpecial34 = (TextView) convertView.findViewById(R.id.textSpecial34);
        textSpecial35 = (TextView) convertView.findViewById(R.id.textSpecial35);

        textSpecial41 = (TextView) convertView.findViewById(R.id.textSpecial41);
        textSpecial42 = (TextView) convertView.findViewById(R.id.textSpecial42);
        textSpecial43 = (TextView) convertView.findViewById(R.id.textSpecial43);
        textSpecial44 = (TextView) convertView.findViewById(R.id.textSpecial44);
        textSpecial45 = (TextView) convertView.findViewById(R.id.textSpecial45);

        textSpecial51 = (TextView) convertView.findViewById(R.id.textSpecial51);
        textSpecial52 = (TextView) convertView.findViewById(R.id.textSpecial52);
        textSpecial53 = (TextView) convertView.findViewById(R.id.textSpecial53);
        textSpecial54 = (TextView) convertView.findViewById(R.id.textSpecial54);
        textSpecial55 = (TextView) convertView.findViewById(R.id.textSpecial55);

        textSpecial61 = (TextView) convertView.findViewById(R.id.textSpecial61);
        textSpecial62 = (TextView) convertView.findViewById(R.id.textSpecial62);
        textSpecial63 = (TextView) convertView.findViewById(R.id.textSpecial63);
        textSpecial64 = (TextView) convertView.findViewById(R.id.textSpecial64);
        textSpecial65 = (TextView) convertView.findViewById(R.id.textSpecial65);

        textSpecial71 = (TextView) convertView.findViewById(R.id.textSpecial71);
        textSpecial72 = (TextView) convertView.findViewById(R.id.textSpecial72);
        textSpecial73 = (TextView) convertView.findViewById(R.id.textSpecial73);
        textSpecial74 = (TextView) convertView.findViewById(R.id.textSpecial74);
        textSpecial75 = (TextView) convertView.findViewById(R.id.textSpecial75);


        // Same lookup for the lunar-day label views.
        textAmavasya11 = (TextView) convertView.findViewById(R.id.textAmavasya11);
        textAmavasya12 = (TextView) convertView.findViewById(R.id.textAmavasya12);
        textAmavasya13 = (TextView) convertView.findViewById(R.id.textAmavasya13);
        textAmavasya14 = (TextView) convertView.findViewById(R.id.textAmavasya14);
        textAmavasya15 = (TextView) convertView.findViewById(R.id.textAmavasya15);

        textAmavasya21 = (TextView) convertView.findViewById(R.id.textAmavasya21);
        textAmavasya22 = (TextView) convertView.findViewById(R.id.textAmavasya22);
        textAmavasya23 = (TextView) convertView.findViewById(R.id.textAmavasya23);
        textAmavasya24 = (TextView) convertView.findViewById(R.id.textAmavasya24);
        textAmavasya25 = (TextView) convertView.findViewById(R.id.textAmavasya25);

        textAmavasya31 = (TextView) convertView.findViewById(R.id.textAmavasya31);
        textAmavasya32 = (TextView) convertView.findViewById(R.id.textAmavasya32);
        textAmavasya33 = (TextView) convertView.findViewById(R.id.textAmavasya33);
        textAmavasya34 = (TextView) convertView.findViewById(R.id.textAmavasya34);
        textAmavasya35 = (TextView) convertView.findViewById(R.id.textAmavasya35);

        textAmavasya41 = (TextView) convertView.findViewById(R.id.textAmavasya41);
        textAmavasya42 = (TextView) convertView.findViewById(R.id.textAmavasya42);
        textAmavasya43 = (TextView) convertView.findViewById(R.id.textAmavasya43);
        textAmavasya44 = (TextView) convertView.findViewById(R.id.textAmavasya44);
        textAmavasya45 = (TextView) convertView.findViewById(R.id.textAmavasya45);

        textAmavasya51 = (TextView) convertView.findViewById(R.id.textAmavasya51);
        textAmavasya52 = (TextView) convertView.findViewById(R.id.textAmavasya52);
        textAmavasya53 = (TextView) convertView.findViewById(R.id.textAmavasya53);
        textAmavasya54 = (TextView) convertView.findViewById(R.id.textAmavasya54);
        textAmavasya55 = (TextView) convertView.findViewById(R.id.textAmavasya55);

        textAmavasya61 = (TextView) convertView.findViewById(R.id.textAmavasya61);
        textAmavasya62 = (TextView) convertView.findViewById(R.id.textAmavasya62);
        textAmavasya63 = (TextView) convertView.findViewById(R.id.textAmavasya63);
        textAmavasya64 = (TextView) convertView.findViewById(R.id.textAmavasya64);
        textAmavasya65 = (TextView) convertView.findViewById(R.id.textAmavasya65);

        textAmavasya71 = (TextView) convertView.findViewById(R.id.textAmavasya71);
        textAmavasya72 = (TextView) convertView.findViewById(R.id.textAmavasya72);
        textAmavasya73 = (TextView) convertView.findViewById(R.id.textAmavasya73);
        textAmavasya74 = (TextView) convertView.findViewById(R.id.textAmavasya74);
        textAmavasya75 = (TextView) convertView.findViewById(R.id.textAmavasya75);

        // Same lookup for the cell containers that carry backgrounds and click handlers.
        l11=(LinearLayout) convertView.findViewById(R.id.l11);
        l12=(LinearLayout) convertView.findViewById(R.id.l12);
        l13=(LinearLayout) convertView.findViewById(R.id.l13);
        l14=(LinearLayout) convertView.findViewById(R.id.l14);
        l15=(LinearLayout) convertView.findViewById(R.id.l15);

        l21=(LinearLayout) convertView.findViewById(R.id.l21);
        l22=(LinearLayout) convertView.findViewById(R.id.l22);
        l23=(LinearLayout) convertView.findViewById(R.id.l23);
        l24=(LinearLayout) convertView.findViewById(R.id.l24);
        l25=(LinearLayout) convertView.findViewById(R.id.l25);

        l31=(LinearLayout) convertView.findViewById(R.id.l31);
        l32=(LinearLayout) convertView.findViewById(R.id.l32);
        l33=(LinearLayout) convertView.findViewById(R.id.l33);
        l34=(LinearLayout) convertView.findViewById(R.id.l34);
        l35=(LinearLayout) convertView.findViewById(R.id.l35);

        l41=(LinearLayout) convertView.findViewById(R.id.l41);
        l42=(LinearLayout) convertView.findViewById(R.id.l42);
        l43=(LinearLayout) convertView.findViewById(R.id.l43);
        l44=(LinearLayout) convertView.findViewById(R.id.l44);
        l45=(LinearLayout) convertView.findViewById(R.id.l45);

        l51=(LinearLayout) convertView.findViewById(R.id.l51);
        l52=(LinearLayout) convertView.findViewById(R.id.l52);
        l53=(LinearLayout) convertView.findViewById(R.id.l53);
        l54=(LinearLayout) convertView.findViewById(R.id.l54);
        l55=(LinearLayout) convertView.findViewById(R.id.l55);

        l61=(LinearLayout) convertView.findViewById(R.id.l61);
        l62=(LinearLayout) convertView.findViewById(R.id.l62);
        l63=(LinearLayout) convertView.findViewById(R.id.l63);
        l64=(LinearLayout) convertView.findViewById(R.id.l64);
        l65=(LinearLayout) convertView.findViewById(R.id.l65);

        l71=(LinearLayout) convertView.findViewById(R.id.l71);
        l72=(LinearLayout) convertView.findViewById(R.id.l72);
        l73=(LinearLayout) convertView.findViewById(R.id.l73);
        l74=(LinearLayout) convertView.findViewById(R.id.l74);
        l75=(LinearLayout) convertView.findViewById(R.id.l75);

        try
        {
            // The cast assumes the host activity is MainActivity. A ClassCastException here, or
            // any exception from a later call, is swallowed by the empty catch, and the grid keeps
            // whatever cells were filled before it.
            JSONObject jobj = ((MainActivity)getActivity()).getMonthObject(4);

            // The argument 4 is used for the month lookup here, for the month name in the dialog
            // and for the today comparison inside showAllData, so all three numbering schemes must
            // agree. The cells are filled in order, 11 through 75.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",4,1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",4,1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",4,1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",4,1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",4,1);

            // From here on the last argument follows the key's first digit, 2 for keys "21" to
            // "25", and showAllData turns it into the weekday name.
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
        catch (Exception e)
        {

        }

        // The view is returned even if filling failed, so the screen still shows the layout as
        // inflated.
        return convertView;
    }

    /**
     * Reads the marathi.json asset as one UTF-8 string. The buffer is sized from available() and
     * filled with a single read.
     */
    public String loadMarathi() {
        String json = null;
        try {
            // Assets are read through the activity, so this must run while the fragment is
            // attached; getActivity() is null otherwise.
            InputStream is = getActivity().getAssets().open("marathi.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoding as UTF-8 keeps multi-byte Devanagari text in the asset intact.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            // An IOException does not propagate; callers get null and must check for it.
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        // Only defers to the framework; no listener or context is kept here.
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Only defers to the framework; nothing is held that would need releasing on detach.
        super.onDetach();
    }


    /**
     * Fills a single cell from jobj's entry under num and wires its taps. Every field is read
     * before either listener is attached, so a missing key or field throws a JSONException at that
     * read. The catch at the end swallows it, leaving the cell without handlers and possibly with
     * only its date set. Exceptions of other types are not caught here and reach onCreateView.
     */
    public void showAllData(final TextView dateText,TextView amavasyaText,LinearLayout l,TextView textSpecial,final JSONObject jobj,final String num,final int month,final int day){

        try {
            // The weekday name comes from the day argument alone, not from the JSON, so it depends
            // only on which row the cell is in.
            final String dayofweek = MarathiHelper.getDayofWeek(day);
            // The "other" field is passed unchanged to the dialog as its third argument.
            final String rashidata = jobj.getJSONObject(num).getString("other");
            dateText.setText(jobj.getJSONObject(num).getString("value"));

            // These values are captured as finals for the click listeners. The later checks
            // compare them literally, so is_holiday must be exactly "true" and the lunar codes are
            // single uppercase letters.
            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");
            // The date is read back from the view after setText, so str75 is exactly the "value"
            // string. It drives the empty-cell test, the today test and the dialog heading.
            final String str75 = dateText.getText().toString();
            // The container and the date text get identical handlers (see below), so tapping
            // anywhere in the cell opens the same dialog.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        String new_str = "";
                        // The dialog detail is chosen by priority: a non-empty festival wins, then
                        // a non-empty special_day, then the lunar code. For example, festival ""
                        // and special_day "X" gives "X" whatever the code is.
                        if(festival75.equals(""))
                        {
                            if(spd75.equals(""))
                            {
                                if(amp75.equals("P"))
                                {
                                    // Codes P, A, S, G and E map to fixed Marathi labels, and D
                                    // maps to a string resource. The amavasyaText switch further
                                    // down maps the same codes, so a new code must be added in
                                    // both listeners and there.
                                    new_str = "पौर्णिमा";
                                }
                                else if(amp75.equals("A"))
                                {
                                    new_str = "आमावस्या";
                                }
                                else if(amp75.equals("S"))
                                {
                                    new_str = "संकष्टी चतुर्थी";
                                }
                                else if(amp75.equals("G"))
                                {
                                    new_str = "गणेश चतुर्थी";
                                }
                                else if(amp75.equals("E"))
                                {
                                    new_str = "एकादशी";
                                }
                                else if(amp75.equals("D"))
                                {
                                    new_str = getResources().getString(R.string.shubh_divas);
                                }
                                else if(amp75.equals("false"))
                                {
                                    // "false" and any unrecognised code both give a single space,
                                    // so the text after the "$" separator is never empty.
                                    new_str = " ";
                                }
                                else
                                {
                                    new_str = " ";
                                }

                            }
                            else
                            {
                                // Re-reads special_day from the JSON instead of using spd75. If
                                // that lookup throws, the catch still opens the dialog with the
                                // date and a blank detail.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        }
                        else
                        {
                            new_str = festival75;
                        }

                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);
                    }
                    catch (Exception e)
                    {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);

                    }


                }
            });

            // Same selection as the container's listener, repeated so that a tap on the date text,
            // which has its own listener, shows the same dialog.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any exception while choosing the detail falls back to the dialog with "$ "
                    // and no detail text.
                    try{
                String new_str = "";
                // Festival first, then special_day, then the lunar code, in the same order as the
                // container's handler.
                if(festival75.equals(""))
                {
                    if(spd75.equals(""))
                    {
                        if(amp75.equals("P"))
                        {
                            // These code-to-label mappings must stay identical to the container's
                            // handler, or the two tap targets would disagree.
                            new_str = "पौर्णिमा";
                        }
                        else if(amp75.equals("A"))
                        {
                            new_str = "आमावस्या";
                        }
                        else if(amp75.equals("S"))
                        {
                            new_str = "संकष्टी चतुर्थी";
                        }
                        else if(amp75.equals("G"))
                        {
                            new_str = "गणेश चतुर्थी";
                        }
                        else if(amp75.equals("E"))
                        {
                            new_str = "एकादशी";
                        }
                        else if(amp75.equals("D"))
                        {
                            new_str = getResources().getString(R.string.shubh_divas);
                        }
                        else if(amp75.equals("false"))
                        {
                            // An unknown code is treated like "false" and gives a single space.
                            new_str = " ";
                        }
                        else
                        {
                            new_str = " ";
                        }

                    }
                    else
                    {
                        // Reads special_day from the JSON again; a failure here lands in the
                        // fallback dialog below.
                        new_str = jobj.getJSONObject(num).getString("special_day");
                    }
                }
                else
                {
                    new_str = festival75;
                }


                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);
                    }
                    catch (Exception e)
                    {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);

                    }
                }
            });

            // An empty "value" marks a padding cell outside the month. Its texts are hidden, it
            // gets the placeholder background, and it is disabled so the listeners attached above
            // never fire for it.
            if(str75.equals(""))
            {
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                // Placeholder background for cells without a date, so they look different from
                // real days.
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            }
            else {
                // Both branches set visibility and enabled state explicitly, so a cell's final
                // state depends only on its own value.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // special_day is shown as-is; an empty string leaves the view visible but blank.
                textSpecial.setText(spd75);

                // The lunar code picks a label resource. "false" or an empty code hides the view.
                // Any other code leaves the view visible with whatever text the layout gave it.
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
                } else if (amp75.equals("false") || amp75.equals("")) {
                    amavasyaText.setVisibility(View.GONE);
                }


                // A cell counts as today when its displayed date equals the system day converted
                // to Marathi numerals. The pulse also needs getSystemMonth() to equal month, so a
                // date match in another month only changes the colour, which is the same as for
                // any other day.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {
                    if(CommonUtils.getSystemMonth()==month) {
                        // The pulse animation is loaded per matching cell and starts immediately
                        // on the container.
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);

                        l.startAnimation(pulse);
                    }
                    // A holiday ("true" exactly) turns the date text red and uses the red
                    // background set. Other days keep the layout's text colour and use the green
                    // set.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        // The displayed date is converted back to Western digits and parsed to an
                        // index into the background arrays; for example, a cell showing date 12
                        // uses entry 12. A parse failure or an index past the array end is not a
                        // JSONException, so it escapes to onCreateView and stops the remaining
                        // cells.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        // Each background array needs an entry at every date index that can appear
                        // in a month.
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {

                        // Non-holiday path of the today branch: same index calculation, green
                        // background set, text colour left unchanged.
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                } else {
                    // Cells that are not today are coloured exactly as in the today branch; only
                    // the pulse differs.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        // Non-holiday cells that are not today: date index into the green set, no
                        // text colour change.
                        String txt = dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }

                }
            }

        }
        catch (JSONException e)
        {

        }

    }

}
