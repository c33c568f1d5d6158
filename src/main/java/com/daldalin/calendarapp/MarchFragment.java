/*
 * Builds one month page of a calendar grid from JSON. onCreateView inflates a layout, looks up 35
 * cells, each a LinearLayout holding date, textAmavasya-badge and special-day TextViews, and fills
 * them from the JSON object that MainActivity returns for month value 2. Each cell is keyed by a
 * two-digit string, and the key's first digit is also passed as the day index. showAllData reads
 * that key's entry, sets texts, visibility and background, pulses today's cell, and attaches
 * identical click handlers that open MainActivity's custom dialog. newInstance and onCreate carry
 * two optional strings through the fragment arguments, and loadMarathi reads a whole asset file
 * into a string.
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

public class MarchFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use these same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the argument strings, assigned in onCreate only when arguments exist and otherwise
     * left null.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Packs both strings into the arguments Bundle rather than into fields, so they come back when
     * the system recreates the fragment through the empty constructor; null values are stored and
     * returned as null.
     */
    public static MarchFragment newInstance(String param1, String param2) {
        MarchFragment fragment = new MarchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MarchFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before onCreateView; a fragment built with the plain constructor has no arguments, so
     * both fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates fragment_january, the layout that all 140 id lookups below expect; a missing id
     * yields a null view, and the NullPointerException it later causes in showAllData is not a
     * JSONException, so it ends up in the catch at the bottom of this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView =  inflater.inflate(R.layout.fragment_january, container, false);

        // Cell ids follow the pattern prefix, then digit d from 1 to 7, then digit w from 1 to 5,
        // giving 35 cells; the same two digits form the JSON key for that cell.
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

        // Special-day labels, one per cell, filled from the entry's special_day field.
        TextView textSpecial11 = (TextView) convertView.findViewById(R.id.textSpecial11);
        TextView textSpecial12 = (TextView) convertView.findViewById(R.id.textSpecial12);
        TextView textSpecial13 = (TextView) convertView.findViewById(R.id.textSpecial13);
        TextView textSpecial14 = (TextView) convertView.findViewById(R.id.textSpecial14);
        TextView textSpecial15 = (TextView) convertView.findViewById(R.id.textSpecial15);

        TextView textSpecial21 = (TextView) convertView.findViewById(R.id.textSpecial21);
        TextView textSpecial22= (TextView) convertView.findViewById(R.id.textSpecial22);
        TextView textSpecial23= (TextView) convertView.findViewById(R.id.textSpecial23);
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



        // Badge views that show the text for the is_amavasya_pornima code and are hidden when that
        // code is empty or false.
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

        // Clickable cell containers whose background reflects holiday state and which pulse when
        // they show today's date.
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

        // One try covers all 35 cells, and showAllData swallows only JSONException, so any other
        // exception stops filling at that cell and later cells keep their inflated defaults.
        // Examples are a failed cast of the host activity or a bad background index.
        try {
            // Requires the host to be MainActivity; the value 2 is the same month value later
            // compared with CommonUtils.getSystemMonth() and passed to convertToMarathiMonth.
            JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(2);
            // Arguments are the cell's four views, the month object, the cell key, the month value
            // 2, and the key's first digit as day; for key "34" the last argument is 3, which goes
            // to MarathiHelper.getDayofWeek.
            showAllData(text11, textAmavasya11,l11,textSpecial11,jobj,"11",2,1);
            showAllData(text12, textAmavasya12,l12,textSpecial12,jobj,"12",2,1);
            showAllData(text13, textAmavasya13,l13,textSpecial13,jobj,"13",2,1);
            showAllData(text14, textAmavasya14,l14,textSpecial14,jobj,"14",2,1);
            showAllData(text15, textAmavasya15,l15,textSpecial15,jobj,"15",2,1);


            showAllData(text21, textAmavasya21,l21,textSpecial21,jobj,"21",2,2);
            showAllData(text22, textAmavasya22,l22,textSpecial22,jobj,"22",2,2);
            showAllData(text23, textAmavasya23,l23,textSpecial23,jobj,"23",2,2);
            showAllData(text24, textAmavasya24,l24,textSpecial24,jobj,"24",2,2);
            showAllData(text25, textAmavasya25,l25,textSpecial25,jobj,"25",2,2);

            showAllData(text31, textAmavasya31,l31,textSpecial31,jobj,"31",2,3);
            showAllData(text32, textAmavasya32,l32,textSpecial32,jobj,"32",2,3);
            showAllData(text33, textAmavasya33,l33,textSpecial33,jobj,"33",2,3);
            showAllData(text34, textAmavasya34,l34,textSpecial34,jobj,"34",2,3);
            showAllData(text35, textAmavasya35,l35,textSpecial35,jobj,"35",2,3);

            showAllData(text41, textAmavasya41,l41,textSpecial41,jobj,"41",2,4);
            showAllData(text42, textAmavasya42,l42,textSpecial42,jobj,"42",2,4);
            showAllData(text43, textAmavasya43,l43,textSpecial43,jobj,"43",2,4);
            showAllData(text44, textAmavasya44,l44,textSpecial44,jobj,"44",2,4);
            showAllData(text45, textAmavasya45,l45,textSpecial45,jobj,"45",2,4);


            showAllData(text51, textAmavasya51,l51,textSpecial51,jobj,"51",2,5);
            showAllData(text52, textAmavasya52,l52,textSpecial52,jobj,"52",2,5);
            showAllData(text53, textAmavasya53,l53,textSpecial53,jobj,"53",2,5);
            showAllData(text54, textAmavasya54,l54,textSpecial54,jobj,"54",2,5);
            showAllData(text55, textAmavasya55,l55,textSpecial55,jobj,"55",2,5);

            showAllData(text61, textAmavasya61,l61,textSpecial61,jobj,"61",2,6);
            showAllData(text62, textAmavasya62,l62,textSpecial62,jobj,"62",2,6);
            showAllData(text63, textAmavasya63,l63,textSpecial63,jobj,"63",2,6);
            showAllData(text64, textAmavasya64,l64,textSpecial64,jobj,"64",2,6);
            showAllData(text65, textAmavasya65,l65,textSpecial65,jobj,"65",2,6);

            showAllData(text71, textAmavasya71,l71,textSpecial71,jobj,"71",2,7);
            showAllData(text72, textAmavasya72,l72,textSpecial72,jobj,"72",2,7);
            showAllData(text73, textAmavasya73,l73,textSpecial73,jobj,"73",2,7);
            showAllData(text74, textAmavasya74,l74,textSpecial74,jobj,"74",2,7);
            showAllData(text75, textAmavasya75,l75,textSpecial75,jobj,"75",2,7);

        }
        catch (Exception e)
        {

        }


        return convertView;
    }

    /**
     * Reads the whole marathi.json asset into a String decoded as UTF-8, printing the stack trace
     * and returning null if opening or reading throws IOException.
     */
    public String loadMarathi() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("marathi.json");

            // The buffer size comes from available(), and one read call fills it before decoding.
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


    /**
     * Takes a Uri but does nothing with it; calling it has no effect.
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



    // Fills one calendar cell; the dialog title is "<date> <month>$<event>".
    public void showAllData(final TextView textDate, final TextView textAmavasya,LinearLayout l,TextView textSpecial, final JSONObject jobj, final String date, final int month, final int day)
    {
        // Every field is fetched before any listener is attached, so a missing key or field throws
        // JSONException, which the catch at the end absorbs; the cell is then left without click
        // handlers and keeps its inflated look.
        try {
            // Computed once and captured, with the other and marathi_day fields, by both click
            // listeners as dialog arguments.
            final String dayofweek = MarathiHelper.getDayofWeek(day);
            final String rashidata = jobj.getJSONObject(date).getString("other");
            // The date text is set before the remaining fields are read, so an entry that has
            // value but lacks, for example, is_holiday shows its number but gets no listeners,
            // colour or background.
            textDate.setText(jobj.getJSONObject(date).getString("value"));
            String is_holiday75 = jobj.getJSONObject(date).getString("is_holiday");
            final String festival75 = jobj.getJSONObject(date).getString("festivals");
            final String amp75 = jobj.getJSONObject(date).getString("is_amavasya_pornima");
            final String spd75 = jobj.getJSONObject(date).getString("special_day");
            final String marathi_day = jobj.getJSONObject(date).getString("marathi_day");
            // Read back from the view, so it equals the value field; an empty string marks a cell
            // without a date, handled further down.
            final String str75 = textDate.getText().toString();





            // Listeners are attached even to blank cells; the disabling further down is what keeps
            // those cells from responding.
            l.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try
                    {
                        String new_str;
                        // Event text priority is a non-empty festivals value first, then a
                        // non-empty special_day, then the is_amavasya_pornima code. For example,
                        // with festivals "", special_day "" and code "E", the title is the date
                        // text, a space, the converted month name, "$" and the fixed literal for
                        // E.
                        if (festival75.equals("")) {
                            if (spd75.equals("")) {

                                // Codes P, A, S, G and E map to fixed literals, while D uses the
                                // shubh_divas string resource; "false" and any unrecognised code
                                // both give a single space.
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
                                // Re-reads special_day from the JSON; if this throws, the catch
                                // below still opens the dialog, with a blank event part after "$".
                                new_str = jobj.getJSONObject(date).getString("special_day");
                            }
                        } else
                            new_str = festival75;

                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);


                    }
                    catch(Exception e) {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);
                    }
                }
            });

            // Same handler as on the layout, so tapping the date text or the rest of the cell
            // opens the same dialog; a change to one handler must be made to the other as well.
            textDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try
                    {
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
                                new_str = jobj.getJSONObject(date).getString("special_day");
                            }
                        } else
                            new_str = festival75;

                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+new_str,dayofweek,rashidata,marathi_day);


                    }
                    catch(Exception e)
                    {
                        ((MainActivity)getActivity()).showCustomDialog(str75+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata,marathi_day);
                    }
                }
            });

            // An empty value marks a cell without a date: all three texts are hidden and the
            // placeholder background replaces any cell styling.
            if (str75.equals(""))
            {
                textDate.setVisibility(View.GONE);
                textAmavasya.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                // Disabled views do not deliver clicks, so the listeners attached above never fire
                // for blank cells.
                textDate.setEnabled(false);
                l.setEnabled(false);


            }
            else
            {
                // States are set back explicitly so a dated cell's look comes from its JSON entry,
                // whatever the layout or a blank-cell branch left before.
                textDate.setEnabled(true);
                l.setEnabled(true);
                textDate.setVisibility(View.VISIBLE);
                textAmavasya.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                textSpecial.setText(spd75);

                // The badge uses string resources for every code, while the dialog uses literals
                // for all codes but D. Only "false" or an empty code hides the badge; an unlisted
                // code leaves it visible with its inflated text.
                if (amp75.equals("A")) {
                    textAmavasya.setText(getResources().getString(R.string.amavasya));


                } else if (amp75.equals("P")) {

                    textAmavasya.setText(getResources().getString(R.string.pornima));
                } else if (amp75.equals("S")) {
                    textAmavasya.setText(getResources().getString(R.string.sankashti_chaturthi));
                } else if (amp75.equals("G")) {
                    textAmavasya.setText(getResources().getString(R.string.ganesh_chaturthi));
                } else if (amp75.equals("E")) {
                    textAmavasya.setText(getResources().getString(R.string.ekadashi));
                } else if (amp75.equals("D")) {
                    textAmavasya.setText(getResources().getString(R.string.shubh_divas));
                } else if (amp75.equals("false")||amp75.equals("")) {
                    textAmavasya.setVisibility(View.GONE);
                }

                // Compares the displayed text with the system day run through
                // convertToMarathiNumber, so the value field must use that same numeral form for
                // today to match.
                if (str75.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))) {

                    // The day alone can match in any month, so the pulse starts only when
                    // CommonUtils.getSystemMonth() also equals month, here 2.
                    if(CommonUtils.getSystemMonth()!=month)
                    {

                    }
                    else
                    {
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(),R.anim.pulse);
                        l.startAnimation(pulse);

                    }
                    // is_holiday must be exactly the string "true" to turn the date red and pick
                    // from red_backs; any other value picks from green_backs and leaves the text
                    // colour as it was. Today's cell is coloured the same as any other and differs
                    // only by the animation.
                    if (is_holiday75.equals("true")) {
                        textDate.setTextColor(Color.parseColor("#ff0000"));
                        String txt = textDate.getText().toString().trim();
                        // The background index comes from converting the trimmed date text with
                        // getEnglishdate and parsing it. The result must be an int that is a valid
                        // index into the chosen array; otherwise the exception escapes
                        // showAllData, which catches only JSONException, and ends onCreateView's
                        // loop.
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    } else {
                        String txt = textDate.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);

                    }

                } else {
                    // Cells that are not today get the same holiday or regular colouring and
                    // background as above, without any animation.
                    if (is_holiday75.equals("true")) {
                        textDate.setTextColor(Color.parseColor("#ff0000"));
                        String txt = textDate.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    } else {
                        String txt = textDate.getText().toString().trim();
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
