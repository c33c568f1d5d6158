/*
 * Fills a calendar grid of 35 day cells from a JSON object that MainActivity supplies for month
 * index 7, and opens MainActivity's detail dialog when a cell is tapped. onCreateView inflates the
 * grid layout and looks up four views per cell: the date text, the special-day text, the amavasya
 * text and the enclosing LinearLayout. It hands each set of views to showAllData with that cell's
 * two-digit key. showAllData reads the cell's entry and sets its text, visibility, colours and a
 * numbered background. It also installs click listeners that build the dialog label from the
 * festival, special-day and lunar-day fields, in that order of priority. The views and JSON values
 * reach those listeners only through captured final locals.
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

public class AugustFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the argument bundle values, set in onCreate; they stay null when the fragment has
     * no arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment, so
     * data must travel through the arguments bundle rather than constructor parameters.
     */
    public AugustFragment() {

    }

    /**
     * Puts both strings in the arguments bundle so that they survive recreation and are read back
     * in onCreate.
     */
    public static AugustFragment newInstance(String param1, String param2) {
        AugustFragment fragment = new AugustFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built with the bare constructor; in
        // that case both fields are left null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the grid and fills all 35 cells synchronously before returning, so the cells
     * already hold their data on first display.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The grid uses the fragment_january layout; only the month number passed to
        // getMonthObject and showAllData below makes it show this month's data.
        View view = inflater.inflate(R.layout.fragment_january, container, false);

        // Each id ends in the same two digits as the JSON key passed for that cell below, so
        // text11, textSpecial11, textAmavasya11 and l11 all belong to key "11".
        final TextView text11 = (TextView) view.findViewById(R.id.text11);
        final TextView text12 = (TextView) view.findViewById(R.id.text12);
        final TextView text13 = (TextView) view.findViewById(R.id.text13);
        final TextView text14 = (TextView) view.findViewById(R.id.text14);
        final TextView text15 = (TextView) view.findViewById(R.id.text15);
        final TextView text21 = (TextView) view.findViewById(R.id.text21);
        final TextView text22 = (TextView) view.findViewById(R.id.text22);
        final TextView text23 = (TextView) view.findViewById(R.id.text23);
        final TextView text24 = (TextView) view.findViewById(R.id.text24);
        final TextView text25 = (TextView) view.findViewById(R.id.text25);
        final TextView text31 = (TextView) view.findViewById(R.id.text31);
        final TextView text32 = (TextView) view.findViewById(R.id.text32);
        final TextView text33 = (TextView) view.findViewById(R.id.text33);
        final TextView text34 = (TextView) view.findViewById(R.id.text34);
        final TextView text35 = (TextView) view.findViewById(R.id.text35);
        final TextView text41 = (TextView) view.findViewById(R.id.text41);
        final TextView text42 = (TextView) view.findViewById(R.id.text42);
        final TextView text43 = (TextView) view.findViewById(R.id.text43);
        final TextView text44 = (TextView) view.findViewById(R.id.text44);
        final TextView text45 = (TextView) view.findViewById(R.id.text45);
        final TextView text51 = (TextView) view.findViewById(R.id.text51);
        final TextView text52 = (TextView) view.findViewById(R.id.text52);
        final TextView text53 = (TextView) view.findViewById(R.id.text53);
        final TextView text54 = (TextView) view.findViewById(R.id.text54);
        final TextView text55 = (TextView) view.findViewById(R.id.text55);
        final TextView text61 = (TextView) view.findViewById(R.id.text61);
        final TextView text62 = (TextView) view.findViewById(R.id.text62);
        final TextView text63 = (TextView) view.findViewById(R.id.text63);
        final TextView text64 = (TextView) view.findViewById(R.id.text64);
        final TextView text65 = (TextView) view.findViewById(R.id.text65);
        final TextView text71 = (TextView) view.findViewById(R.id.text71);
        final TextView text72 = (TextView) view.findViewById(R.id.text72);
        final TextView text73 = (TextView) view.findViewById(R.id.text73);
        final TextView text74 = (TextView) view.findViewById(R.id.text74);
        final TextView text75 = (TextView) view.findViewById(R.id.text75);

        // The second view per cell, which showAllData fills with the raw special_day string.
        final TextView textSpecial11 = (TextView) view.findViewById(R.id.textSpecial11);
        final TextView textSpecial12 = (TextView) view.findViewById(R.id.textSpecial12);
        final TextView textSpecial13 = (TextView) view.findViewById(R.id.textSpecial13);
        final TextView textSpecial14 = (TextView) view.findViewById(R.id.textSpecial14);
        final TextView textSpecial15 = (TextView) view.findViewById(R.id.textSpecial15);
        final TextView textSpecial21 = (TextView) view.findViewById(R.id.textSpecial21);
        final TextView textSpecial22 = (TextView) view.findViewById(R.id.textSpecial22);
        final TextView textSpecial23 = (TextView) view.findViewById(R.id.textSpecial23);
        final TextView textSpecial24 = (TextView) view.findViewById(R.id.textSpecial24);
        final TextView textSpecial25 = (TextView) view.findViewById(R.id.textSpecial25);
        final TextView textSpecial31 = (TextView) view.findViewById(R.id.textSpecial31);
        final TextView textSpecial32 = (TextView) view.findViewById(R.id.textSpecial32);
        final TextView textSpecial33 = (TextView) view.findViewById(R.id.textSpecial33);
        final TextView textSpecial34 = (TextView) view.findViewById(R.id.textSpecial34);
        final TextView textSpecial35 = (TextView) view.findViewById(R.id.textSpecial35);
        final TextView textSpecial41 = (TextView) view.findViewById(R.id.textSpecial41);
        final TextView textSpecial42 = (TextView) view.findViewById(R.id.textSpecial42);
        final TextView textSpecial43 = (TextView) view.findViewById(R.id.textSpecial43);
        final TextView textSpecial44 = (TextView) view.findViewById(R.id.textSpecial44);
        final TextView textSpecial45 = (TextView) view.findViewById(R.id.textSpecial45);
        final TextView textSpecial51 = (TextView) view.findViewById(R.id.textSpecial51);
        final TextView textSpecial52 = (TextView) view.findViewById(R.id.textSpecial52);
        final TextView textSpecial53 = (TextView) view.findViewById(R.id.textSpecial53);
        final TextView textSpecial54 = (TextView) view.findViewById(R.id.textSpecial54);
        final TextView textSpecial55 = (TextView) view.findViewById(R.id.textSpecial55);
        final TextView textSpecial61 = (TextView) view.findViewById(R.id.textSpecial61);
        final TextView textSpecial62 = (TextView) view.findViewById(R.id.textSpecial62);
        final TextView textSpecial63 = (TextView) view.findViewById(R.id.textSpecial63);
        final TextView textSpecial64 = (TextView) view.findViewById(R.id.textSpecial64);
        final TextView textSpecial65 = (TextView) view.findViewById(R.id.textSpecial65);
        final TextView textSpecial71 = (TextView) view.findViewById(R.id.textSpecial71);
        final TextView textSpecial72 = (TextView) view.findViewById(R.id.textSpecial72);
        final TextView textSpecial73 = (TextView) view.findViewById(R.id.textSpecial73);
        final TextView textSpecial74 = (TextView) view.findViewById(R.id.textSpecial74);
        final TextView textSpecial75 = (TextView) view.findViewById(R.id.textSpecial75);

        // The third view per cell, which shows a lunar-day label chosen from the
        // is_amavasya_pornima code, or is hidden.
        final TextView textAmavasya11 = (TextView) view.findViewById(R.id.textAmavasya11);
        final TextView textAmavasya12 = (TextView) view.findViewById(R.id.textAmavasya12);
        final TextView textAmavasya13 = (TextView) view.findViewById(R.id.textAmavasya13);
        final TextView textAmavasya14 = (TextView) view.findViewById(R.id.textAmavasya14);
        final TextView textAmavasya15 = (TextView) view.findViewById(R.id.textAmavasya15);
        final TextView textAmavasya21 = (TextView) view.findViewById(R.id.textAmavasya21);
        final TextView textAmavasya22 = (TextView) view.findViewById(R.id.textAmavasya22);
        final TextView textAmavasya23 = (TextView) view.findViewById(R.id.textAmavasya23);
        final TextView textAmavasya24 = (TextView) view.findViewById(R.id.textAmavasya24);
        final TextView textAmavasya25 = (TextView) view.findViewById(R.id.textAmavasya25);
        final TextView textAmavasya31 = (TextView) view.findViewById(R.id.textAmavasya31);
        final TextView textAmavasya32 = (TextView) view.findViewById(R.id.textAmavasya32);
        final TextView textAmavasya33 = (TextView) view.findViewById(R.id.textAmavasya33);
        final TextView textAmavasya34 = (TextView) view.findViewById(R.id.textAmavasya34);
        final TextView textAmavasya35 = (TextView) view.findViewById(R.id.textAmavasya35);
        final TextView textAmavasya41 = (TextView) view.findViewById(R.id.textAmavasya41);
        final TextView textAmavasya42 = (TextView) view.findViewById(R.id.textAmavasya42);
        final TextView textAmavasya43 = (TextView) view.findViewById(R.id.textAmavasya43);
        final TextView textAmavasya44 = (TextView) view.findViewById(R.id.textAmavasya44);
        final TextView textAmavasya45 = (TextView) view.findViewById(R.id.textAmavasya45);
        final TextView textAmavasya51 = (TextView) view.findViewById(R.id.textAmavasya51);
        final TextView textAmavasya52 = (TextView) view.findViewById(R.id.textAmavasya52);
        final TextView textAmavasya53 = (TextView) view.findViewById(R.id.textAmavasya53);
        final TextView textAmavasya54 = (TextView) view.findViewById(R.id.textAmavasya54);
        final TextView textAmavasya55 = (TextView) view.findViewById(R.id.textAmavasya55);
        final TextView textAmavasya61 = (TextView) view.findViewById(R.id.textAmavasya61);
        final TextView textAmavasya62 = (TextView) view.findViewById(R.id.textAmavasya62);
        final TextView textAmavasya63 = (TextView) view.findViewById(R.id.textAmavasya63);
        final TextView textAmavasya64 = (TextView) view.findViewById(R.id.textAmavasya64);
        final TextView textAmavasya65 = (TextView) view.findViewById(R.id.textAmavasya65);
        final TextView textAmavasya71 = (TextView) view.findViewById(R.id.textAmavasya71);
        final TextView textAmavasya72 = (TextView) view.findViewById(R.id.textAmavasya72);
        final TextView textAmavasya73 = (TextView) view.findViewById(R.id.textAmavasya73);
        final TextView textAmavasya74 = (TextView) view.findViewById(R.id.textAmavasya74);
        final TextView textAmavasya75 = (TextView) view.findViewById(R.id.textAmavasya75);


        // The enclosing layout of each cell, which takes the background drawable, a click listener
        // and, for today, the pulse animation.
        final LinearLayout l11 = (LinearLayout) view.findViewById(R.id.l11);
        final LinearLayout l12 = (LinearLayout) view.findViewById(R.id.l12);
        final LinearLayout l13 = (LinearLayout) view.findViewById(R.id.l13);
        final LinearLayout l14 = (LinearLayout) view.findViewById(R.id.l14);
        final LinearLayout l15 = (LinearLayout) view.findViewById(R.id.l15);
        final LinearLayout l21 = (LinearLayout) view.findViewById(R.id.l21);
        final LinearLayout l22 = (LinearLayout) view.findViewById(R.id.l22);
        final LinearLayout l23 = (LinearLayout) view.findViewById(R.id.l23);
        final LinearLayout l24 = (LinearLayout) view.findViewById(R.id.l24);
        final LinearLayout l25 = (LinearLayout) view.findViewById(R.id.l25);
        final LinearLayout l31 = (LinearLayout) view.findViewById(R.id.l31);
        final LinearLayout l32 = (LinearLayout) view.findViewById(R.id.l32);
        final LinearLayout l33 = (LinearLayout) view.findViewById(R.id.l33);
        final LinearLayout l34 = (LinearLayout) view.findViewById(R.id.l34);
        final LinearLayout l35 = (LinearLayout) view.findViewById(R.id.l35);
        final LinearLayout l41 = (LinearLayout) view.findViewById(R.id.l41);
        final LinearLayout l42 = (LinearLayout) view.findViewById(R.id.l42);
        final LinearLayout l43 = (LinearLayout) view.findViewById(R.id.l43);
        final LinearLayout l44 = (LinearLayout) view.findViewById(R.id.l44);
        final LinearLayout l45 = (LinearLayout) view.findViewById(R.id.l45);
        final LinearLayout l51 = (LinearLayout) view.findViewById(R.id.l51);
        final LinearLayout l52 = (LinearLayout) view.findViewById(R.id.l52);
        final LinearLayout l53 = (LinearLayout) view.findViewById(R.id.l53);
        final LinearLayout l54 = (LinearLayout) view.findViewById(R.id.l54);
        final LinearLayout l55 = (LinearLayout) view.findViewById(R.id.l55);
        final LinearLayout l61 = (LinearLayout) view.findViewById(R.id.l61);
        final LinearLayout l62 = (LinearLayout) view.findViewById(R.id.l62);
        final LinearLayout l63 = (LinearLayout) view.findViewById(R.id.l63);
        final LinearLayout l64 = (LinearLayout) view.findViewById(R.id.l64);
        final LinearLayout l65 = (LinearLayout) view.findViewById(R.id.l65);
        final LinearLayout l71 = (LinearLayout) view.findViewById(R.id.l71);
        final LinearLayout l72 = (LinearLayout) view.findViewById(R.id.l72);
        final LinearLayout l73 = (LinearLayout) view.findViewById(R.id.l73);
        final LinearLayout l74 = (LinearLayout) view.findViewById(R.id.l74);
        final LinearLayout l75 = (LinearLayout) view.findViewById(R.id.l75);

        // Cell keys are the weekday row followed by the week column
        try {
            // The cast requires the host activity to be MainActivity. Any exception here or
            // escaping a showAllData call ends the block, so later cells keep their layout
            // defaults while the view is still returned.
            JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(7);
            // The last argument is the key's first digit and is turned into the weekday name by
            // MarathiHelper.getDayofWeek; for key "34" it is 3. The month argument 7 must match
            // the index given to getMonthObject, so that the dialog and the today check use the
            // same month.
            showAllData(text11, textAmavasya11, l11, textSpecial11, jobj, "11", 7, 1);
            showAllData(text12, textAmavasya12, l12, textSpecial12, jobj, "12", 7, 1);
            showAllData(text13, textAmavasya13, l13, textSpecial13, jobj, "13", 7, 1);
            showAllData(text14, textAmavasya14, l14, textSpecial14, jobj, "14", 7, 1);
            showAllData(text15, textAmavasya15, l15, textSpecial15, jobj, "15", 7, 1);
            showAllData(text21, textAmavasya21, l21, textSpecial21, jobj, "21", 7, 2);
            showAllData(text22, textAmavasya22, l22, textSpecial22, jobj, "22", 7, 2);
            showAllData(text23, textAmavasya23, l23, textSpecial23, jobj, "23", 7, 2);
            showAllData(text24, textAmavasya24, l24, textSpecial24, jobj, "24", 7, 2);
            showAllData(text25, textAmavasya25, l25, textSpecial25, jobj, "25", 7, 2);
            showAllData(text31, textAmavasya31, l31, textSpecial31, jobj, "31", 7, 3);
            showAllData(text32, textAmavasya32, l32, textSpecial32, jobj, "32", 7, 3);
            showAllData(text33, textAmavasya33, l33, textSpecial33, jobj, "33", 7, 3);
            showAllData(text34, textAmavasya34, l34, textSpecial34, jobj, "34", 7, 3);
            showAllData(text35, textAmavasya35, l35, textSpecial35, jobj, "35", 7, 3);
            showAllData(text41, textAmavasya41, l41, textSpecial41, jobj, "41", 7, 4);
            showAllData(text42, textAmavasya42, l42, textSpecial42, jobj, "42", 7, 4);
            showAllData(text43, textAmavasya43, l43, textSpecial43, jobj, "43", 7, 4);
            showAllData(text44, textAmavasya44, l44, textSpecial44, jobj, "44", 7, 4);
            showAllData(text45, textAmavasya45, l45, textSpecial45, jobj, "45", 7, 4);
            showAllData(text51, textAmavasya51, l51, textSpecial51, jobj, "51", 7, 5);
            showAllData(text52, textAmavasya52, l52, textSpecial52, jobj, "52", 7, 5);
            showAllData(text53, textAmavasya53, l53, textSpecial53, jobj, "53", 7, 5);
            showAllData(text54, textAmavasya54, l54, textSpecial54, jobj, "54", 7, 5);
            showAllData(text55, textAmavasya55, l55, textSpecial55, jobj, "55", 7, 5);
            showAllData(text61, textAmavasya61, l61, textSpecial61, jobj, "61", 7, 6);
            showAllData(text62, textAmavasya62, l62, textSpecial62, jobj, "62", 7, 6);
            showAllData(text63, textAmavasya63, l63, textSpecial63, jobj, "63", 7, 6);
            showAllData(text64, textAmavasya64, l64, textSpecial64, jobj, "64", 7, 6);
            showAllData(text65, textAmavasya65, l65, textSpecial65, jobj, "65", 7, 6);
            showAllData(text71, textAmavasya71, l71, textSpecial71, jobj, "71", 7, 7);
            showAllData(text72, textAmavasya72, l72, textSpecial72, jobj, "72", 7, 7);
            showAllData(text73, textAmavasya73, l73, textSpecial73, jobj, "73", 7, 7);
            showAllData(text74, textAmavasya74, l74, textSpecial74, jobj, "74", 7, 7);
            showAllData(text75, textAmavasya75, l75, textSpecial75, jobj, "75", 7, 7);

        } catch (Exception e) {
        }

        return view;
    }




    /**
     * Returns the marathi.json asset as a String, or null when opening or reading throws
     * IOException.
     */
    public String loadMarathi() {
        String json = null;
        try {
            InputStream is = (getActivity().getAssets().open("marathi.json"));
            // The buffer size comes from available(), and the buffer is filled by a single read
            // call before the stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes with UTF-8 explicitly so that Marathi text does not depend on the platform
            // default charset.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Takes a Uri and has an empty body.
     */
    public void onButtonPressed(Uri uri) {
    }

    /**
     * Only delegates to Fragment; no context or listener is kept on attach, and onDetach likewise
     * clears nothing.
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
     * Fills one cell from jobj's entry under num and wires its taps; month feeds the dialog text
     * and the today check, and day picks the weekday name. Every field is read with getString, so
     * a missing entry or key throws JSONException, which is swallowed at the end. Because the date
     * text is written before the later keys are read, such a cell can be left partly set.
     */
    public  void showAllData(TextView dateText, TextView amavasyaText, LinearLayout l ,final TextView textSpecial, final JSONObject jobj, String num, int month, int day){
        try {
            // Computed once here so that both listeners reuse the same weekday name on every tap.
            final String dayofweek=  MarathiHelper.getDayofWeek(day);
            // The "other" field is passed unchanged to the dialog as its third argument.
            final String rashidata=jobj.getJSONObject(num).getString("other");
            // The date text is set first and read back into str75 below, so the empty-cell test,
            // the today check and the background index all come from this "value" string.
            dateText.setText(jobj.getJSONObject(num).getString("value"));
            // These fields are read eagerly and captured as finals by both listeners. is_holiday
            // is compared with "true", and is_amavasya_pornima holds a one-letter code or "false".
            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");
            final String str75 = dateText.getText().toString();

            // Tapping the cell's layout opens the detail dialog; the listener on dateText below
            // repeats the same logic, so a tap on either view gives the same dialog.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first dialog argument is the date, a space, the Marathi month name, "$"
                    // and then the label. For example, with empty festivals and special_day and
                    // code "P", it ends in "$पौर्णिमा". Any exception falls back to a single space
                    // after "$".
                    try {
                        String new_str;
                        // A non-empty festivals value wins, then special_day, then the lunar-day
                        // code. Codes P, A, S, G, E and D map to names, while "false" and any
                        // other code give a single space.
                        if (festival75.equals("")) {
                            if(spd75.equals("")){
                                if(amp75.equals("P")){
                                    new_str="पौर्णिमा";
                                }else if(amp75.equals("A")){
                                    new_str="आमावस्या";
                                }else if(amp75.equals("S")){
                                    new_str="संकष्टी चतुर्थी";
                                }else if(amp75.equals("G")){
                                    new_str="गणेश चतुर्थी";
                                }else if(amp75.equals("E")){
                                    new_str="एकादशी";
                                }else if(amp75.equals("D")){
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }else if(amp75.equals("false")){
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }else {
                                // Reads special_day from jobj again at tap time instead of using
                                // spd75; if getString throws here, control goes to the fallback
                                // dialog.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str,dayofweek,rashidata,marathi_day);

                    } catch (Exception e1) {
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ",dayofweek,rashidata,marathi_day);

                    }
                }
            });
            // Applies the same label rules as the layout listener, so a tap on the number itself
            // also opens the dialog.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String new_str;
                        if (festival75.equals("")) {
                            if(spd75.equals("")){
                                if(amp75.equals("P")){
                                    new_str="पौर्णिमा";
                                }else if(amp75.equals("A")){
                                    new_str="आमावस्या";
                                }else if(amp75.equals("S")){
                                    new_str="संकष्टी चतुर्थी";
                                }else if(amp75.equals("G")){
                                    new_str="गणेश चतुर्थी";
                                }else if(amp75.equals("E")){
                                    new_str="एकादशी";
                                }else if(amp75.equals("D")){
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }else if(amp75.equals("false")){
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }else {
                                // As in the layout listener, special_day is read from jobj again
                                // here.
                                new_str = jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str = festival75;
                        }
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str,dayofweek,rashidata,marathi_day);

                    } catch (Exception e1) {
                        ((MainActivity) getActivity()).showCustomDialog(str75 + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ",dayofweek,rashidata,marathi_day);

                    }
                }
            });

            // An empty value marks a padding cell. All three texts are hidden, a placeholder
            // background is set, and both views are disabled so that taps fire neither listener.
            if(str75.equals("")){
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            }else{
                // Enabled and visible states are set explicitly in both branches, so a cell's
                // final state does not depend on the layout's initial one.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // Shows the raw special_day string, which is empty when the day has none.
                textSpecial.setText(spd75);

                // Picks the lunar-day label from string resources. "false" or an empty code hides
                // the view, and any other unlisted code leaves it visible with its existing layout
                // text.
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

                // A cell counts as today when its date text equals the system day in Marathi
                // numerals. The pulse runs only when CommonUtils.getSystemMonth() also equals
                // month, so the same day number shown under another month is not animated.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {

                    if(CommonUtils.getSystemMonth()==month) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(animation);
                    }
                    // Holiday cells get red text (#ff0000) and a background from red_backs; other
                    // cells keep the layout text colour and use green_backs.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));

                        // The background index is the date converted back to Western digits, so a
                        // getEnglishdate result of "15" selects red_backs[15]. A non-numeric
                        // result throws NumberFormatException, and an index past the array throws
                        // ArrayIndexOutOfBoundsException. Neither is a JSONException, so both
                        // reach the catch in onCreateView and the remaining cells are not filled.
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
                } else {
                    // Colouring outside today matches the branch above; the today branch differs
                    // only by the pulse animation.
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
        } catch (JSONException e) {
        }
    }
}
