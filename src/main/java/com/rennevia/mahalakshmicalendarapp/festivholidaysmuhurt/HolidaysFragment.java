/*
 * Shows holidays grouped by month in an expandable list, one group per month. onCreateView calls
 * prepareListData, which reads twelve month assets through loadMonthFestival. It keeps only the
 * entries whose holiday field is the text "true" and stores each one as a single "$"-joined string
 * under its month header. The header list and the header-to-entries map are fields that the
 * adapter receives right afterwards, so prepareListData has to run before the adapter is built.
 * After binding, the current month's group is expanded, and a listener keeps only the most
 * recently expanded group open.
 */
package com.rennevia.mahalakshmicalendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.rennevia.mahalakshmicalendarapp.R;
import com.rennevia.mahalakshmicalendarapp.adapters.ExpandableListAdapter;
import com.rennevia.mahalakshmicalendarapp.helpers.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HolidaysFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HolidaysFragment extends Fragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * both sides must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles in display order, where index i is group i of the list; filled by
     * prepareListData.
     */
    List<String> listDataHeader;
    /**
     * Holiday entries per month, keyed by the header string; the header list, not this unordered
     * map, decides the group order, so each key must match its header exactly.
     */
    HashMap<String, List<String>> listDataChild;
    private int lastPosition = -1;

    /**
     * Stores both values in the arguments bundle instead of in fields, so a fragment that the
     * framework recreates through the empty constructor still gets them back in onCreate.
     */
    public static HolidaysFragment newInstance(String param1, String param2) {
        HolidaysFragment fragment = new HolidaysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    public HolidaysFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_festivals, container, false);
        // get the listview
        expListView = (ExpandableListView) convertView.findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // The adapter gets the same list and map instances that prepareListData just filled; the
        // last argument is passed as the literal "H".
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "H");

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // expand current month
        expListView.expandGroup(CommonUtils.getSystemMonth());

        // collapse other months
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Attached after the first expandGroup call, so the initial expansion runs without it;
            // on each later expand it walks every group index and collapses all the others, e.g.
            // opening group 3 collapses groups 0 to 2 and 4 to 11.
            public void onGroupExpand(int groupPosition) {
                ExpandableListAdapter customExpandAdapter = (ExpandableListAdapter) expListView.getExpandableListAdapter();
                // With no adapter set there is no group count to walk, so nothing is collapsed.
                if(customExpandAdapter != null) {
                    int currentGroupPosition = 0;
                    while (currentGroupPosition < customExpandAdapter.getGroupCount()) {
                        if (currentGroupPosition != groupPosition) {
                            expListView.collapseGroup(currentGroupPosition);
                        }
                        currentGroupPosition++;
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

    /*
  * Preparing the list data
  */
    private void prepareListData() {
        // New list and map on each call, so when the view is recreated the twelve months are not
        // appended a second time to old data.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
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

        // Adding child data
        List<String> jan = new ArrayList<String>();
        List<String> feb = new ArrayList<String>();
        List<String> mar = new ArrayList<String>();
        List<String> apr = new ArrayList<String>();
        List<String> may = new ArrayList<String>();
        List<String> jun = new ArrayList<String>();
        List<String> jul = new ArrayList<String>();
        List<String> aug = new ArrayList<String>();
        List<String> sep = new ArrayList<String>();
        List<String> oct = new ArrayList<String>();
        List<String> nov = new ArrayList<String>();
        List<String> dec = new ArrayList<String>();

        // Month numbers here are 1-based (1 opens jan.json), while header indexes are 0-based; the
        // put calls at the end pair index 0 with the jan list, index 1 with feb, and so on.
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

        // One try block covers all twelve parses, and the exception is dropped. A JSONException in
        // any month ends parsing there, whether from malformed text or an entry missing its
        // holiday, date, day or festival key. That month stays partly filled and every later month
        // stays empty.
        try {
            JSONArray jsonArrayJ = new JSONArray(janString);
            for(int i = 0;i < jsonArrayJ.length();i++)
            {
                // The holiday value is compared as text, so only an exact "true" keeps the entry.
                // A kept entry becomes date$day$festival, e.g. date "26", day "D" and festival "F"
                // give "26$D$F".
                if(jsonArrayJ.getJSONObject(i).getString("holiday").equals("true"))
                    jan.add(jsonArrayJ.getJSONObject(i).getString("date")+"$"+
                            jsonArrayJ.getJSONObject(i).getString("day")+"$"+
                            jsonArrayJ.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayF = new JSONArray(febString);
            for(int i = 0;i < jsonArrayF.length();i++)
            {
                if(jsonArrayF.getJSONObject(i).getString("holiday").equals("true"))
                    feb.add(jsonArrayF.getJSONObject(i).getString("date")+"$"+
                            jsonArrayF.getJSONObject(i).getString("day")+"$"+
                            jsonArrayF.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayM = new JSONArray(marString);
            for(int i = 0;i < jsonArrayM.length();i++)
            {
                if(jsonArrayM.getJSONObject(i).getString("holiday").equals("true"))
                    mar.add(jsonArrayM.getJSONObject(i).getString("date")+"$"+
                            jsonArrayM.getJSONObject(i).getString("day")+"$"+
                            jsonArrayM.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayA = new JSONArray(aprString);
            for(int i = 0;i < jsonArrayA.length();i++)
            {
                if(jsonArrayA.getJSONObject(i).getString("holiday").equals("true"))
                    apr.add(jsonArrayA.getJSONObject(i).getString("date")+"$"+
                            jsonArrayA.getJSONObject(i).getString("day")+"$"+
                            jsonArrayA.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayMa = new JSONArray(mayString);
            for(int i = 0;i < jsonArrayMa.length();i++)
            {
                if(jsonArrayMa.getJSONObject(i).getString("holiday").equals("true"))
                    may.add(jsonArrayMa.getJSONObject(i).getString("date")+"$"+
                            jsonArrayMa.getJSONObject(i).getString("day")+"$"+
                            jsonArrayMa.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayJun = new JSONArray(junString);
            for(int i = 0;i < jsonArrayJun.length();i++)
            {
                if(jsonArrayJun.getJSONObject(i).getString("holiday").equals("true"))
                    jun.add(jsonArrayJun.getJSONObject(i).getString("date")+"$"+
                            jsonArrayJun.getJSONObject(i).getString("day")+"$"+
                            jsonArrayJun.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayJul = new JSONArray(julString);
            for(int i = 0;i < jsonArrayJul.length();i++)
            {
                if(jsonArrayJul.getJSONObject(i).getString("holiday").equals("true"))
                    jul.add(jsonArrayJul.getJSONObject(i).getString("date")+"$"+
                            jsonArrayJul.getJSONObject(i).getString("day")+"$"+
                            jsonArrayJul.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayAug = new JSONArray(augString);
            for(int i = 0;i < jsonArrayAug.length();i++)
            {
                if(jsonArrayAug.getJSONObject(i).getString("holiday").equals("true"))
                    aug.add(jsonArrayAug.getJSONObject(i).getString("date")+"$"+
                            jsonArrayAug.getJSONObject(i).getString("day")+"$"+
                            jsonArrayAug.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArraySep = new JSONArray(sepString);
            for(int i = 0;i < jsonArraySep.length();i++)
            {
                if(jsonArraySep.getJSONObject(i).getString("holiday").equals("true"))
                    sep.add(jsonArraySep.getJSONObject(i).getString("date")+"$"+
                            jsonArraySep.getJSONObject(i).getString("day")+"$"+
                            jsonArraySep.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayOct = new JSONArray(octString);
            for(int i = 0;i < jsonArrayOct.length();i++)
            {
                if(jsonArrayOct.getJSONObject(i).getString("holiday").equals("true"))
                    oct.add(jsonArrayOct.getJSONObject(i).getString("date")+"$"+
                            jsonArrayOct.getJSONObject(i).getString("day")+"$"+
                            jsonArrayOct.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayNov = new JSONArray(novString);
            for(int i = 0;i < jsonArrayNov.length();i++)
            {
                if(jsonArrayNov.getJSONObject(i).getString("holiday").equals("true"))
                    nov.add(jsonArrayNov.getJSONObject(i).getString("date")+"$"+
                            jsonArrayNov.getJSONObject(i).getString("day")+"$"+
                            jsonArrayNov.getJSONObject(i).getString("festival"));
            }

            JSONArray jsonArrayDec = new JSONArray(decString);
            for(int i = 0;i < jsonArrayDec.length();i++)
            {
                if(jsonArrayDec.getJSONObject(i).getString("holiday").equals("true"))
                    dec.add(jsonArrayDec.getJSONObject(i).getString("date")+"$"+
                            jsonArrayDec.getJSONObject(i).getString("day")+"$"+
                            jsonArrayDec.getJSONObject(i).getString("festival"));
            }

        }
        catch (JSONException je) {}

        // These puts still run after a swallowed JSONException, so a month that failed or came
        // later still gets its (possibly empty) list under its header.
        listDataChild.put(listDataHeader.get(0), jan);
        listDataChild.put(listDataHeader.get(1), feb);
        listDataChild.put(listDataHeader.get(2), mar);
        listDataChild.put(listDataHeader.get(3), apr);
        listDataChild.put(listDataHeader.get(4), may);
        listDataChild.put(listDataHeader.get(5), jun);
        listDataChild.put(listDataHeader.get(6), jul);
        listDataChild.put(listDataHeader.get(7), aug);
        listDataChild.put(listDataHeader.get(8), sep);
        listDataChild.put(listDataHeader.get(9), oct);
        listDataChild.put(listDataHeader.get(10), nov);
        listDataChild.put(listDataHeader.get(11), dec);
    }

    /**
     * Picks the asset for months 1 to 12; any other value, such as 0 or 13, falls back to
     * dec.json. Returns the file text, or null on IOException.
     */
    public String loadMonthFestival(int pos) {
        String json = null;
        try {
            InputStream is;
            if(pos == 1)
                is = getActivity().getAssets().open("jan.json");
            else if (pos == 2)
                is = getActivity().getAssets().open("feb.json");
            else if (pos == 3)
                is = getActivity().getAssets().open("mar.json");
            else if (pos == 4)
                is = getActivity().getAssets().open("apr.json");
            else if (pos == 5)
                is = getActivity().getAssets().open("may.json");
            else if (pos == 6)
                is = getActivity().getAssets().open("jun.json");
            else if (pos == 7)
                is = getActivity().getAssets().open("jul.json");
            else if (pos == 8)
                is = getActivity().getAssets().open("aug.json");
            else if (pos == 9)
                is = getActivity().getAssets().open("sep.json");
            else if (pos == 10)
                is = getActivity().getAssets().open("oct.json");
            else if (pos == 11)
                is = getActivity().getAssets().open("nov.json");
            else if (pos == 12)
                is = getActivity().getAssets().open("dec.json");
            else
                is = getActivity().getAssets().open("dec.json");

            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // On an IOException, e.g. a missing asset, the trace is printed and null is returned
            // instead of text; prepareListData then hands that null to the JSONArray constructor.
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
