/*
 * Shows the twelve zodiac signs as an expandable list, where each sign opens to a single
 * description read from a JSON asset in the chosen language. onCreateView inflates the layout and
 * calls prepareListData with "M". It then wraps the listDataHeader and listDataChild fields in a
 * RashiExpandableListAdapter and attaches it to the list. Checking the Marathi or Hindi radio
 * button rebuilds both fields with "M" or "H" and attaches a new adapter. prepareListData gets the
 * raw text from loadMarathiRashi and pairs JSON element i with header i. A group-expand listener
 * collapses every other group, so only one description is open at a time.
 */
package com.daldalin.calendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.adapters.RashiExpandableListAdapter;
import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass that shows the rashi descriptions
 * in Marathi or Hindi.
 * Use the {@link RashiFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RashiFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes the two strings under and onCreate reads them back from.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Group headers in display order; position i here is paired with JSON element i in
     * prepareListData.
     */
    List<String> listDataHeader;
    /**
     * Maps each header string to a list holding that sign's description text; prepareListData
     * replaces it with a new map each time it runs.
     */
    HashMap<String, List<String>> listDataChild;
    ExpandableListView expListView;
    RashiExpandableListAdapter listAdapter;
    ConnectionDetector cd;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private String mParam1;
    private String mParam2;
    private RadioGroup radioGroup;
    private RadioButton radioMarathi;
    private RadioButton radioHindi;
    private int lastPosition = -1;

    private OnFragmentInteractionListener mListener;

    public RashiFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RashiFragment.
     */
    public static RashiFragment newInstance(String param1, String param2) {
        // Passing the values through setArguments rather than fields lets onCreate read them back,
        // including when the fragment is recreated.
        RashiFragment fragment = new RashiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the public constructor has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_rashi, container, false);

        // Views are looked up on the freshly inflated view, since the fragment's view is not
        // attached to the activity yet.
        expListView = (ExpandableListView) convertView.findViewById(R.id.lvExp);

        radioGroup = (RadioGroup) convertView.findViewById(R.id.radioGroup);
        radioMarathi = (RadioButton) convertView.findViewById(R.id.radioMarathi);
        radioHindi = (RadioButton) convertView.findViewById(R.id.radioHindi);


        // preparing list data
        prepareListData("M");

        // The adapter is built from the Marathi data just loaded; every adapter in this class
        // receives the same "F" argument.
        listAdapter = new RashiExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "F");
        // setting list adapter
        expListView.setAdapter(listAdapter);
        listAdapter = new RashiExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "F");


        // Only the newly checked button acts because of the b test, so switching language reloads
        // once rather than also reacting to the other button being unchecked.
        radioMarathi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // preparing list data
                    prepareListData("M");

                    // A new adapter is needed because prepareListData created a new list and map
                    // and left the old ones untouched.
                    listAdapter = new RashiExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "F");
                    // setting list adapter
                    expListView.setAdapter(listAdapter);
                }
            }
        });
        // Mirrors the Marathi listener, but loads the Hindi asset with "H".
        radioHindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // preparing list data
                    prepareListData("H");

                    listAdapter = new RashiExpandableListAdapter(getActivity(), listDataHeader, listDataChild, "F");
                    // setting list adapter
                    expListView.setAdapter(listAdapter);
                }
            }
        });

        // keep only one group expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // The adapter is read back from the view, so the loop works with whichever adapter
                // the last language switch attached.
                RashiExpandableListAdapter customExpandAdapter = (RashiExpandableListAdapter) expListView.getExpandableListAdapter();
                if (customExpandAdapter != null) {
                    // Every group except the expanded one is collapsed; for example, expanding
                    // group 3 collapses groups 0–2 and 4–11 of the twelve.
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
     * Forwards uri to the host listener when one is set and does nothing while mListener is null.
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
        super.onDetach();
        // Clearing the listener on detach means onButtonPressed becomes a no-op afterwards.
        mListener = null;
    }

    /**
     * Rebuilds both fields for language code type ("M" or "H"): twelve fixed headers, then the
     * "value" string of JSON element i as the only child of header i.
     */
    private void prepareListData(String type) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("मेष (Aries)");
        listDataHeader.add("वृषभ (Taurus)");
        listDataHeader.add("मिथुन (Gemini)");
        listDataHeader.add("कर्क (Cancer)");
        listDataHeader.add("सिंह (Leo)");
        listDataHeader.add("कन्या (Virgo)");
        listDataHeader.add("तूळ (Libra)");
        listDataHeader.add("वृश्चिक (Scorpio)");
        listDataHeader.add("धनु (Sagittarius)");
        listDataHeader.add("मकर (Capricorn)");
        listDataHeader.add("कुंभ (Aquarius)");
        listDataHeader.add("मीन (Pisces)");


        // Adding child data
        List<String> rasi_jan = new ArrayList<String>();
        List<String> rasi_feb = new ArrayList<String>();
        List<String> rasi_mar = new ArrayList<String>();
        List<String> rasi_apr = new ArrayList<String>();
        List<String> rasi_may = new ArrayList<String>();
        List<String> rasi_jun = new ArrayList<String>();
        List<String> rasi_jul = new ArrayList<String>();
        List<String> rasi_aug = new ArrayList<String>();
        List<String> rasi_sept = new ArrayList<String>();
        List<String> rasi_oct = new ArrayList<String>();
        List<String> rasi_nov = new ArrayList<String>();
        List<String> rasi_dec = new ArrayList<String>();

        // The whole asset file as one string, or null if it could not be read.
        String array = loadMarathiRashi(type);

        // Each array element is expected to be an object with a "value" string. A JSONException
        // stops parsing at that element, so signs from that point on keep empty lists and earlier
        // signs keep their text.
        try {
            JSONArray jsonArr = new JSONArray(array);
            // Element 0 goes to the first header, element 1 to the second, and so on up to element
            // 11.
            JSONObject jsonObj = jsonArr.getJSONObject(0);
            rasi_jan.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(1);
            rasi_feb.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(2);
            rasi_mar.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(3);
            rasi_apr.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(4);
            rasi_may.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(5);
            rasi_jun.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(6);
            rasi_jul.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(7);
            rasi_aug.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(8);
            rasi_sept.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(9);
            rasi_oct.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(10);
            rasi_nov.add(jsonObj.getString("value"));
            jsonArr = new JSONArray(array);
            jsonObj = jsonArr.getJSONObject(11);
            rasi_dec.add(jsonObj.getString("value"));

        } catch (JSONException e) {

        }

        // Every header gets a map entry even when parsing stopped early, so the map always has
        // twelve keys, some of them possibly with empty lists.
        listDataChild.put(listDataHeader.get(0), rasi_jan); // Header, Child data
        listDataChild.put(listDataHeader.get(1), rasi_feb);
        listDataChild.put(listDataHeader.get(2), rasi_mar);
        listDataChild.put(listDataHeader.get(3), rasi_apr);
        listDataChild.put(listDataHeader.get(4), rasi_may);
        listDataChild.put(listDataHeader.get(5), rasi_jun); // Header, Child data
        listDataChild.put(listDataHeader.get(6), rasi_jul);
        listDataChild.put(listDataHeader.get(7), rasi_aug);
        listDataChild.put(listDataHeader.get(8), rasi_sept);
        listDataChild.put(listDataHeader.get(9), rasi_oct);
        listDataChild.put(listDataHeader.get(10), rasi_nov);
        listDataChild.put(listDataHeader.get(11), rasi_dec);
    }

    /**
     * Opens rashi_marathi.json for "M" or rashi_hindi.json for "H" from the app assets and returns
     * its full text; returns null if an IOException is thrown.
     */
    public String loadMarathiRashi(String pos) {
        String json = null;
        try {
            InputStream is = null;

            if (pos.equals("M")) {
                is = getActivity().getAssets().open("rashi_marathi.json");
            }
            if (pos.equals("H")) {
                is = getActivity().getAssets().open("rashi_hindi.json");
            }

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Callback for passing interaction events from this fragment
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }



}
