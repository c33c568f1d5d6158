/*
 * Shows a holiday list for the twelve months as an expandable list, with one group per month
 * header and one child row per holiday. In onCreateView, prepareListData reads one JSON asset per
 * month through loadMonthFestival. It keeps only entries whose "holiday" field is "true" and packs
 * each one into a "$"-separated string. The header list and the header-to-children map are handed
 * to ExpandableListAdapter. The group at CommonUtils.getSystemMonth() starts expanded, and a
 * listener then keeps at most one month open at a time.
 */
package com.daldalin.calendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.adapters.ExpandableListAdapter;
import com.daldalin.calendarapp.helpers.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HolidaysFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private int lastPosition = -1;

    public HolidaysFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both arguments in the Bundle under ARG_PARAM1 and ARG_PARAM2, and onCreate reads them
     * back. The empty public constructor is still required because the framework recreates
     * fragments through it and restores the same Bundle.
     */
    public static HolidaysFragment newInstance(String param1, String param2) {
        HolidaysFragment fragment = new HolidaysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built fresh on every onCreateView call. listDataHeader holds the twelve group titles in
     * month order, and listDataChild maps each title to that month's rows.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the plain constructor instead
        // of newInstance, so both params stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_festivals, container, false);
        expListView = (ExpandableListView) convertView.findViewById(R.id.lvExp);

        // Must run before the adapter is built, because it creates the listDataHeader and
        // listDataChild instances that the adapter receives.
        prepareListData();
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "H");
        expListView.setAdapter(listAdapter);
        // expandGroup takes a zero-based group position, so the value is used directly as an index
        // into the twelve headers (0 is the first month, 11 the last). The listener is attached
        // only after this call, so this first expansion does not run the collapse loop.
        expListView.expandGroup(CommonUtils.getSystemMonth());

        // Keep only one month expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Reads the adapter back from the view instead of using the field, and skips the
                // loop if no adapter is set.
                ExpandableListAdapter customExpandAdapter = (ExpandableListAdapter) expListView.getExpandableListAdapter();
                if (customExpandAdapter != null) {
                    // Collapses every group except the one just expanded. For example, expanding
                    // group 4 while group 2 is open collapses 2 and leaves 4 open.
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
     * Builds the header list and child map from scratch on each call. Header index k is paired
     * with the asset for month k+1, so the order of the adds below must match the order of the put
     * calls at the end.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<>();
        // Adding child data
        listDataChild = new HashMap<>();
        // Adding header data
        listDataHeader.add("जानेवारी");
        // The twelve headers are added in calendar order. Their positions 0 to 11 become the group
        // positions used by expandGroup and the collapse loop.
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

        // All twelve assets are read before any parsing starts. A read failure yields null for
        // that month instead of an exception here.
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

        // A single try covers all twelve months. A JSONException in any month, such as malformed
        // text or an entry without one of the four keys, abandons the rest of the block. Months
        // already parsed keep their rows, the failing month keeps any rows added before the error,
        // and every later month stays empty. The child lists exist before the try, so each month
        // still gets a list.
        try {
            JSONArray janArray = new JSONArray(janString);
            for (int i = 0; i < janArray.length(); i++) {

                // An entry is kept only when its "holiday" string equals exactly "true". The row
                // is date, day and festival joined by "$". For example, date "26", day "Sun" and
                // festival "X" become "26$Sun$X", so none of the three values should contain "$"
                // if the row is later split on it.
                if (janArray.getJSONObject(i).getString("holiday").equals("true")) {
                    jan.add(janArray.getJSONObject(i).getString("date")
                            + "$" + janArray.getJSONObject(i).getString("day")
                            + "$" + janArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray febArray = new JSONArray(febString);
            for (int i = 0; i < febArray.length(); i++) {

                if (febArray.getJSONObject(i).getString("holiday").equals("true")) {
                    feb.add(febArray.getJSONObject(i).getString("date")
                            + "$" + febArray.getJSONObject(i).getString("day")
                            + "$" + febArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray marArray = new JSONArray(marString);
            for (int i = 0; i < marArray.length(); i++) {

                if (marArray.getJSONObject(i).getString("holiday").equals("true")) {
                    mar.add(marArray.getJSONObject(i).getString("date")
                            + "$" + marArray.getJSONObject(i).getString("day")
                            + "$" + marArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray aprArray = new JSONArray(aprString);
            for (int i = 0; i < aprArray.length(); i++) {

                if (aprArray.getJSONObject(i).getString("holiday").equals("true")) {
                    apr.add(aprArray.getJSONObject(i).getString("date")
                            + "$" + aprArray.getJSONObject(i).getString("day")
                            + "$" + aprArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray mayArray = new JSONArray(mayString);
            for (int i = 0; i < mayArray.length(); i++) {

                if (mayArray.getJSONObject(i).getString("holiday").equals("true")) {
                    may.add(mayArray.getJSONObject(i).getString("date")
                            + "$" + mayArray.getJSONObject(i).getString("day")
                            + "$" + mayArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray junArray = new JSONArray(junString);
            for (int i = 0; i < junArray.length(); i++) {

                if (junArray.getJSONObject(i).getString("holiday").equals("true")) {
                    jun.add(junArray.getJSONObject(i).getString("date")
                            + "$" + junArray.getJSONObject(i).getString("day")
                            + "$" + junArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray julArray = new JSONArray(julString);
            for (int i = 0; i < julArray.length(); i++) {

                if (julArray.getJSONObject(i).getString("holiday").equals("true")) {
                    jul.add(julArray.getJSONObject(i).getString("date")
                            + "$" + julArray.getJSONObject(i).getString("day")
                            + "$" + julArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray augArray = new JSONArray(augString);
            for (int i = 0; i < augArray.length(); i++) {

                if (augArray.getJSONObject(i).getString("holiday").equals("true")) {
                    aug.add(augArray.getJSONObject(i).getString("date")
                            + "$" + augArray.getJSONObject(i).getString("day")
                            + "$" + augArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray sepArray = new JSONArray(sepString);
            for (int i = 0; i < sepArray.length(); i++) {

                if (sepArray.getJSONObject(i).getString("holiday").equals("true")) {
                    sep.add(sepArray.getJSONObject(i).getString("date")
                            + "$" + sepArray.getJSONObject(i).getString("day")
                            + "$" + sepArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray octArray = new JSONArray(octString);
            for (int i = 0; i < octArray.length(); i++) {

                if (octArray.getJSONObject(i).getString("holiday").equals("true")) {
                    oct.add(octArray.getJSONObject(i).getString("date")
                            + "$" + octArray.getJSONObject(i).getString("day")
                            + "$" + octArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray novArray = new JSONArray(novString);
            for (int i = 0; i < novArray.length(); i++) {

                if (novArray.getJSONObject(i).getString("holiday").equals("true")) {
                    nov.add(novArray.getJSONObject(i).getString("date")
                            + "$" + novArray.getJSONObject(i).getString("day")
                            + "$" + novArray.getJSONObject(i).getString("festival"));
                }
            }

            JSONArray decArray = new JSONArray(decString);
            for (int i = 0; i < decArray.length(); i++) {

                if (decArray.getJSONObject(i).getString("holiday").equals("true")) {
                    dec.add(decArray.getJSONObject(i).getString("date")
                            + "$" + decArray.getJSONObject(i).getString("day")
                            + "$" + decArray.getJSONObject(i).getString("festival"));
                }
            }

        } catch (JSONException e) {
        }
        // The map is keyed by header text, so the twelve headers must stay distinct. A duplicate
        // title would make a later put overwrite an earlier month's list.
        listDataChild.put(listDataHeader.get(0), jan); // Header, Child data
        listDataChild.put(listDataHeader.get(1), feb);
        listDataChild.put(listDataHeader.get(2), mar);

        listDataChild.put(listDataHeader.get(3), apr); // Header, Child data
        listDataChild.put(listDataHeader.get(4), may);
        listDataChild.put(listDataHeader.get(5), jun);

        listDataChild.put(listDataHeader.get(6), jul); // Header, Child data
        listDataChild.put(listDataHeader.get(7), aug);
        listDataChild.put(listDataHeader.get(8), sep);

        listDataChild.put(listDataHeader.get(9), oct); // Header, Child data
        listDataChild.put(listDataHeader.get(10), nov);
        listDataChild.put(listDataHeader.get(11), dec);
    }

    //--------------------- load JSON from asset----------------------------------

    public String loadMonthFestival(int position) {
        // Maps a month number to its asset file. Values 1 to 12 select jan.json to dec.json, and
        // any other value, including 0 or 13, falls back to dec.json. It uses getActivity(), so it
        // can only be called while the fragment is attached, as it is from onCreateView.
        String json;
        try {
            InputStream is;

            if (position == 1) {
                is = getActivity().getAssets().open("jan.json");
            } else if (position == 2) {
                is = getActivity().getAssets().open("feb.json");
            } else if (position == 3) {
                is = getActivity().getAssets().open("mar.json");
            } else if (position == 4) {
                is = getActivity().getAssets().open("apr.json");
            } else if (position == 5) {
                is = getActivity().getAssets().open("may.json");
            } else if (position == 6) {
                is = getActivity().getAssets().open("jun.json");
            } else if (position == 7) {
                is = getActivity().getAssets().open("jul.json");
            } else if (position == 8) {
                is = getActivity().getAssets().open("aug.json");
            } else if (position == 9) {
                is = getActivity().getAssets().open("sep.json");
            } else if (position == 10) {
                is = getActivity().getAssets().open("oct.json");
            } else if (position == 11) {
                is = getActivity().getAssets().open("nov.json");
            } else if (position == 12) {
                is = getActivity().getAssets().open("dec.json");
            } else {
                is = getActivity().getAssets().open("dec.json");
            }

            // The buffer is sized from available() and filled with one read call. The bytes are
            // then decoded as UTF-8 so the Devanagari text in the assets comes through intact.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // On an IOException, such as a missing asset, the trace is logged and null is returned
            // instead of the file text.
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
