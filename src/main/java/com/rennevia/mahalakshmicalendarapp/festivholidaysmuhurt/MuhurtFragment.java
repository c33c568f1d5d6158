/*
 * Shows six buttons, and each one opens AartiActivity with one text from the aarti.json asset.
 * onCreateView reads the asset once through loadAarti, and all the click handlers share that
 * string. On each click the handler parses the string again as a JSON array and takes the object
 * at its own fixed index, 0 for btnGanesh through 5 for btnPrarthana. It passes that object's
 * aarti field as the "aarti" extra. If parsing fails or the index is absent, only a stack trace is
 * printed and no screen opens.
 */
package com.rennevia.mahalakshmicalendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rennevia.mahalakshmicalendarapp.AartiActivity;
import com.rennevia.mahalakshmicalendarapp.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MuhurtFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MuhurtFragment extends Fragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Keeps both values in the arguments bundle, so a fragment recreated through the empty
     * constructor still receives them in onCreate.
     */
    public static MuhurtFragment newInstance(String param1, String param2) {
        MuhurtFragment fragment = new MuhurtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    public MuhurtFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor; both fields
        // then stay null.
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
        Button btnGanesh = (Button)convertView.findViewById(R.id.btnGanesh);
        Button btnDurga = (Button)convertView.findViewById(R.id.btnDurga);
        Button btnDatt = (Button)convertView.findViewById(R.id.btnDatt);
        Button btnShankar = (Button)convertView.findViewById(R.id.btnShankar);
        Button btnPandurang = (Button)convertView.findViewById(R.id.btnPandurang);
        Button btnPrarthana = (Button)convertView.findViewById(R.id.btnPrarthana);

        // Read once per created view rather than once per click; it is final so that all six
        // anonymous listeners can capture the same text.
        final String aartiString = loadAarti();

        btnGanesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click parses the whole text again; the order of objects in aarti.json
                // therefore decides which text this button shows, here the one at index 0.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    String ganeshaarti = jsonArray.getJSONObject(0).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", ganeshaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnDurga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    // Index 1; same flow as the first button.
                    String durgaaarti = jsonArray.getJSONObject(1).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", durgaaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnDatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    // Index 2; same flow as the first button.
                    String dattaarti = jsonArray.getJSONObject(2).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", dattaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnShankar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    // Index 3; same flow as the first button.
                    String shankaraarti = jsonArray.getJSONObject(3).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", shankaraarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnPandurang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    // Index 4; same flow as the first button.
                    String pandurangaarti = jsonArray.getJSONObject(4).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", pandurangaarti);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        btnPrarthana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(aartiString);
                    // The highest index used, 5, so the array needs at least six objects; with
                    // fewer, getJSONObject throws a JSONException and this click only prints the
                    // trace.
                    String prarthana = jsonArray.getJSONObject(5).getString("aarti");
                    Intent i = new Intent(getActivity(), AartiActivity.class);
                    i.putExtra("aarti", prarthana);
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
     * Reads the whole aarti.json asset into a buffer sized by available(), using a single read,
     * and decodes it as UTF-8. On IOException it prints the trace and returns null, and the
     * listeners then pass that null to the JSONArray constructor.
     */
    public String loadAarti() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("aarti.json");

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
