/*
 * Builds a month-by-month holiday list for an expandable list view. prepareListData reads twelve
 * JSON assets through loadMonthFestival. It keeps only the entries whose "holiday" field is the
 * string "true" and stores each one as a "date$day$festival" string under its month's header.
 * onCreateView then passes the headers and that map to ExpandableListAdapter, so prepareListData
 * must run before the adapter is built. A group-expand listener keeps at most one month open at a
 * time.
 */
package com.lanvalix.mahalakshmicalendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lanvalix.mahalakshmicalendarapp.R;
import com.lanvalix.mahalakshmicalendarapp.adapters.ExpandableListAdapter;
import com.lanvalix.mahalakshmicalendarapp.helpers.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * {@link Fragment} subclass listing the holidays of each month.
 * Use the {@link HolidaysFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HolidaysFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int lastPosition = -1;
    private String mParam1;
    private String mParam2;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Maps each header string to that month's child rows. The keys are the exact strings in
     * listDataHeader, so the two collections are built together.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Twelve group titles in calendar order. A title's index here is its group position in the
     * list view, starting at 0 for the first month.
     */
    List<String> listDataHeader;

    public HolidaysFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle rather than into fields, so Android can recreate
     * the fragment with the no-arg constructor and onCreate still gets them back.
     */
    public static HolidaysFragment newInstance(String param1, String param2) {
        HolidaysFragment fragment = new HolidaysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_festivals, container, false);



        expListView = (ExpandableListView) convertView.findViewById(R.id.lvExp);
        // Must run before the adapter is created, because it fills listDataHeader and
        // listDataChild, which are passed to the adapter on the next line.
        prepareListData();
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild,"H");
        // setting listAdapter
        expListView.setAdapter(listAdapter);
        // The value from CommonUtils.getSystemMonth() is used directly as a group position, so it
        // has to fall in 0 to 11 to match a header. This runs before the listener below is set, so
        // it does not trigger the collapse loop.
        expListView.expandGroup(CommonUtils.getSystemMonth());


        // keep only one month expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Reads the adapter back from the view instead of using the listAdapter field. The
                // null check skips the loop when no adapter is set.
                ExpandableListAdapter customExpandAdapter = (ExpandableListAdapter) expListView.getExpandableListAdapter();

                if (customExpandAdapter != null) {

                    // Collapses every group except the one just opened. For example, expanding
                    // group 3 collapses groups 0 to 2 and 4 to 11, leaving at most one month open.
                    for (int i = 0; i < customExpandAdapter.getGroupCount(); i++) {
                        if (i != groupPosition) {
                            expListView.collapseGroup(i);
                        }
                    }

                }
            }
        });


        return convertView;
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
     * Creates both shared collections anew on each call, so a recreated view gets fresh lists
     * instead of rows appended to the old ones.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("जानेवारी");
        listDataHeader.add("फेब्रुवारी");
        listDataHeader.add("मार्च");
        listDataHeader.add("एप्रिल");
        listDataHeader.add("मे");
        listDataHeader.add("जून");
        listDataHeader.add("जुलै");
        listDataHeader.add("ऑगस्ट");
        listDataHeader.add("सप्टेंबर");
        listDataHeader.add("ऑक्टोबर");
        listDataHeader.add("नोव्हेंबर");
        listDataHeader.add("डिसेंबर");

        // One child list per month. A list stays empty if its month has no holiday entries or if
        // parsing stops before reaching that month.
        List<String> jan = new ArrayList<>();
        List<String> feb = new ArrayList<>();
        List<String> mar = new ArrayList<>();
        List<String> apr = new ArrayList<>();
        List<String> may = new ArrayList<>();
        List<String> jun = new ArrayList<>();
        List<String> jul = new ArrayList<>();
        List<String> aug = new ArrayList<>();
        List<String> sep = new ArrayList<>();
        List<String> oct = new ArrayList<>();
        List<String> nov = new ArrayList<>();
        List<String> dec = new ArrayList<>();


        // Month numbers here start at 1 (1 loads jan.json), while the header indices used below
        // start at 0.
        String janString = loadMonthFestival(1);
        String febString = loadMonthFestival(2);
        String marString = loadMonthFestival(3);
        String aprString = loadMonthFestival(4);
        String mayString = loadMonthFestival(5);
        String junString = loadMonthFestival(6);
        String julString = loadMonthFestival(7);
        String augString = loadMonthFestival(8);
        String sepString = loadMonthFestival(9);
        String octString = loadMonthFestival(10);
        String novString = loadMonthFestival(11);
        String decString = loadMonthFestival(12);


        // All twelve parses share one try block. A JSONException in one month, from bad JSON or an
        // entry missing "holiday", "date", "day" or "festival", skips that month's remaining
        // entries and every later month. The lists built so far are kept.
        try {

            JSONArray janArray = new JSONArray(janString);

            for(int i=0;i<janArray.length();i++){

                // An entry is kept only when its "holiday" value reads as the exact string "true",
                // so "True" is dropped. A kept entry with date 26, day Monday and festival X
                // becomes "26$Monday$X".
                if(janArray.getJSONObject(i).getString("holiday").equals("true")){
                    jan.add(janArray.getJSONObject(i).getString("date")+"$"+janArray.getJSONObject(i).getString("day")+"$"+janArray.getJSONObject(i).getString("festival"));
                }
            }

            // Each later month repeats the same filter and the same three-part format for its own
            // asset.
            JSONArray febArray = new JSONArray(febString);
            for(int i=0;i<febArray.length();i++){
                if(febArray.getJSONObject(i).getString("holiday").equals("true")) {
                    feb.add(febArray.getJSONObject(i).getString("date")+"$"+febArray.getJSONObject(i).getString("day")+"$"+febArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray marArray = new JSONArray(marString);
            for(int i=0;i<marArray.length();i++){
                if(marArray.getJSONObject(i).getString("holiday").equals("true")) {
                    mar.add(marArray.getJSONObject(i).getString("date")+"$"+marArray.getJSONObject(i).getString("day")+"$"+marArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray aprArray = new JSONArray(aprString);
            for(int i=0;i<aprArray.length();i++){
                if(aprArray.getJSONObject(i).getString("holiday").equals("true")) {
                    apr.add(aprArray.getJSONObject(i).getString("date")+"$"+aprArray.getJSONObject(i).getString("day")+"$"+aprArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray mayArray = new JSONArray(mayString);
            for(int i=0;i<mayArray.length();i++){
                if(mayArray.getJSONObject(i).getString("holiday").equals("true")) {
                    may.add(mayArray.getJSONObject(i).getString("date")+"$"+mayArray.getJSONObject(i).getString("day")+"$"+mayArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray junArray = new JSONArray(junString);
            for(int i=0;i<junArray.length();i++){
                if(junArray.getJSONObject(i).getString("holiday").equals("true")) {
                    jun.add(junArray.getJSONObject(i).getString("date")+"$"+junArray.getJSONObject(i).getString("day")+"$"+junArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray julArray = new JSONArray(julString);
            for(int i=0;i<julArray.length();i++){
                if(julArray.getJSONObject(i).getString("holiday").equals("true")) {
                    jul.add(julArray.getJSONObject(i).getString("date")+"$"+julArray.getJSONObject(i).getString("day")+"$"+julArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray augArray = new JSONArray(augString);
            for(int i=0;i<augArray.length();i++){
                if(augArray.getJSONObject(i).getString("holiday").equals("true")) {
                    aug.add(augArray.getJSONObject(i).getString("date")+"$"+augArray.getJSONObject(i).getString("day")+"$"+augArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray sepArray = new JSONArray(sepString);
            for(int i=0;i<sepArray.length();i++){
                if(sepArray.getJSONObject(i).getString("holiday").equals("true")) {
                    sep.add(sepArray.getJSONObject(i).getString("date")+"$"+sepArray.getJSONObject(i).getString("day")+"$"+sepArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray octArray = new JSONArray(octString);
            for(int i=0;i<octArray.length();i++){
                if(octArray.getJSONObject(i).getString("holiday").equals("true")) {
                    oct.add(octArray.getJSONObject(i).getString("date")+"$"+octArray.getJSONObject(i).getString("day")+"$"+octArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray novArray = new JSONArray(novString);
            for(int i=0;i<novArray.length();i++){
                if(novArray.getJSONObject(i).getString("holiday").equals("true")) {
                    nov.add(novArray.getJSONObject(i).getString("date")+"$"+novArray.getJSONObject(i).getString("day")+"$"+novArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray decArray = new JSONArray(decString);
            for(int i=0;i<decArray.length();i++){
                if(decArray.getJSONObject(i).getString("holiday").equals("true")) {
                    dec.add(decArray.getJSONObject(i).getString("date")+"$"+decArray.getJSONObject(i).getString("day")+"$"+decArray.getJSONObject(i).getString("festival"));
                }
            }


        } catch (JSONException e) {

        }



        // Keys come from listDataHeader, so each month's children are stored under its exact
        // header string. Because this runs after the catch, all twelve months go into the map even
        // when parsing failed part-way, and the failed months get empty or partial lists.
        listDataChild.put(listDataHeader.get(0), jan); // Header, Child data
        listDataChild.put(listDataHeader.get(1), feb);
        listDataChild.put(listDataHeader.get(2),mar);
        listDataChild.put(listDataHeader.get(3), apr);
        listDataChild.put(listDataHeader.get(4), may);
        listDataChild.put(listDataHeader.get(5), jun);
        listDataChild.put(listDataHeader.get(6), jul);
        listDataChild.put(listDataHeader.get(7),aug);
        listDataChild.put(listDataHeader.get(8), sep);
        listDataChild.put(listDataHeader.get(9), oct);
        listDataChild.put(listDataHeader.get(10), nov);
        listDataChild.put(listDataHeader.get(11), dec);
    }

    /**
     * Maps pos 1 to 12 onto the assets jan.json through dec.json and returns the file's text
     * decoded as UTF-8. Any other pos, such as 0 or 13, falls back to dec.json. It needs an
     * attached activity for getAssets(). On an IOException it prints the stack trace and returns
     * null.
     */
    public String loadMonthFestival(int pos) {
        String json = null;
        try {
            InputStream is = null;
            if (pos == 1) {
                is = getActivity().getAssets().open("jan.json");
            } else if (pos == 2) {
                is = getActivity().getAssets().open("feb.json");
            } else if (pos == 3) {
                is = getActivity().getAssets().open("mar.json");
            } else if (pos == 4) {
                is = getActivity().getAssets().open("apr.json");
            } else if (pos == 5) {
                is = getActivity().getAssets().open("may.json");
            } else if (pos == 6) {
                is = getActivity().getAssets().open("jun.json");
            } else if (pos == 7) {
                is = getActivity().getAssets().open("jul.json");
            } else if (pos == 8) {
                is = getActivity().getAssets().open("aug.json");
            } else if (pos == 9) {
                is = getActivity().getAssets().open("sep.json");
            } else if (pos == 10) {
                is = getActivity().getAssets().open("oct.json");
            } else if (pos == 11) {
                is = getActivity().getAssets().open("nov.json");
            } else if (pos == 12) {
                is = getActivity().getAssets().open("dec.json");
            }else{
                is = getActivity().getAssets().open("dec.json");
            }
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

}
