/*
 * Shows one month as a grid of day cells, filled from a JSON object that MainActivity returns for
 * month index 11. onCreateView looks up four views for every cell: the date text, the special-day
 * text, the moon-phase label and the container layout. It then calls showAllData once per cell
 * with that cell's two-digit key. The first digit of each key is also passed on as the weekday
 * number. showAllData reads the cell's entry and sets its texts, visibility and a background
 * chosen by date and holiday flag. It also attaches two identical click handlers that build a
 * label and ask MainActivity to show a day dialog; cells with an empty date are hidden and
 * disabled, and the cell matching today's day and month pulses.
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

public class DecemberFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same constant.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; they stay null when the fragment was created without
     * an argument Bundle.
     */
    private String mParam1;
    private String mParam2;

    public DecemberFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the strings through an argument Bundle rather than constructor parameters, because
     * the framework recreates fragments through the empty constructor and restores only the
     * arguments.
     */
    public static DecemberFragment newInstance(String param1, String param2) {
        DecemberFragment fragment = new DecemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, so the fields are left unset in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_january, container, false);
        // Each cell's four views share the same two-digit id suffix, which is how every
        // showAllData call below receives a matching set; a missing id yields null, and the first
        // call on that null view throws out of showAllData.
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

        // Special-day text of each cell, shown as-is from the entry's special_day field.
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

        // Moon-phase label of each cell, set from the single-letter code in is_amavasya_pornima or
        // hidden.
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

        // Container of each cell; it receives the background, the pulse animation and one of the
        // two click handlers.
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


        // One try wraps all 35 calls, so an exception that showAllData does not catch itself ends
        // filling at that cell. Examples are a failed cast of the activity, a NullPointerException
        // or a NumberFormatException. That cell and every later one keep the layout's default
        // content, while earlier cells stay filled.
        try {
            // The returned object needs one entry per key "11" to "75". Each entry is an object
            // with the string fields value, other, is_holiday, festivals, is_amavasya_pornima,
            // special_day and marathi_day. The same month number 11 is passed to every showAllData
            // call.
            final JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(11);

            // The last argument equals the key's first digit: keys 11 to 15 pass 1 and keys 71 to
            // 75 pass 7. It reaches MarathiHelper.getDayofWeek as the weekday number.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",11,1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",11,1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",11,1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",11,1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",11,1);
            showAllData(text21,textAmavasya21,l21,textSpecial21,jobj,"21",11,2);
            showAllData(text22,textAmavasya22,l22,textSpecial22,jobj,"22",11,2);
            showAllData(text23,textAmavasya23,l23,textSpecial23,jobj,"23",11,2);
            showAllData(text24,textAmavasya24,l24,textSpecial24,jobj,"24",11,2);
            showAllData(text25,textAmavasya25,l25,textSpecial25,jobj,"25",11,2);
            showAllData(text31,textAmavasya31,l31,textSpecial31,jobj,"31",11,3);
            showAllData(text32,textAmavasya32,l32,textSpecial32,jobj,"32",11,3);
            showAllData(text33,textAmavasya33,l33,textSpecial33,jobj,"33",11,3);
            showAllData(text34,textAmavasya34,l34,textSpecial34,jobj,"34",11,3);
            showAllData(text35,textAmavasya35,l35,textSpecial35,jobj,"35",11,3);
            showAllData(text41,textAmavasya41,l41,textSpecial41,jobj,"41",11,4);
            showAllData(text42,textAmavasya42,l42,textSpecial42,jobj,"42",11,4);
            showAllData(text43,textAmavasya43,l43,textSpecial43,jobj,"43",11,4);
            showAllData(text44,textAmavasya44,l44,textSpecial44,jobj,"44",11,4);
            showAllData(text45,textAmavasya45,l45,textSpecial45,jobj,"45",11,4);
            showAllData(text51,textAmavasya51,l51,textSpecial51,jobj,"51",11,5);
            showAllData(text52,textAmavasya52,l52,textSpecial52,jobj,"52",11,5);
            showAllData(text53,textAmavasya53,l53,textSpecial53,jobj,"53",11,5);
            showAllData(text54,textAmavasya54,l54,textSpecial54,jobj,"54",11,5);
            showAllData(text55,textAmavasya55,l55,textSpecial55,jobj,"55",11,5);
            showAllData(text61,textAmavasya61,l61,textSpecial61,jobj,"61",11,6);
            showAllData(text62,textAmavasya62,l62,textSpecial62,jobj,"62",11,6);
            showAllData(text63,textAmavasya63,l63,textSpecial63,jobj,"63",11,6);
            showAllData(text64,textAmavasya64,l64,textSpecial64,jobj,"64",11,6);
            showAllData(text65,textAmavasya65,l65,textSpecial65,jobj,"65",11,6);
            showAllData(text71,textAmavasya71,l71,textSpecial71,jobj,"71",11,7);
            showAllData(text72,textAmavasya72,l72,textSpecial72,jobj,"72",11,7);
            showAllData(text73,textAmavasya73,l73,textSpecial73,jobj,"73",11,7);
            showAllData(text74,textAmavasya74,l74,textSpecial74,jobj,"74",11,7);
            showAllData(text75,textAmavasya75,l75,textSpecial75,jobj,"75",11,7);

        }catch (Exception e){

        }

        // Returned even when filling stopped early, so the screen may show a partly filled grid.
        return convertView;
    }

    /**
     * Opens the asset marathi.json and sizes the buffer from available(). It reads once and
     * decodes the bytes as UTF-8. On IOException it prints the stack trace and returns null. It
     * goes through getActivity, so the fragment must be attached.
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
            return null;
        }
        return json;

    }


    public void onButtonPressed(Uri uri) {
    }

    /**
     * Only delegates to Fragment; no listener or other state is taken from the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only delegates to Fragment; nothing is released here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }


    // Fills one calendar cell from its entry in the month object and wires the click handlers that open the day dialog
    public void showAllData(final TextView dateText, final TextView amavasyaText, final LinearLayout l, final TextView textSpecial, final JSONObject jobj, String num, final int month , int day)  {
        // Only JSONException is caught below, and any missing key stops the cell where it is read.
        // If "other" is missing, nothing changes. If a later key is missing, the date text is
        // already set but no handlers, visibility or background are applied. Other exceptions
        // reach the catch in onCreateView.
        try {

            // Computed once per cell from the weekday number and captured by both click handlers.
            final String dayofweek = MarathiHelper.getDayofWeek(day);
            // Read before "value", so an entry without "other" leaves the cell untouched; its text
            // goes unchanged to the dialog as the third argument.
            String rashidata = jobj.getJSONObject(num).getString("other");

            dateText.setText(jobj.getJSONObject(num).getString("value"));
            // All six fields are read here, before any listener exists, so the handlers capture
            // fixed strings instead of reading the JSON when clicked.
            final String is_holiday75 = jobj.getJSONObject(num).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(num).getString("festivals");
            final String amp75 = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");

            // Read back from the view, so it equals the "value" string; it decides hiding, the
            // today match and the background index.
            final String str75 = dateText.getText().toString();

            // Listeners are attached even to cells hidden below; a disabled view does not deliver
            // onClick, so empty cells never open a dialog.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Label priority: a non-empty festivals string wins, otherwise a non-empty
                        // special_day, otherwise the moon-phase code. For example, festivals ""
                        // and special_day "" with code "E" gives the एकादशी label. A non-empty
                        // festivals string is used regardless of the code.
                        String new_str="";
                        if (festival75.equals(""))
                        {
                            if (spd75.equals(""))
                            {
                                if (amp75.equals("P"))
                                {
                                    new_str="पौर्णिमा";
                                }
                                else if (amp75.equals("A"))
                                {
                                    new_str="आमावस्या";
                                }
                                else if (amp75.equals("S"))
                                {
                                    new_str="संकष्टी चतुर्थी";
                                }
                                else if (amp75.equals("G"))
                                {
                                    new_str="गणेश चतुर्थी";
                                }
                                else if (amp75.equals("E"))
                                {
                                    new_str="एकादशी";
                                }
                                else if (amp75.equals("D"))
                                {
                                    // Code "D" takes its label from a string resource, unlike the
                                    // other codes here, and uses the same resource as the grid
                                    // label below.
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }
                                else if (amp75.equals("false"))
                                {
                                    // "false" and any unrecognised code, including "", give a
                                    // single space, so something always follows the "$" in the
                                    // dialog text.
                                    new_str=" ";
                                }
                                else
                                {
                                    new_str=" ";
                                }
                            }
                            else
                            {
                                // Re-reads the same special_day value already held in spd75, so
                                // the result matches.
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }
                        }
                        else
                        {
                            new_str=festival75;
                        }
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+ MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);
                    }
                    catch (Exception e)
                    {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+ MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);

                    }
                }
            });

            // Same label logic as the layout's handler, so a tap on the number or on the cell
            // around it opens the same dialog; a change to the label rules must be made in both
            // handlers.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String new_str="";
                        if (festival75.equals(""))
                        {
                            if (spd75.equals(""))
                            {
                                if (amp75.equals("P"))
                                {
                                    new_str="पौर्णिमा";
                                }
                                else if (amp75.equals("A"))
                                {
                                    new_str="आमावस्या";
                                }
                                else if (amp75.equals("S"))
                                {
                                    new_str="संकष्टी चतुर्थी";
                                }
                                else if (amp75.equals("G"))
                                {
                                    new_str="गणेश चतुर्थी";
                                }
                                else if (amp75.equals("E"))
                                {
                                    new_str="एकादशी";
                                }
                                else if (amp75.equals("D"))
                                {
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }
                                else if (amp75.equals("false"))
                                {
                                    new_str=" ";
                                }
                                else
                                {
                                    new_str=" ";
                                }
                            }
                            else
                            {
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }
                        }
                        else
                        {
                            new_str=festival75;
                        }
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+ MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);
                    }
                    catch (Exception e)
                    {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+ MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);

                    }
                }
            });

            // An empty date marks a padding cell. The three texts are hidden, a plain background
            // is set and both clickable views are disabled.
            if (str75.equals("")) {
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            } else {
                // Enabled state and visibility are set explicitly in both branches, so each cell's
                // state comes only from its own entry.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);

                // Shown even when empty; the view stays visible and simply has no text.
                textSpecial.setText(spd75);

                // The grid label uses string resources per code. "false" or "" hides the label,
                // and any other unlisted code leaves it visible with the layout's default text.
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


                // Today test compares the date text with the system day converted by
                // convertToMarathiNumber, so "value" must use the same digits as that conversion.
                // The month is checked separately, so a matching day in another month only skips
                // the animation.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {

                    if (CommonUtils.getSystemMonth()==month)
                    {
                        // The pulse is loaded per matching cell and started on the container, not
                        // on the date text.
                        final Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(pulse);
                    }



                    // Only the exact string "true" marks a holiday; "false" or any other value
                    // takes the green background.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt =dateText.getText().toString().trim();
                        // The date text is converted to English digits and parsed as an index; a
                        // date converting to "7" selects red_backs[7]. Both background arrays need
                        // an index for the largest date shown, and a non-numeric text throws
                        // NumberFormatException, which this method does not catch.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    } else {
                        String txt =dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);

                    }

                } else {

                    // Backgrounds are chosen exactly as in the today branch; the pulse animation
                    // is the only difference.
                    if (is_holiday75.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt =dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    } else {
                        // Non-holiday cells keep the layout's text colour and take the green
                        // background indexed by their parsed date, e.g. date 12 uses
                        // green_backs[12].
                        String txt =dateText.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);

                    }
                }

            }

        } catch (JSONException e) {}
    }
}
