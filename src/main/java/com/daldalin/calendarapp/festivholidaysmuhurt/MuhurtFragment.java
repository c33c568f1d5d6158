/*
 * Shows a screen of six buttons, each opening AartiActivity with one text taken from the
 * aarti.json asset. onCreateView reads the whole asset once through loadAarti and captures the raw
 * string in a final local. On each click, a listener parses that string again, takes the entry at
 * its fixed index (0 to 5), reads the "aarti" field and passes it as the "aarti" extra. The
 * button-to-text pairing therefore depends only on the order of entries in the asset.
 */
package com.daldalin.calendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldalin.calendarapp.AartiActivity;
import com.daldalin.calendarapp.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class MuhurtFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MuhurtFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both arguments in the Bundle that onCreate reads back. The empty constructor is kept
     * for framework recreation.
     */
    public static MuhurtFragment newInstance(String param1, String param2) {
        MuhurtFragment fragment = new MuhurtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built without newInstance, there are no arguments and both params
        // remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_muhurt, container, false);

        // All six buttons must exist in fragment_muhurt. A missing id returns null, and the
        // setOnClickListener call below would then fail.
        Button btnGanesh = (Button) convertView.findViewById(R.id.btnGanesh);
        Button btnDurga = (Button) convertView.findViewById(R.id.btnDurga);
        Button btnDatt = (Button) convertView.findViewById(R.id.btnDatt);
        Button btnShankar = (Button) convertView.findViewById(R.id.btnShankar);
        Button btnPandurang = (Button) convertView.findViewById(R.id.btnPandurang);
        Button btnPrarthana = (Button) convertView.findViewById(R.id.btnPrarthana);

        // Read once per view creation and declared final so the anonymous listeners can capture
        // it. The JSON is not parsed here but inside each click handler.
        final String aartiString = loadAarti();

        btnGanesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Index 0 belongs to this button. If the array has fewer entries or the entry
                    // lacks "aarti", a JSONException is caught and logged, and no activity starts.
                    String ganeshaarti = new JSONArray(aartiString).getJSONObject(0).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",ganeshaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnDurga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same pattern as the first button with index 1. Each button parses the
                    // full array again on its own click.
                    String durgaaarti = new JSONArray(aartiString).getJSONObject(1).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",durgaaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnDatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String dattaarti = new JSONArray(aartiString).getJSONObject(2).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",dattaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnShankar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String shankaraarti = new JSONArray(aartiString).getJSONObject(3).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",shankaraarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnPandurang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String pandurangaarti = new JSONArray(aartiString).getJSONObject(4).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",pandurangaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnPrarthana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The last button reads index 5, so the asset needs at least six entries for
                    // every button to work.
                    String prarthana = new JSONArray(aartiString).getJSONObject(5).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti",prarthana);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Returns the full text of aarti.json decoded as UTF-8, or null after logging if opening or
     * reading the asset throws an IOException. It needs an attached activity for getActivity().
     */
    public String loadAarti() {
        String json;
        try {
            InputStream is = getActivity().getAssets().open("aarti.json");
            // The buffer length comes from available(), and a single read fills it before the
            // stream is closed.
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
