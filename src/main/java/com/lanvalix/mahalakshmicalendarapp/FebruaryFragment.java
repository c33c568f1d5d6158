/*
 * Builds a calendar-month grid from a JSON month object and wires each cell to open a detail
 * dialog. onCreateView inflates the layout, looks up 35 cells, fetches month 1 from the hosting
 * MainActivity and calls showAllData once per cell. Each cell has a date TextView, a lunar-label
 * TextView, a special-day TextView and an enclosing LinearLayout, keyed "11" to "75". showAllData
 * reads that key's entry, fills or hides the cell, picks a red or green numbered background,
 * pulses today's cell, and attaches click listeners. The listeners build a label and pass it to
 * MainActivity.showCustomDialog, so the host activity must be a MainActivity.
 */
package com.lanvalix.mahalakshmicalendarapp;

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

import com.lanvalix.mahalakshmicalendarapp.helpers.BackgroundImages;
import com.lanvalix.mahalakshmicalendarapp.helpers.CommonUtils;
import com.lanvalix.mahalakshmicalendarapp.helpers.MarathiHelper;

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
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * renaming one side alone would make onCreate read null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments Bundle; stays null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup must
     * come through setArguments rather than constructor parameters.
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
        // The values go into the arguments Bundle instead of fields, because the framework keeps a
        // fragment's arguments when it recreates it, while plain fields would be lost.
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
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance; the guard then leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs in three phases: it finds every cell view, gets the month's JSON from the activity,
     * then fills the cells in grid order. It always returns the inflated view, even when filling
     * fails partway.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_january, container, false);


        // Cell ids follow the pattern textRC, where the first digit R runs 1 to 7 and the second
        // digit C runs 1 to 5, giving the 35 grid positions that showAllData is called for below.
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


        // Special-day labels share the same RC numbering as the date cells, so textSpecialRC sits
        // in the same cell as textRC.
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

        // Lunar-day labels, also numbered RC, that showAllData fills from the entry's
        // is_amavasya_pornima code or hides.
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

        // Clickable containers for each cell; showAllData sets their backgrounds, click listeners,
        // enabled state and, for today, a pulse animation.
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


        // A single try covers every cell, so an exception thrown out of showAllData (for example a
        // NumberFormatException, which its own JSONException catch does not handle) skips every
        // later cell while earlier cells stay filled.
        try{
            JSONObject jobj = null;
            // Month index 1 is passed both here and as the month argument below; getMonthObject
            // must return an object whose keys are the "RC" strings used in the calls that follow.
            jobj = ((MainActivity) getActivity()).getMonthObject(1);

            // Arguments are the cell's four views, the month object, the JSON key, the month
            // number used for the dialog title and the today check, and the row number R, which
            // showAllData turns into the weekday name.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",1, 1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",1, 1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",1, 1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",1, 1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",1, 1);
            // Row 2 passes 2 as the last argument, so every cell in a row shares one weekday; the
            // column digit only picks which week of the month the cell is.
            showAllData(text21,textAmavasya21,l21,textSpecial21,jobj,"21",1, 2);
            showAllData(text22,textAmavasya22,l22,textSpecial22,jobj,"22",1, 2);
            showAllData(text23,textAmavasya23,l23,textSpecial23,jobj,"23",1, 2);
            showAllData(text24,textAmavasya24,l24,textSpecial24,jobj,"24",1, 2);
            showAllData(text25,textAmavasya25,l25,textSpecial25,jobj,"25",1, 2);
            showAllData(text31,textAmavasya31,l31,textSpecial31,jobj,"31",1, 3);
            showAllData(text32,textAmavasya32,l32,textSpecial32,jobj,"32",1, 3);
            showAllData(text33,textAmavasya33,l33,textSpecial33,jobj,"33",1, 3);
            showAllData(text34,textAmavasya34,l34,textSpecial34,jobj,"34",1, 3);
            showAllData(text35,textAmavasya35,l35,textSpecial35,jobj,"35",1, 3);
            showAllData(text41,textAmavasya41,l41,textSpecial41,jobj,"41",1, 4);
            showAllData(text42,textAmavasya42,l42,textSpecial42,jobj,"42",1, 4);
            showAllData(text43,textAmavasya43,l43,textSpecial43,jobj,"43",1, 4);
            showAllData(text44,textAmavasya44,l44,textSpecial44,jobj,"44",1, 4);
            showAllData(text45,textAmavasya45,l45,textSpecial45,jobj,"45",1, 4);
            showAllData(text51,textAmavasya51,l51,textSpecial51,jobj,"51",1, 5);
            showAllData(text52,textAmavasya52,l52,textSpecial52,jobj,"52",1, 5);
            showAllData(text53,textAmavasya53,l53,textSpecial53,jobj,"53",1, 5);
            showAllData(text54,textAmavasya54,l54,textSpecial54,jobj,"54",1, 5);
            showAllData(text55,textAmavasya55,l55,textSpecial55,jobj,"55",1, 5);
            showAllData(text61,textAmavasya61,l61,textSpecial61,jobj,"61",1, 6);
            showAllData(text62,textAmavasya62,l62,textSpecial62,jobj,"62",1, 6);
            showAllData(text63,textAmavasya63,l63,textSpecial63,jobj,"63",1, 6);
            showAllData(text64,textAmavasya64,l64,textSpecial64,jobj,"64",1, 6);
            showAllData(text65,textAmavasya65,l65,textSpecial65,jobj,"65",1, 6);
            // The last row passes 7, the highest value sent to MarathiHelper.getDayofWeek from
            // this fragment.
            showAllData(text71,textAmavasya71,l71,textSpecial71,jobj,"71",1, 7);
            showAllData(text72,textAmavasya72,l72,textSpecial72,jobj,"72",1, 7);
            showAllData(text73,textAmavasya73,l73,textSpecial73,jobj,"73",1, 7);
            showAllData(text74,textAmavasya74,l74,textSpecial74,jobj,"74",1, 7);
            showAllData(text75,textAmavasya75,l75,textSpecial75,jobj,"75",1, 7);


        }catch (Exception e){

        }
        // Returned even if the try block stopped early, leaving any unfilled cells as the layout
        // defines them.
        return convertView;
    }

    /**
     * Reads the asset marathi.json into one String decoded as UTF-8. It returns null when opening
     * or reading fails with an IOException, so callers must handle null.
     */
    public String loadMarathi(){
        String json = null;
        try {
            // getActivity() must be non-null here, so this only works while the fragment is
            // attached.
            InputStream is = getActivity().getAssets().open("marathi.json");

            // The buffer size comes from available(), and a single read() call fills it; the
            // result is whatever bytes that one read delivered.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

             // The bytes are decoded as UTF-8, the same decoding needed for the Devanagari text
             // used elsewhere in this fragment.
             json = new String(buffer, "UTF-8");



        } catch (IOException ex) {
            ex.printStackTrace();

        }
        // Still null if an IOException was caught before the assignment.
        return json;
    }


    /**
     * Takes a Uri and does nothing with it; no caller is shown here.
     */
    public void onButtonPressed(Uri uri) {
    }

    /**
     * Only delegates to the superclass, so attaching keeps no reference to the Context.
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
     * Fills one grid cell from jobj.getJSONObject(num) and decides its look and click behaviour.
     * Every key it reads (other, value, is_holiday, festivals, is_amavasya_pornima, special_day,
     * marathi_day) must be present, or getString throws JSONException. That exception is swallowed
     * at the end, leaving the cell partly set: for example, a missing is_holiday leaves the date
     * text set but no listeners attached. Errors that are not JSONException, such as a failed
     * Integer.parseInt, pass out to onCreateView.
     */
    public void showAllData(TextView t,TextView textAmavasya,LinearLayout l,TextView textSpecial,JSONObject jobj,String num, int month, int day){
        try {
            // The weekday comes from the row number passed in as day, not from the date text, and
            // is computed once and captured by both click listeners.
            String dayofweek = MarathiHelper.getDayofWeek(day);
            // The "other" value is never shown in the cell itself; it is only passed as the third
            // argument to showCustomDialog on click.
            String rashidata = jobj.getJSONObject(num).getString("other");
            // The cell's date text is set before the remaining keys are read, so a later missing
            // key leaves this text in place.
            t.setText(jobj.getJSONObject(num).getString("value"));
            final String isHoliday = jobj.getJSONObject(num).getString("is_holiday");
            final String festival = jobj.getJSONObject(num).getString("festivals");
            final String amavasyaCode = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String specialDay = jobj.getJSONObject(num).getString("special_day");
            final String marathi_day = jobj.getJSONObject(num).getString("marathi_day");
            // Read back from the TextView instead of the JSON, so dateString is whatever setText
            // stored; an empty "value" makes the whole cell count as blank further down.
            final String dateString = t.getText().toString();
            // The container and the date text get listeners with the same logic, so tapping either
            // part of the cell opens the same dialog.
            l.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Chooses the dialog label by priority: a non-empty festival wins, then a
                    // non-empty special_day, then a Marathi name mapped from the lunar code. For
                    // example, festival "" with special_day "" and code "S" yields "संकष्टी
                    // चतुर्थी".
                    String new_str;
                    try {
                        // Festival first, then special day, then the lunar-day label
                        if (festival.equals("")) {
                            // special_day only counts when festivals is exactly the empty string;
                            // a festival made only of spaces still wins.
                            if (specialDay.equals("")) {
                                // The codes are compared exactly and case-sensitively; "p" would
                                // fall through to the final else branch.
                                if (amavasyaCode.equals("P")) {
                                    new_str = "पौर्णिमा";
                                } else if (amavasyaCode.equals("A")) {
                                    new_str = "आमावस्या";
                                } else if (amavasyaCode.equals("S")) {
                                    new_str = "संकष्टी चतुर्थी";
                                } else if (amavasyaCode.equals("G")) {
                                    new_str = "गणेश चतुर्थी";
                                } else if (amavasyaCode.equals("E")) {
                                    new_str = "एकादशी";
                                } else if (amavasyaCode.equals("D")) {
                                    // Code "D" is the only case that reads its label from a string
                                    // resource, which needs the fragment to be attached when
                                    // clicked.
                                    new_str = getResources().getString(R.string.shubh_divas);
                                } else if (amavasyaCode.equals("false")) {
                                    // "false" and any unknown code both give a single space, so
                                    // the text after the "$" in the dialog title is never empty.
                                    new_str = " ";
                                } else {
                                    new_str = " ";
                                }
                            } else {
                                // This reads special_day from jobj again instead of using the
                                // captured specialDay; it yields the same value but can throw
                                // JSONException, which sends control to the catch below.
                                new_str = jobj.getJSONObject(num).getString("special_day");

                            }
                        } else {
                            // The festival text is used as it is, with no check on the lunar code
                            // or the special day.
                            new_str = festival;

                        }
                    ((MainActivity) getActivity()).showCustomDialog( dateString + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);

                }catch(Exception e){
                    ((MainActivity) getActivity()).showCustomDialog( dateString + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ", dayofweek, rashidata, marathi_day);

                }
                }


            });
            // Same behaviour as the container listener above: the same priority order, the same
            // title format "<date> <month name>$<label>", and the same fallback to "$ " when an
            // exception occurs.
            t.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String new_str;
                    try{
                        // Same priority as the container's listener: festival, then special_day,
                        // then the code mapping, with "false" and unknown codes becoming a single
                        // space.
                        if (festival.equals("")){if (specialDay.equals("")){if (amavasyaCode.equals("P")){new_str = "पौर्णिमा";}else if (amavasyaCode.equals("A")){new_str = "आमावस्या";} else if (amavasyaCode.equals("S")){new_str = "संकष्टी चतुर्थी";} else if (amavasyaCode.equals("G")){new_str = "गणेश चतुर्थी";} else if (amavasyaCode.equals("E")){new_str = "एकादशी";} else if (amavasyaCode.equals("D")){new_str = getResources().getString(R.string.shubh_divas);} else if (amavasyaCode.equals("false")){new_str = " ";}  else {new_str = " ";}} else {new_str = jobj.getJSONObject(num).getString("special_day");}} else {new_str = festival;}

                        ((MainActivity) getActivity()).showCustomDialog( dateString + " " + MarathiHelper.convertToMarathiMonth(month) + "$" + new_str, dayofweek, rashidata, marathi_day);
                    }catch(Exception e){
                        ((MainActivity) getActivity()).showCustomDialog( dateString + " " + MarathiHelper.convertToMarathiMonth(month) + "$ ", dayofweek, rashidata, marathi_day);
                    }

                }


            });

            // A blank date marks a padding cell outside the month. It is hidden and disabled so
            // its listeners do not fire, and it gets the dummy_back background instead of a
            // numbered one.
            if(dateString.equals("")){

                t.setVisibility(View.GONE);
                textAmavasya.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                // This branch sets no text colour and no numbered background, so a padding cell
                // keeps only dummy_back.
                l.setBackgroundResource(R.drawable.dummy_back);
                t.setEnabled(false);
                l.setEnabled(false);

            }
            else{


                // Both views are re-enabled and shown explicitly, because the blank branch above
                // disables and hides them.
                t.setEnabled(true);
                l.setEnabled(true);
                t.setVisibility(View.VISIBLE);
                textAmavasya.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // The special-day text is shown even when empty, and this view's visibility is not
                // tied to whether special_day has content.
                textSpecial.setText(specialDay);

                // Each known code sets the lunar label from a string resource. "false" and "" hide
                // the label, and any other code leaves it visible with its existing text.
                if (amavasyaCode.equals("A")){

                    textAmavasya.setText(getResources().getString(R.string.amavasya));
                }
                else if (amavasyaCode.equals("P")){
                    textAmavasya.setText(getResources().getString(R.string.pornima));
                }
                else if (amavasyaCode.equals("S")){
                    textAmavasya.setText(getResources().getString(R.string.sankashti_chaturthi));

                }
                else if (amavasyaCode.equals("G")){
                    textAmavasya.setText(getResources().getString(R.string.ganesh_chaturthi));

                }
                else if (amavasyaCode.equals("E")){
                    textAmavasya.setText(getResources().getString(R.string.ekadashi));

                }
                else if (amavasyaCode.equals("D")){
                    textAmavasya.setText(getResources().getString(R.string.shubh_divas));

                }
                else if (amavasyaCode.equals("false")){
                    // Hidden here even though it was just made visible, because "false" means
                    // there is no lunar event for this day.
                    textAmavasya.setVisibility(View.GONE);
                }
                else if (amavasyaCode.equals("")){
                    textAmavasya.setVisibility(View.GONE);
                }

                // Today's cell is found by turning the system day into the Marathi-numbered form
                // and comparing strings; a date text with extra spaces would not match.
                if (dateString.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay())))
                {
                    // Pulse today's cell when this month is the current one
                    if (CommonUtils.getSystemMonth() == month){
                    // The pulse runs only when the system month equals the month argument (1
                    // here), so the same day number in another month is not animated; the
                    // colouring below runs either way.
                    Animation animFadein =
                            AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.pulse);

                    l.startAnimation(animFadein);}

                    // Holiday status is the exact string "true"; any other value, including
                    // "True", gets the green background.
                    if (isHoliday.equals("true")) {
                        t.setTextColor(Color.parseColor("#ff0000"));
                        String txt = t.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        // The Marathi date text is converted by getEnglishdate and parsed as an
                        // int that indexes the background arrays. For example, a result of "14"
                        // gives cnt = 14 and background red_backs[14], so each array must have an
                        // entry for every date shown.
                        int cnt = Integer.parseInt(newtxt);
                        // Holidays get red text and the red background of the same number; the
                        // non-holiday branch sets no colour, so only holidays change the text
                        // colour here.
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        String txt = t.getText().toString().trim();
                        String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }
                else if (isHoliday.equals("true")) {
                    // Same colouring as the today branch, just without the pulse animation: red
                    // text and red_backs[cnt] for holidays.
                    t.setTextColor(Color.parseColor("#ff0000"));
                    String txt = t.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                } else {
                    // Non-holiday, non-today cells use green_backs with the same index from
                    // getEnglishdate, so a date that does not parse to an int throws here and
                    // stops the remaining cells in onCreateView.
                    String txt = t.getText().toString().trim();
                    String newtxt = MarathiHelper.getEnglishdate(txt);
                    int cnt = Integer.parseInt(newtxt);
                    l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                }
            }
        }
        catch (JSONException e){
        }
    }

}
