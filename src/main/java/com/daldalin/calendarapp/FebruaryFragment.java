/*
 * Builds one month page of a calendar grid. onCreateView inflates a layout of 7 rows by 5 columns
 * and looks up four views for each of the 35 cells: the date text, the textAmavasya label, the
 * textSpecial label and the LinearLayout container. It then fetches the month's JSON object from
 * the hosting MainActivity with index 1 and passes each cell to showAllData under its two-digit
 * row-column key. showAllData fills the labels from that key's entry, picks a red or green
 * numbered background from the holiday flag, pulses the cell matching today's date, and attaches
 * click listeners that open the activity's detail dialog. Cells whose date text is empty are
 * hidden and disabled. The host must be a MainActivity, because both the setup and the click
 * handlers cast getActivity() to it.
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

public class FebruaryFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both methods must use the same keys or the values come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; both stay null when the fragment was created without
     * an arguments Bundle.
     */
    private String mParam1;
    private String mParam2;


    /**
     * Android re-creates fragments through this no-argument constructor and restores only the
     * arguments Bundle, so any input has to go through newInstance rather than a constructor with
     * parameters.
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
        FebruaryFragment fragment = new FebruaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the system across the fragment being destroyed and
        // re-created, unlike values assigned straight to fields on the instance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance; the guard then leaves both fields null instead of throwing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would conflict with that.
        View convertView = inflater.inflate(R.layout.fragment_january, container, false);
        // Ids follow textRC, where R is the row 1 to 7 and C the column 1 to 5. The same RC suffix
        // names the matching textSpecial, textAmavasya and l views, and is also the key looked up
        // in the month JSON.
        TextView text11=(TextView)convertView.findViewById(R.id.text11);
        TextView text12=(TextView)convertView.findViewById(R.id.text12);
        TextView text13=(TextView)convertView.findViewById(R.id.text13);
        TextView text14=(TextView)convertView.findViewById(R.id.text14);
        TextView text15=(TextView)convertView.findViewById(R.id.text15);
        TextView text21=(TextView)convertView.findViewById(R.id.text21);
        TextView text22=(TextView)convertView.findViewById(R.id.text22);
        TextView text23=(TextView)convertView.findViewById(R.id.text23);
        TextView text24=(TextView)convertView.findViewById(R.id.text24);
        TextView text25=(TextView)convertView.findViewById(R.id.text25);
        TextView text31=(TextView)convertView.findViewById(R.id.text31);
        TextView text32=(TextView)convertView.findViewById(R.id.text32);
        TextView text33=(TextView)convertView.findViewById(R.id.text33);
        TextView text34=(TextView)convertView.findViewById(R.id.text34);
        TextView text35=(TextView)convertView.findViewById(R.id.text35);
        TextView text41=(TextView)convertView.findViewById(R.id.text41);
        TextView text42=(TextView)convertView.findViewById(R.id.text42);
        TextView text43=(TextView)convertView.findViewById(R.id.text43);
        TextView text44=(TextView)convertView.findViewById(R.id.text44);
        TextView text45=(TextView)convertView.findViewById(R.id.text45);
        TextView text51=(TextView)convertView.findViewById(R.id.text51);
        TextView text52=(TextView)convertView.findViewById(R.id.text52);
        TextView text53=(TextView)convertView.findViewById(R.id.text53);
        TextView text54=(TextView)convertView.findViewById(R.id.text54);
        TextView text55=(TextView)convertView.findViewById(R.id.text55);
        TextView text61=(TextView)convertView.findViewById(R.id.text61);
        TextView text62=(TextView)convertView.findViewById(R.id.text62);
        TextView text63=(TextView)convertView.findViewById(R.id.text63);
        TextView text64=(TextView)convertView.findViewById(R.id.text64);
        TextView text65=(TextView)convertView.findViewById(R.id.text65);
        TextView text71=(TextView)convertView.findViewById(R.id.text71);
        TextView text72=(TextView)convertView.findViewById(R.id.text72);
        TextView text73=(TextView)convertView.findViewById(R.id.text73);
        TextView text74=(TextView)convertView.findViewById(R.id.text74);
        TextView text75=(TextView)convertView.findViewById(R.id.text75);
        // Per-cell labels that showAllData fills with the entry's special_day text.
        TextView textSpecial11=(TextView)convertView.findViewById(R.id.textSpecial11);
        TextView textSpecial12=(TextView)convertView.findViewById(R.id.textSpecial12);
        TextView textSpecial13=(TextView)convertView.findViewById(R.id.textSpecial13);
        TextView textSpecial14=(TextView)convertView.findViewById(R.id.textSpecial14);
        TextView textSpecial15=(TextView)convertView.findViewById(R.id.textSpecial15);
        TextView textSpecial21=(TextView)convertView.findViewById(R.id.textSpecial21);
        TextView textSpecial22=(TextView)convertView.findViewById(R.id.textSpecial22);
        TextView textSpecial23=(TextView)convertView.findViewById(R.id.textSpecial23);
        TextView textSpecial24=(TextView)convertView.findViewById(R.id.textSpecial24);
        TextView textSpecial25=(TextView)convertView.findViewById(R.id.textSpecial25);
        TextView textSpecial31=(TextView)convertView.findViewById(R.id.textSpecial31);
        TextView textSpecial32=(TextView)convertView.findViewById(R.id.textSpecial32);
        TextView textSpecial33=(TextView)convertView.findViewById(R.id.textSpecial33);
        TextView textSpecial34=(TextView)convertView.findViewById(R.id.textSpecial34);
        TextView textSpecial35=(TextView)convertView.findViewById(R.id.textSpecial35);
        TextView textSpecial41=(TextView)convertView.findViewById(R.id.textSpecial41);
        TextView textSpecial42=(TextView)convertView.findViewById(R.id.textSpecial42);
        TextView textSpecial43=(TextView)convertView.findViewById(R.id.textSpecial43);
        TextView textSpecial44=(TextView)convertView.findViewById(R.id.textSpecial44);
        TextView textSpecial45=(TextView)convertView.findViewById(R.id.textSpecial45);
        TextView textSpecial51=(TextView)convertView.findViewById(R.id.textSpecial51);
        TextView textSpecial52=(TextView)convertView.findViewById(R.id.textSpecial52);
        TextView textSpecial53=(TextView)convertView.findViewById(R.id.textSpecial53);
        TextView textSpecial54=(TextView)convertView.findViewById(R.id.textSpecial54);
        TextView textSpecial55=(TextView)convertView.findViewById(R.id.textSpecial55);
        TextView textSpecial61=(TextView)convertView.findViewById(R.id.textSpecial61);
        TextView textSpecial62=(TextView)convertView.findViewById(R.id.textSpecial62);
        TextView textSpecial63=(TextView)convertView.findViewById(R.id.textSpecial63);
        TextView textSpecial64=(TextView)convertView.findViewById(R.id.textSpecial64);
        TextView textSpecial65=(TextView)convertView.findViewById(R.id.textSpecial65);
        TextView textSpecial71=(TextView)convertView.findViewById(R.id.textSpecial71);
        TextView textSpecial72=(TextView)convertView.findViewById(R.id.textSpecial72);
        TextView textSpecial73=(TextView)convertView.findViewById(R.id.textSpecial73);
        TextView textSpecial74=(TextView)convertView.findViewById(R.id.textSpecial74);
        TextView textSpecial75=(TextView)convertView.findViewById(R.id.textSpecial75);
        // Per-cell labels for the is_amavasya_pornima code; showAllData hides them when the code
        // is "false" or empty.
        TextView textAmavasya11=(TextView)convertView.findViewById(R.id.textAmavasya11);
        TextView textAmavasya12=(TextView)convertView.findViewById(R.id.textAmavasya12);
        TextView textAmavasya13=(TextView)convertView.findViewById(R.id.textAmavasya13);
        TextView textAmavasya14=(TextView)convertView.findViewById(R.id.textAmavasya14);
        TextView textAmavasya15=(TextView)convertView.findViewById(R.id.textAmavasya15);
        TextView textAmavasya21=(TextView)convertView.findViewById(R.id.textAmavasya21);
        TextView textAmavasya22=(TextView)convertView.findViewById(R.id.textAmavasya22);
        TextView textAmavasya23=(TextView)convertView.findViewById(R.id.textAmavasya23);
        TextView textAmavasya24=(TextView)convertView.findViewById(R.id.textAmavasya24);
        TextView textAmavasya25=(TextView)convertView.findViewById(R.id.textAmavasya25);
        TextView textAmavasya31=(TextView)convertView.findViewById(R.id.textAmavasya31);
        TextView textAmavasya32=(TextView)convertView.findViewById(R.id.textAmavasya32);
        TextView textAmavasya33=(TextView)convertView.findViewById(R.id.textAmavasya33);
        TextView textAmavasya34=(TextView)convertView.findViewById(R.id.textAmavasya34);
        TextView textAmavasya35=(TextView)convertView.findViewById(R.id.textAmavasya35);
        TextView textAmavasya41=(TextView)convertView.findViewById(R.id.textAmavasya41);
        TextView textAmavasya42=(TextView)convertView.findViewById(R.id.textAmavasya42);
        TextView textAmavasya43=(TextView)convertView.findViewById(R.id.textAmavasya43);
        TextView textAmavasya44=(TextView)convertView.findViewById(R.id.textAmavasya44);
        TextView textAmavasya45=(TextView)convertView.findViewById(R.id.textAmavasya45);
        TextView textAmavasya51=(TextView)convertView.findViewById(R.id.textAmavasya51);
        TextView textAmavasya52=(TextView)convertView.findViewById(R.id.textAmavasya52);
        TextView textAmavasya53=(TextView)convertView.findViewById(R.id.textAmavasya53);
        TextView textAmavasya54=(TextView)convertView.findViewById(R.id.textAmavasya54);
        TextView textAmavasya55=(TextView)convertView.findViewById(R.id.textAmavasya55);
        TextView textAmavasya61=(TextView)convertView.findViewById(R.id.textAmavasya61);
        TextView textAmavasya62=(TextView)convertView.findViewById(R.id.textAmavasya62);
        TextView textAmavasya63=(TextView)convertView.findViewById(R.id.textAmavasya63);
        TextView textAmavasya64=(TextView)convertView.findViewById(R.id.textAmavasya64);
        TextView textAmavasya65=(TextView)convertView.findViewById(R.id.textAmavasya65);
        TextView textAmavasya71=(TextView)convertView.findViewById(R.id.textAmavasya71);
        TextView textAmavasya72=(TextView)convertView.findViewById(R.id.textAmavasya72);
        TextView textAmavasya73=(TextView)convertView.findViewById(R.id.textAmavasya73);
        TextView textAmavasya74=(TextView)convertView.findViewById(R.id.textAmavasya74);
        TextView textAmavasya75=(TextView)convertView.findViewById(R.id.textAmavasya75);


        // Cell containers: each carries the background, the click listener and the pulse animation
        // for its cell.
        LinearLayout l11=(LinearLayout)convertView.findViewById(R.id.l11);
        LinearLayout l12=(LinearLayout)convertView.findViewById(R.id.l12);
        LinearLayout l13=(LinearLayout)convertView.findViewById(R.id.l13);
        LinearLayout l14=(LinearLayout)convertView.findViewById(R.id.l14);
        LinearLayout l15=(LinearLayout)convertView.findViewById(R.id.l15);
        LinearLayout l21=(LinearLayout)convertView.findViewById(R.id.l21);
        LinearLayout l22=(LinearLayout)convertView.findViewById(R.id.l22);
        LinearLayout l23=(LinearLayout)convertView.findViewById(R.id.l23);
        LinearLayout l24=(LinearLayout)convertView.findViewById(R.id.l24);
        LinearLayout l25=(LinearLayout)convertView.findViewById(R.id.l25);
        LinearLayout l31=(LinearLayout)convertView.findViewById(R.id.l31);
        LinearLayout l32=(LinearLayout)convertView.findViewById(R.id.l32);
        LinearLayout l33=(LinearLayout)convertView.findViewById(R.id.l33);
        LinearLayout l34=(LinearLayout)convertView.findViewById(R.id.l34);
        LinearLayout l35=(LinearLayout)convertView.findViewById(R.id.l35);
        LinearLayout l41=(LinearLayout)convertView.findViewById(R.id.l41);
        LinearLayout l42=(LinearLayout)convertView.findViewById(R.id.l42);
        LinearLayout l43=(LinearLayout)convertView.findViewById(R.id.l43);
        LinearLayout l44=(LinearLayout)convertView.findViewById(R.id.l44);
        LinearLayout l45=(LinearLayout)convertView.findViewById(R.id.l45);
        LinearLayout l51=(LinearLayout)convertView.findViewById(R.id.l51);
        LinearLayout l52=(LinearLayout)convertView.findViewById(R.id.l52);
        LinearLayout l53=(LinearLayout)convertView.findViewById(R.id.l53);
        LinearLayout l54=(LinearLayout)convertView.findViewById(R.id.l54);
        LinearLayout l55=(LinearLayout)convertView.findViewById(R.id.l55);
        LinearLayout l61=(LinearLayout)convertView.findViewById(R.id.l61);
        LinearLayout l62=(LinearLayout)convertView.findViewById(R.id.l62);
        LinearLayout l63=(LinearLayout)convertView.findViewById(R.id.l63);
        LinearLayout l64=(LinearLayout)convertView.findViewById(R.id.l64);
        LinearLayout l65=(LinearLayout)convertView.findViewById(R.id.l65);
        LinearLayout l71=(LinearLayout)convertView.findViewById(R.id.l71);
        LinearLayout l72=(LinearLayout)convertView.findViewById(R.id.l72);
        LinearLayout l73=(LinearLayout)convertView.findViewById(R.id.l73);
        LinearLayout l74=(LinearLayout)convertView.findViewById(R.id.l74);
        LinearLayout l75=(LinearLayout)convertView.findViewById(R.id.l75);


        // Everything below shares one catch-all. Any unchecked exception, such as a failed cast of
        // the host activity or a date that cannot be parsed inside showAllData, silently stops the
        // remaining cells from being filled, and the inflated view is still returned.
        try {
            // Index 1 selects this page's month from the host. The returned object is looked up by
            // the keys "11" to "75", one entry per cell.
            JSONObject jobj=((MainActivity) getActivity()).getMonthObject(1);
            // Arguments are the cell's four views, the month object, the cell key, the month
            // number used for the dialog title and the today check, and the row number. The row
            // number also serves as the weekday index for MarathiHelper.getDayofWeek, so, for
            // example, every call in row 2 ("21" to "25") passes 2 and gets the same weekday name.
            showAllData(text11,textAmavasya11,l11,textSpecial11,jobj,"11",1,1);
            showAllData(text12,textAmavasya12,l12,textSpecial12,jobj,"12",1,1);
            showAllData(text13,textAmavasya13,l13,textSpecial13,jobj,"13",1,1);
            showAllData(text14,textAmavasya14,l14,textSpecial14,jobj,"14",1,1);
            showAllData(text15,textAmavasya15,l15,textSpecial15,jobj,"15",1,1);

            showAllData(text21,textAmavasya21,l21,textSpecial21,jobj,"21",1,2);
            showAllData(text22,textAmavasya22,l22,textSpecial22,jobj,"22",1,2);
            showAllData(text23,textAmavasya23,l23,textSpecial23,jobj,"23",1,2);
            showAllData(text24,textAmavasya24,l24,textSpecial24,jobj,"24",1,2);
            showAllData(text25,textAmavasya25,l25,textSpecial25,jobj,"25",1,2);


            showAllData(text31,textAmavasya31,l31,textSpecial31,jobj,"31",1,3);
            showAllData(text32,textAmavasya32,l32,textSpecial32,jobj,"32",1,3);
            showAllData(text33,textAmavasya33,l33,textSpecial33,jobj,"33",1,3);
            showAllData(text34,textAmavasya34,l34,textSpecial34,jobj,"34",1,3);
            showAllData(text35,textAmavasya35,l35,textSpecial35,jobj,"35",1,3);

            showAllData(text41,textAmavasya41,l41,textSpecial41,jobj,"41",1,4);
            showAllData(text42,textAmavasya42,l42,textSpecial42,jobj,"42",1,4);
            showAllData(text43,textAmavasya43,l43,textSpecial43,jobj,"43",1,4);
            showAllData(text44,textAmavasya44,l44,textSpecial44,jobj,"44",1,4);
            showAllData(text45,textAmavasya45,l45,textSpecial45,jobj,"45",1,4);

            showAllData(text51,textAmavasya51,l51,textSpecial51,jobj,"51",1,5);
            showAllData(text52,textAmavasya52,l52,textSpecial52,jobj,"52",1,5);
            showAllData(text53,textAmavasya53,l53,textSpecial53,jobj,"53",1,5);
            showAllData(text54,textAmavasya54,l54,textSpecial54,jobj,"54",1,5);
            showAllData(text55,textAmavasya55,l55,textSpecial55,jobj,"55",1,5);

            showAllData(text61,textAmavasya61,l61,textSpecial61,jobj,"61",1,6);
            showAllData(text62,textAmavasya62,l62,textSpecial62,jobj,"62",1,6);
            showAllData(text63,textAmavasya63,l63,textSpecial63,jobj,"63",1,6);
            showAllData(text64,textAmavasya64,l64,textSpecial64,jobj,"64",1,6);
            showAllData(text65,textAmavasya65,l65,textSpecial65,jobj,"65",1,6);

            // The last row uses keys "71" to "75" and row number 7, the highest value passed as
            // the weekday index.
            showAllData(text71,textAmavasya71,l71,textSpecial71,jobj,"71",1,7);
            showAllData(text72,textAmavasya72,l72,textSpecial72,jobj,"72",1,7);
            showAllData(text73,textAmavasya73,l73,textSpecial73,jobj,"73",1,7);
            showAllData(text74,textAmavasya74,l74,textSpecial74,jobj,"74",1,7);
            showAllData(text75,textAmavasya75,l75,textSpecial75,jobj,"75",1,7);



        } catch (Exception e) {
        }
        // Returned even when filling failed part-way; any cells after the failure keep the state
        // they were inflated with.
        return convertView;
    }




    /**
     * Reads the whole marathi.json asset into memory and decodes it as UTF-8. It returns null if
     * opening or reading throws IOException, so callers must handle a null result.
     */
    public String loadMarathi() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("marathi.json");

            // The buffer size comes from available() on the asset stream, and a single read call
            // follows.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoding as UTF-8 keeps multi-byte characters from the asset intact; a different
            // charset would garble them.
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
     * Only defers to the base class. No host reference is stored, so the host is reached through
     * getActivity() at each use.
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
     * Binds one grid cell from the entry under num in jobj. Every field is read up front with
     * getString, which throws JSONException for a missing key. That exception is caught at the
     * end, so a cell with an incomplete entry keeps whatever was set before the failure and gets
     * no click listeners. Other runtime exceptions propagate to onCreateView.
     */
    public void showAllData(final TextView dateText, final TextView amavasyaText, final LinearLayout l, final TextView textSpecial, final JSONObject jobj, final String num, final int month, final int day){
        try {
            // The row number passed as day selects the weekday name that is handed to the dialog.
            final String dayofweek= MarathiHelper.getDayofWeek(day);
            // The "other" field is not shown in the cell; it is passed unchanged as the dialog's
            // third argument.
            final String rashidata=jobj.getJSONObject(num).getString("other");
            // The date text is set before str is captured below, so str holds exactly the "value"
            // string. An empty value marks a cell that is not part of the month.
            dateText.setText(jobj.getJSONObject(num).getString("value"));
            final String is_holiday=jobj.getJSONObject(num).getString("is_holiday");
            final String festivals=jobj.getJSONObject(num).getString("festivals");
            final String is_amavasya_pornima=jobj.getJSONObject(num).getString("is_amavasya_pornima");
            final String special_day=jobj.getJSONObject(num).getString("special_day");
            final String marathi_day=jobj.getJSONObject(num).getString("marathi_day");
            // These values are final so both listeners can capture them. The listeners use the
            // values read here, except special_day, which they read again from jobj.
            final String str=dateText.getText().toString();
            // The description is chosen in priority order. festivals wins if it is non-empty, then
            // special_day if non-empty, then a fixed label from the is_amavasya_pornima code.
            // Codes P, A, S, G and E map to literal strings, D maps to R.string.shubh_divas, and
            // "false" or any other code maps to a single space.
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String new_str="";
                        if(!festivals.equals("")){
                            new_str=festivals;
                        }else{
                            if(!special_day.equals("")){
                                // Reads special_day again from jobj instead of using the captured
                                // copy; a missing key here lands in the catch below.
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }else{
                                if(is_amavasya_pornima.equals("P")){
                                    new_str="पौर्णिमा";
                                }else if(is_amavasya_pornima.equals("A")){
                                    new_str="आमावस्या";
                                }else if(is_amavasya_pornima.equals("S")){
                                    new_str="संकष्टी चतुर्थी";
                                }else if(is_amavasya_pornima.equals("G")){
                                    new_str="गणेश चतुर्थी";
                                }else if(is_amavasya_pornima.equals("E")){
                                    new_str="एकादशी";
                                }else if(is_amavasya_pornima.equals("D")){
                                    // D is the only code resolved through resources in this
                                    // handler. getResources() throws when the fragment is no
                                    // longer attached, and that case also falls to the catch.
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }else if(is_amavasya_pornima.equals("false")){
                                    // Codes without a label still yield one space, so the text
                                    // after the $ is never empty.
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }
                        }
                        ((MainActivity) getActivity()).showCustomDialog((str+" "+ MarathiHelper.convertToMarathiMonth(month)+"$"+ new_str),dayofweek,rashidata,marathi_day);
                    }catch (Exception e){
                        ((MainActivity) getActivity()).showCustomDialog((str+" "+ MarathiHelper.convertToMarathiMonth(month)+"$ "),dayofweek,rashidata,marathi_day);
                    }
                }
            });
            // The date text gets the same handler as the container, so a tap on the number or on
            // the rest of the cell opens the same dialog.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String new_str="";
                        if(!festivals.equals("")){
                            new_str=festivals;
                        }else{
                            if(!special_day.equals("")){
                                new_str=jobj.getJSONObject(num).getString("special_day");
                            }else{
                                if(is_amavasya_pornima.equals("P")){
                                    new_str="पौर्णिमा";
                                }else if(is_amavasya_pornima.equals("A")){
                                    new_str="आमावस्या";
                                }else if(is_amavasya_pornima.equals("S")){
                                    new_str="संकष्टी चतुर्थी";
                                }else if(is_amavasya_pornima.equals("G")){
                                    new_str="गणेश चतुर्थी";
                                }else if(is_amavasya_pornima.equals("E")){
                                    new_str="एकादशी";
                                }else if(is_amavasya_pornima.equals("D")){
                                    new_str=getResources().getString(R.string.shubh_divas);
                                }else if(is_amavasya_pornima.equals("false")){
                                    new_str=" ";
                                }else{
                                    new_str=" ";
                                }
                            }
                        }

                        ((MainActivity) getActivity()).showCustomDialog((str+" "+ MarathiHelper.convertToMarathiMonth(month)+"$"+ new_str),dayofweek,rashidata,marathi_day);
                    }catch (Exception e){
                        ((MainActivity) getActivity()).showCustomDialog((str+" "+ MarathiHelper.convertToMarathiMonth(month)+"$ "),dayofweek,rashidata,marathi_day);

                    }
                }
            });
            // An empty date marks a cell that is not part of the month. It is hidden, given the
            // dummy_back background and disabled, and being disabled also stops the listeners
            // above from firing.
            if(str.equals("")){
                dateText.setVisibility(View.GONE);
                amavasyaText.setVisibility(View.GONE);
                textSpecial.setVisibility(View.GONE);
                l.setBackgroundResource(R.drawable.dummy_back);
                dateText.setEnabled(false);
                l.setEnabled(false);
            }else {
                // Each property the empty branch changes is also set explicitly here, so the
                // result does not depend on the view's earlier state.
                dateText.setEnabled(true);
                l.setEnabled(true);
                dateText.setVisibility(View.VISIBLE);
                amavasyaText.setVisibility(View.VISIBLE);
                textSpecial.setVisibility(View.VISIBLE);
                // special_day is shown even when it is empty; the label then simply has no text.
                textSpecial.setText(special_day);
                // Each known code shows its string resource in the textAmavasya label. Only
                // "false" or an empty code hides the label; an unrecognized code leaves it visible
                // with the text it had from the layout.
                if (is_amavasya_pornima.equals("A")) {
                    amavasyaText.setText(getResources().getString(R.string.amavasya));
                } else if (is_amavasya_pornima.equals("P")) {
                    amavasyaText.setText(getResources().getString(R.string.pornima));
                } else if (is_amavasya_pornima.equals("S")) {
                    amavasyaText.setText(getResources().getString(R.string.sankashti_chaturthi));
                } else if (is_amavasya_pornima.equals("G")) {
                    amavasyaText.setText(getResources().getString(R.string.ganesh_chaturthi));
                } else if (is_amavasya_pornima.equals("E")) {
                    amavasyaText.setText(getResources().getString(R.string.ekadashi));
                }else if (is_amavasya_pornima.equals("D")) {
                    amavasyaText.setText(getResources().getString(R.string.shubh_divas));
                } else if (is_amavasya_pornima.equals("false")||is_amavasya_pornima.equals("")) {
                    amavasyaText.setVisibility(View.GONE);
                }
                // Today's cell pulses when the shown month is the current month
                if(str.equals(MarathiHelper.convertToMarathiNumber(CommonUtils.getSystemDay()))){
                    // The same day number appears in every month, so the pulse also needs
                    // CommonUtils.getSystemMonth() to equal month. Apart from this pulse, the two
                    // outer branches set the text colour and background the same way.
                    if(CommonUtils.getSystemMonth()==month) {
                        Animation pulseanimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                        l.startAnimation(pulseanimation);
                    }
                    // Holidays get red text and a background from red_backs; other days get one
                    // from green_backs. The index is the date itself: the trimmed text goes
                    // through MarathiHelper.getEnglishdate and Integer.parseInt, so a date that
                    // converts to "14" selects index 14. A result that does not parse, or falls
                    // outside the array, throws an unchecked exception that escapes this method's
                    // JSONException catch.
                    if (is_holiday.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        final String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        String txt = dateText.getText().toString().trim();
                        final String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }else {
                    // The same holiday test and numbered background as for today's cell, without
                    // the pulse.
                    if (is_holiday.equals("true")) {
                        dateText.setTextColor(Color.parseColor("#ff0000"));
                        String txt = dateText.getText().toString().trim();
                        final String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.red_backs[cnt]);
                    } else {
                        String txt = dateText.getText().toString().trim();
                        final String newtxt = MarathiHelper.getEnglishdate(txt);
                        int cnt = Integer.parseInt(newtxt);
                        l.setBackgroundResource(BackgroundImages.green_backs[cnt]);
                    }
                }
            }
        } catch (JSONException e1) {
        }

    }
}
