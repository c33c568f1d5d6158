/*
 * Builds the festival list for a twelve-month view from twelve JSON assets. onCreateView calls
 * prepareListData, which loads each month's asset through loadMonthFestival, parses it into
 * "date$day$festival" strings and fills the header list and the child map. Both structures then go
 * to an ExpandableListAdapter. The current month's group is expanded first, and a listener keeps
 * only one month open at a time after that. The newInstance arguments and the interaction listener
 * follow the usual fragment pattern and do not affect the list.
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
import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the festivals of each month in an expandable list.
 */
public class FestivalsFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private int lastPosition = -1;
    /**
     * listDataHeader holds the month titles in calendar order. listDataChild maps each of those
     * same title strings to that month's entries, and prepareListData rebuilds both every time the
     * view is created.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    ConnectionDetector cd;

    public FestivalsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FestivalsFragment.
     */
    public static FestivalsFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than fields, so the framework can restore them
        // when it recreates the fragment with the empty constructor.
        FestivalsFragment fragment = new FestivalsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is made with the plain constructor instead of
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The order matters: prepareListData has to fill the header list and the map before the
        // adapter is built from them.
        View convertView = inflater.inflate(R.layout.fragment_festivals, container, false);
        expListView = (ExpandableListView) convertView.findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "F");

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Expand the current month
        expListView.expandGroup(CommonUtils.getSystemMonth());

        // keep only one month expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group when one expands. With 12 groups, opening group 3
                // collapses 0 to 2 and 4 to 11. The listener is set after the first expandGroup
                // call, so that first expansion does not trigger it.
                ExpandableListAdapter customExpandAdapter = (ExpandableListAdapter) expListView.getExpandableListAdapter();
                // The loop runs only when the list actually has an ExpandableListAdapter of this
                // type.
                if (customExpandAdapter != null) {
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

    /**
     * Forwards the uri only while a listener reference is held; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Drops the listener once the fragment is detached, so onButtonPressed does nothing after
        // that.
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both collections are replaced, not appended to, so running this again never duplicates
     * months or entries.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // The twelve Marathi month names, January to December, at indices 0 to 11. This order must
        // match loadMonthFestival(1) to (12) and the put calls at the end, which key each month's
        // list by index.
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

        // All twelve assets are read as strings before any parsing starts. A month whose asset
        // can't be read comes back as null.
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

        // A single try covers every month. A JSONException in one month stops parsing there: that
        // month keeps the entries added so far, and every later month stays empty.
        try {
            JSONArray janArray = new JSONArray(janString);
            for (int i = 0; i < janArray.length(); i++) {
                // Each object becomes one string with its fields joined by "$" in the order date,
                // day, festival. For example, {"date":"5","day":"D","festival":"F"} becomes
                // "5$D$F". A missing key makes getString throw and ends parsing as described
                // above.
                jan.add(janArray.getJSONObject(i).getString("date") + "$" + janArray.getJSONObject(i).getString("day")
                        + "$" + janArray.getJSONObject(i).getString("festival"));
            }

            JSONArray febArray = new JSONArray(febString);
            for (int i = 0; i < febArray.length(); i++) {
                feb.add(febArray.getJSONObject(i).getString("date") + "$" + febArray.getJSONObject(i).getString("day")
                        + "$" + febArray.getJSONObject(i).getString("festival"));
            }

            JSONArray marArray = new JSONArray(marString);
            for (int i = 0; i < marArray.length(); i++) {
                mar.add(marArray.getJSONObject(i).getString("date") + "$" + marArray.getJSONObject(i).getString("day")
                        + "$" + marArray.getJSONObject(i).getString("festival"));
            }

            JSONArray aprArray = new JSONArray(aprString);
            for (int i = 0; i < aprArray.length(); i++) {
                apr.add(aprArray.getJSONObject(i).getString("date") + "$" + aprArray.getJSONObject(i).getString("day")
                        + "$" + aprArray.getJSONObject(i).getString("festival"));
            }

            JSONArray mayArray = new JSONArray(mayString);
            for (int i = 0; i < mayArray.length(); i++) {
                may.add(mayArray.getJSONObject(i).getString("date") + "$" + mayArray.getJSONObject(i).getString("day")
                        + "$" + mayArray.getJSONObject(i).getString("festival"));
            }

            JSONArray junArray = new JSONArray(junString);
            for (int i = 0; i < junArray.length(); i++) {
                jun.add(junArray.getJSONObject(i).getString("date") + "$" + junArray.getJSONObject(i).getString("day")
                        + "$" + junArray.getJSONObject(i).getString("festival"));
            }

            JSONArray julArray = new JSONArray(julString);
            for (int i = 0; i < julArray.length(); i++) {
                jul.add(julArray.getJSONObject(i).getString("date") + "$" + julArray.getJSONObject(i).getString("day")
                        + "$" + julArray.getJSONObject(i).getString("festival"));
            }

            JSONArray augArray = new JSONArray(augString);
            for (int i = 0; i < augArray.length(); i++) {
                aug.add(augArray.getJSONObject(i).getString("date") + "$" + augArray.getJSONObject(i).getString("day")
                        + "$" + augArray.getJSONObject(i).getString("festival"));
            }

            JSONArray sepArray = new JSONArray(sepString);
            for (int i = 0; i < sepArray.length(); i++) {
                sep.add(sepArray.getJSONObject(i).getString("date") + "$" + sepArray.getJSONObject(i).getString("day")
                        + "$" + sepArray.getJSONObject(i).getString("festival"));
            }

            JSONArray octArray = new JSONArray(octString);
            for (int i = 0; i < octArray.length(); i++) {
                oct.add(octArray.getJSONObject(i).getString("date") + "$" + octArray.getJSONObject(i).getString("day")
                        + "$" + octArray.getJSONObject(i).getString("festival"));
            }

            JSONArray novArray = new JSONArray(novString);
            for (int i = 0; i < novArray.length(); i++) {
                nov.add(novArray.getJSONObject(i).getString("date") + "$" + novArray.getJSONObject(i).getString("day")
                        + "$" + novArray.getJSONObject(i).getString("festival"));
            }

            JSONArray decArray = new JSONArray(decString);
            for (int i = 0; i < decArray.length(); i++) {
                dec.add(decArray.getJSONObject(i).getString("date") + "$" + decArray.getJSONObject(i).getString("day")
                        + "$" + decArray.getJSONObject(i).getString("festival"));
            }

        } catch (JSONException e) {
        }

        // Every header gets a list, even an empty one, so a lookup by any month title finds an
        // entry in the map.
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
     * Maps pos 1 to 12 onto the assets jan.json to dec.json; any other value also opens dec.json.
     * The whole asset is returned as a UTF-8 string, or null if opening or reading it throws
     * IOException.
     */
    public String loadMonthFestival(int pos) {
        String json = null;
        try {
            InputStream is;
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
            } else if (pos==12){
                is = getActivity().getAssets().open("dec.json");
            } else {
                is = getActivity().getAssets().open("dec.json");
            }
            // The buffer size comes from available(), and the asset is filled by a single read
            // call before the bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // The null goes back to prepareListData, where it is passed to new JSONArray for that
            // month.
            return null;
        }
        return json;
    }


}
