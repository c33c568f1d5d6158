/*
 * Shows six buttons, and each one opens AartiActivity with one text taken from the aarti.json
 * asset. onCreateView reads the whole asset once through loadAarti and keeps it in a final local
 * that every click listener captures. Each click parses that string again as a JSON array and
 * takes the "aarti" field at a fixed index from 0 to 5, in the order Ganesh, Durga, Datt, Shankar,
 * Pandurang, Prarthana. The array order in the asset must therefore match this button order.
 */
package com.lanvalix.mahalakshmicalendarapp.festivholidaysmuhurt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvalix.mahalakshmicalendarapp.AartiActivity;
import com.lanvalix.mahalakshmicalendarapp.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * {@link Fragment} subclass with buttons that open the aartis.
 * Use the {@link MuhurtFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MuhurtFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MuhurtFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument bundle, so they survive Android recreating the fragment
     * through the no-arg constructor.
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
        // Arguments are null when the fragment was made without newInstance; both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_muhurt, container, false);

        Button btnGanesh = (Button)convertView.findViewById(R.id.btnGanesh);
        Button btnDurga = (Button)convertView.findViewById(R.id.btnDurga);
        Button btnDatt = (Button)convertView.findViewById(R.id.btnDatt);
        Button btnShankar = (Button)convertView.findViewById(R.id.btnShankar);
        Button btnPandurang = (Button)convertView.findViewById(R.id.btnPandurang);
        Button btnPrarthana = (Button)convertView.findViewById(R.id.btnPrarthana);

        // Loaded once each time the view is created. The listeners below capture this final value,
        // so a click does not re-read the asset; if loading failed, the value is null.
        final String aartiString = loadAarti();

        btnGanesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Index 0 of the array feeds this button. Its text reaches AartiActivity as
                    // the "aarti" extra, the same key used by all six buttons.
                    String ganeshaarti = new JSONArray(aartiString).getJSONObject(0).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
                    i.putExtra("aarti",ganeshaarti);
                    startActivity(i);

                } catch (JSONException e) {
                    // On a parse error, a missing "aarti" field or an index past the end of the
                    // array, the trace is printed and no activity starts.
                    e.printStackTrace();
                }
            }
        });

        btnDurga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Index 1 of the same array, re-parsed from the captured string on each click.
                    String durgaaarti = new JSONArray(aartiString).getJSONObject(1).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
                    i.putExtra("aarti",durgaaarti);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        btnDatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {

                    // Index 2 of the same array.
                    String dattaarti = new JSONArray(aartiString).getJSONObject(2).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
                    i.putExtra("aarti",dattaarti);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        btnShankar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {

                    // Index 3 of the same array.
                    String shankaraarti = new JSONArray(aartiString).getJSONObject(3).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
                    i.putExtra("aarti",shankaraarti);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        btnPandurang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {

                    // Index 4 of the same array.
                    String pandurangaarti = new JSONArray(aartiString).getJSONObject(4).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
                    i.putExtra("aarti",pandurangaarti);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        btnPrarthana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {

                    // Index 5, the last slot, so the asset needs at least six entries for this
                    // button to open anything.
                    String prarthana = new JSONArray(aartiString).getJSONObject(5).getString("aarti");
                    Intent i = new Intent(getActivity(),AartiActivity.class);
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
     * Returns the aarti.json asset as UTF-8 text. It needs an attached activity for getAssets().
     * If opening or reading throws an IOException, it prints the trace and returns null.
     */
    public String loadAarti(){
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
