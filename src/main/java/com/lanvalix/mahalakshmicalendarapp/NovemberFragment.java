/*
 * Builds the November page of a month-grid calendar. onCreateView inflates the layout, looks up
 * the four views of each of 35 cells (7 rows by 5 columns), fetches one month object from
 * MainActivity.getMonthObject(10), and calls showAllData once per cell with a two-digit key made
 * of row then column. showAllData reads that cell's record. It sets the date, marker and
 * special-day text, picks a background and, for today, a pulse animation, and attaches click
 * handlers that open MainActivity.showCustomDialog. The host activity must be MainActivity, and
 * all cell lookups happen before any cell is filled.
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
 * Fragment showing the calendar grid for November.
 * Use the {@link NovemberFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NovemberFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them;
     * renaming one without the other makes onCreate read null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments Bundle in onCreate; both stay null when the fragment has no
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, which is why
     * newInstance passes values through the arguments Bundle rather than through constructor
     * parameters.
     */
    public NovemberFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NovemberFragment.
     */
    public static NovemberFragment newInstance(String param1, String param2) {
        NovemberFragment fragment = new NovemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the framework across fragment re-creation, so onCreate
        // finds the same values again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance; the guard then leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Looks up every cell view first, then fills the cells. The inflated layout must contain each
     * id used below. findViewById returns null for a missing id, and the later call on that null
     * view throws inside showAllData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_january, container, false);

        // Ids end in a row digit (1-7) followed by a column digit (1-5). The same suffix ties
        // together a date text, its special text, its marker text and its container in one
        // showAllData call.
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

        // Second line of each cell; showAllData puts the record's special_day value here and hides
        // it for blank cells.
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

        // Marker line of each cell; showAllData sets it from the is_amavasya_pornima code, or
        // hides it when the code is "false" or empty.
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


        // Cell containers: showAllData sets their background drawable, enabled state, pulse
        // animation and click listener.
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


        // One try wraps the month lookup and all 35 calls. An exception escaping showAllData stops
        // filling at that cell. This covers anything other than a JSONException, such as a
        // NumberFormatException while parsing the background index. Cells filled earlier keep
        // their data, and the view is still returned.
        try {

            // The cast needs the host to be MainActivity; otherwise the ClassCastException reaches
            // the catch below and no cell is filled. The one object returned here is shared by
            // every call.
            JSONObject jobj = ((MainActivity) getActivity()).getMonthObject(10); // november (zero-based month index)


            // Arguments are the cell's four views and the shared month object. Next comes the
            // record key built as row then column (here "11"). Then the month index 10, used for
            // the dialog's month name and the current-month test. Last is the row number, which
            // showAllData passes to MarathiHelper.getDayofWeek.
            showAllData(text11, textAmavasya11, l11, textSpecial11, jobj, "11",10, 1);
            showAllData(text12, textAmavasya12, l12, textSpecial12, jobj, "12",10, 1);
            showAllData(text13, textAmavasya13, l13, textSpecial13, jobj, "13",10, 1);
            showAllData(text14, textAmavasya14, l14, textSpecial14, jobj, "14",10, 1);
            showAllData(text15, textAmavasya15, l15, textSpecial15, jobj, "15",10, 1);

            // Second row: the key prefix and the last argument are both 2. In every call the last
            // argument equals the first digit of the key.
            showAllData(text21, textAmavasya21, l21, textSpecial21, jobj, "21",10, 2);
            showAllData(text22, textAmavasya22, l22, textSpecial22, jobj, "22",10, 2);
            showAllData(text23, textAmavasya23, l23, textSpecial23, jobj, "23",10, 2);
            showAllData(text24, textAmavasya24, l24, textSpecial24, jobj, "24",10, 2);
            showAllData(text25, textAmavasya25, l25, textSpecial25, jobj, "25",10, 2);

            showAllData(text31, textAmavasya31, l31, textSpecial31, jobj, "31",10, 3);
            showAllData(text32, textAmavasya32, l32, textSpecial32, jobj, "32",10, 3);
            showAllData(text33, textAmavasya33, l33, textSpecial33, jobj, "33",10, 3);
            showAllData(text34, textAmavasya34, l34, textSpecial34, jobj, "34",10, 3);
            showAllData(text35, textAmavasya35, l35, textSpecial35, jobj, "35",10, 3);

            showAllData(text41, textAmavasya41, l41, textSpecial41, jobj, "41",10, 4);
            showAllData(text42, textAmavasya42, l42, textSpecial42, jobj, "42",10, 4);
            showAllData(text43, textAmavasya43, l43, textSpecial43, jobj, "43",10, 4);
            showAllData(text44, textAmavasya44, l44, textSpecial44, jobj, "44",10, 4);
            showAllData(text45, textAmavasya45, l45, textSpecial45, jobj, "45",10, 4);

            showAllData(text51, textAmavasya51, l51, textSpecial51, jobj, "51",10, 5);
            showAllData(text52, textAmavasya52, l52, textSpecial52, jobj, "52",10, 5);
            showAllData(text53, textAmavasya53, l53, textSpecial53, jobj, "53",10, 5);
            showAllData(text54, textAmavasya54, l54, textSpecial54, jobj, "54",10, 5);
            showAllData(text55, textAmavasya55, l55, textSpecial55, jobj, "55",10, 5);

            showAllData(text61, textAmavasya61, l61, textSpecial61, jobj, "61",10, 6);
            showAllData(text62, textAmavasya62, l62, textSpecial62, jobj, "62",10, 6);
            showAllData(text63, textAmavasya63, l63, textSpecial63, jobj, "63",10, 6);
            showAllData(text64, textAmavasya64, l64, textSpecial64, jobj, "64",10, 6);
            showAllData(text65, textAmavasya65, l65, textSpecial65, jobj, "65",10, 6);


            // Seventh and last row, completing 7 x 5 = 35 cells; the key "75" is the highest the
            // month object is asked for.
            showAllData(text71, textAmavasya71, l71, textSpecial71, jobj, "71",10, 7);
            showAllData(text72, textAmavasya72, l72, textSpecial72, jobj, "72",10, 7);
            showAllData(text73, textAmavasya73, l73, textSpecial73, jobj, "73",10, 7);
            showAllData(text74, textAmavasya74, l74, textSpecial74, jobj, "74",10, 7);
            showAllData(text75, textAmavasya75, l75, textSpecial75, jobj, "75",10, 7);


        } catch (Exception ex) {

        }


        // Returned even when filling stopped part way, so the page still shows the layout with
        // whichever cells were filled.
        return convertView;
    }

    /**
     * Reads the whole marathi.json asset into one byte array sized from is.available(), decodes it
     * as UTF-8 and returns the text. It returns null when opening or reading throws IOException.
     * It calls getActivity(), so it can only run while the fragment is attached.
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
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Fills one cell from jobj.getJSONObject(num): reads the fields up front, attaches two click
     * handlers, then either blanks the cell or shows its markers and background. A missing key
     * throws JSONException, which is caught at the end and leaves the cell as far as it got. A
     * missing "festivals" key, for example, leaves the date text set but no listeners or
     * background. A missing record for num sets nothing, because "other" is read before setText.
     */
    public void showAllData(TextView dateText,TextView amavasyaText, LinearLayout l, TextView textSpecial, JSONObject jobj, String num, int month, int day){

        /*
        * 'special_day'
            'other'
            'is_holiday'
            'festivals'
            'is_amavasya_pornima'
        * */
        try{
            // Receives the grid row number (1-7) from onCreateView; the result is only handed on
            // to the dialog.
            final String dayofweek=MarathiHelper.getDayofWeek(day);
            final String rashidata = jobj.getJSONObject(num).getString("other");
            dateText.setText(jobj.getJSONObject(num).getString("value"));
            final String isHoliday = jobj.getJSONObject(num).getString("is_holiday");
            final String festival = jobj.getJSONObject(num).getString("festivals");
            final String amp = jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String specialDay = jobj.getJSONObject(num).getString("special_day");
            // All record values are final locals captured by the anonymous listeners below. They
            // are snapshots taken now and are not read again at click time, except special_day,
            // which the label logic reads again from jobj.
            final String marathi_day= jobj.getJSONObject(num).getString("marathi_day");


            // Read back from the TextView after setText, so it equals the record's value string;
            // an empty string marks a padding cell, handled further down.
            final String dateString=dateText.getText().toString();




            // A container click builds a label with this order of precedence: a non-empty festival
            // wins, then a non-empty special_day, then the is_amavasya_pornima code. For example,
            // with festival "" and special_day "", code "S" gives the literal in the S branch.
            // With a non-empty festival, the code is ignored.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The dialog's first argument is dateString, a space,
                        // MarathiHelper.convertToMarathiMonth(month), then "$" and the label; a
                        // label L makes it end in "$L". The catch sends the same text ending in "$
                        // ", so the dialog still opens if building the label throws.
                        String new_str;
                        if (festival.equals("")) {
                            if(specialDay.equals("")){
                                if (amp.equals("P")) {
                                    new_str = "पौर्णिमा";
                                } else if (amp.equals("A")) {
                                    new_str= "आमावस्या";
                                }else if (amp.equals("S")) {
                                    new_str = "संकष्टी चतुर्थी";
                                }else if (amp.equals("G")) {
                                    new_str = "गणेश चतुर्थी";
                                }else if (amp.equals("E")) {
                                    new_str = "एकादशी";
                                }else if(amp.equals("D")){
                                    // Uses the same shubh_divas string resource as the marker
                                    // line, so the dialog and the cell show the same text for code
                                    // D.
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }
                                else if(amp.equals("false")){
                                    // Both "false" and any unlisted code give a single space, the
                                    // same label the catch falls back to.
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }else{
                                // Reads special_day from jobj again instead of using specialDay;
                                // the value is the same, and a JSONException here would go to the
                                // fallback dialog.
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str=festival;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(dateString+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+ new_str,dayofweek,rashidata, marathi_day );
                    }catch (Exception e){
                        ((MainActivity) getActivity()).showCustomDialog(dateString+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata, marathi_day );

                    }

                }
            });
            // Same handler as the container's, so tapping the date text opens an identical dialog;
            // any change to the label rules has to be made in both listeners.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String new_str;
                        if (festival.equals("")) {
                            if(specialDay.equals("")){
                                if (amp.equals("P")) {
                                    new_str= "पौर्णिमा";
                                } else if (amp.equals("A")) {
                                    new_str= "आमावस्या";
                                }else if (amp.equals("S")) {
                                    new_str = "संकष्टी चतुर्थी";
                                }else if (amp.equals("G")) {
                                    new_str = "गणेश चतुर्थी";
                                }else if (amp.equals("E")) {
                                    new_str = "एकादशी";
                                }else if(amp.equals("D")){
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }
                                else if(amp.equals("false")){
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }else{
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }
                        } else {
                            new_str=festival;
                        }

                        ((MainActivity) getActivity()).showCustomDialog(dateString+" "+MarathiHelper.convertToMarathiMonth(month)+"$"+ new_str,dayofweek,rashidata, marathi_day );
                    }catch (Exception e){
                        ((MainActivity) getActivity()).showCustomDialog(dateString+" "+MarathiHelper.convertToMarathiMonth(month)+"$ ",dayofweek,rashidata, marathi_day );

                    }

                }
            });
            // The listeners are already attached, so disabling the date text and container is what
            // stops blank padding cells from opening a dialog. dummy_back replaces any day
            // background.
            if(dateString.equals("")){
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            } else{
                // Enabled state and visibility are set in both branches, so each cell's state
                // depends only on its own record.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // Set even when special_day is empty, which leaves an empty but visible line.
                textSpecial.setText(specialDay);
                // Maps the code to string resources, the same codes the click label handles. A
                // code not listed here, other than "false" or empty, leaves the marker visible
                // with the text it already has.
                if(amp.equals("A")){

                    amavasyaText.setText(getResources().getString(R.string.amavasya));
                }else if(amp.equals("P")){
                    amavasyaText.setText(getResources().getString(R.string.pornima));
                }else if(amp.equals("S")){
                    amavasyaText.setText(getResources().getString(R.string.sankashti_chaturthi));
                }else if(amp.equals("G")){
                    amavasyaText.setText(getResources().getString(R.string.ganesh_chaturthi));
                }else if(amp.equals("E")){
                    amavasyaText.setText(getResources().getString(R.string.ekadashi));
                }else if(amp.equals("D")){
                    amavasyaText.setText(getResources().getString(R.string.shubh_divas));
                }
                else if(amp.equals("false") || amp.equals("")){
                    amavasyaText.setVisibility(View.GONE);
                }

                // Compares the cell text with today's system day after
                // MarathiHelper.convertToMarathiNumber, so both sides use the digits the cell
                // shows. A match on the day alone picks this branch. The month test below limits
                // the pulse to the current month, and the background is chosen the same way as in
                // the else branch.
                if(dateString.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))){

                    // getSystemMonth is compared with the index 10 passed in, so the pulse only
                    // appears when both use the same month numbering.
                    if(CommonUtils.getSystemMonth()==month){
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(pulse);

                    }
                    // Only the exact string "true" counts as a holiday; any other value takes the
                    // green set and keeps the layout's text colour.
                    if(isHoliday.equals("true")){

                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt=dateText.getText().toString().trim();
                        String newtxt= MarathiHelper.getEnglishdate(txt);
                        // The trimmed cell text goes through MarathiHelper.getEnglishdate and is
                        // parsed as an int; for example, a result of "15" selects red_backs[15]. A
                        // non-numeric result or an index past the array end throws an unchecked
                        // exception that is not caught here and ends in onCreateView's catch.
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);

                    }else{
                        String txt=dateText.getText().toString().trim();
                        String newtxt= MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }

                }else{
                    // Same red text, background lookup and index parsing as for today's cell; only
                    // the pulse animation is absent.
                    if(isHoliday.equals("true")){

                        dateText.setTextColor(Color.parseColor("#ff0000"));

                        String txt=dateText.getText().toString().trim();
                        String newtxt= MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);


                    }else{

                        String txt=dateText.getText().toString().trim();
                        String newtxt= MarathiHelper.getEnglishdate(txt);
                        int cnt=Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }
            }

        }catch (JSONException e){

        }

    }

}
