/*
 * Shows a full-screen list of six buttons, each of which opens AartiActivity with one text from
 * the bundled aarti.json asset, and adds two banner ads plus an interstitial ad when a connection
 * is available. onCreate reads the asset once into a string; each button click then parses that
 * string again, takes the object at the button's fixed index and passes its "aarti" field as the
 * "aarti" extra. Ad setup rests on one connectivity check made at creation, while the pause,
 * resume and destroy callbacks pass the lifecycle on to the banner views.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AartiListActivity extends AppCompatActivity {

    /**
     * Holds the activity itself so the anonymous listeners below can build Intents, since inside
     * them "this" is the listener.
     */
    private Context context=this;
    Button btnGanesh,btnDurga,btnDatt,btnShankar,btnPandurang,btnPrarthana;
    ConnectionDetector cd;
    private AdView mAdView,mAdView1;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs a theme that provides a support action bar; otherwise getSupportActionBar returns
        // null and this call throws.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_aarti_list);
        // Must run before the listeners are attached, because the button fields stay null until
        // findViews assigns them.
        findViews();


        // Read once and kept as a final local so every listener can capture it; it is null when
        // the asset could not be read.
        final String aartiString = loadAarti();
        // Each button maps to a fixed array index (Ganesh 0, Durga 1, Datt 2, Shankar 3, Pandurang
        // 4, Prarthana 5), so the JSON array must hold at least six objects in that order.
        btnGanesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parsing happens on every click; an out-of-range index or a missing "aarti"
                    // key throws JSONException, which is only printed, so the click then opens
                    // nothing.
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(0);
                    String ganeshaarti = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", ganeshaarti);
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
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(1);
                    String durgaaarti = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", durgaaarti);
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
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(2);
                    String dattaarti = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", dattaarti);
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
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(3);
                    String shankaraarti = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", shankaraarti);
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
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(4);
                    String pandurangaarti = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", pandurangaarti);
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
                    JSONArray array = new JSONArray(aartiString);
                    JSONObject obj = array.getJSONObject(5);
                    String prarthana = obj.getString("aarti");

                    Intent i = new Intent(context, AartiActivity.class);
                    i.putExtra("aarti", prarthana);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Connectivity is checked once here; when offline both banners are set to GONE so they
        // take no layout space and no ad is requested.
        cd = new ConnectionDetector(context);
        mAdView = findViewById(R.id.adView);
        mAdView1 = findViewById(R.id.adView1);
        if (cd.isConnectingToInternet()) {

            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);

            //Interstitial Ad
            mInterstitialAd = new InterstitialAd(AartiListActivity.this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The listener shows the interstitial as soon as it finishes loading, so it appears
            // over the list on each creation of the activity while online.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            //Banner Ad
            AdRequest adRequest1 = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A banner that fails to load is removed from the layout instead of leaving an
                    // empty slot.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });

            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdView1.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });


            // Loading starts only after both listeners are attached, so a failure callback cannot
            // arrive before its handler exists.
            mAdView.loadAd(adRequest1);
            mAdView1.loadAd(adRequest2);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        btnGanesh=findViewById(R.id.btnGanesh);
        btnDurga=findViewById(R.id.btnDurga);
        btnDatt=findViewById(R.id.btnDatt);
        btnShankar=findViewById(R.id.btnShankar);
        btnPandurang=findViewById(R.id.btnPandurang);
        btnPrarthana=findViewById(R.id.btnPrarthana);
    }

    public String loadAarti() {
        String json = null;
        try {
            InputStream is = getAssets().open("aarti.json");
            // The buffer is sized by available() and filled by a single read call, then the stream
            // is closed before decoding.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8, which the Devanagari text in the asset needs.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returning null leaves aartiString null, and each later click then fails inside its
            // own try block.
            return null;
        }
        return json;
    }

    //Shows the interstitial once it has loaded
    private void showInterstitial() {

        // Checked again here because show() should only be called on a loaded ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onPause() {
        // Connectivity is checked again at each lifecycle call, so mAdView is paused only when
        // online now, while mAdView1 is paused whenever it was found; both are assigned in
        // onCreate whatever the connection state.
        if (cd.isConnectingToInternet()&&mAdView!=null) { mAdView.pause(); }
        if (mAdView1!=null) { mAdView1.pause(); }
        // The ads are paused before super.onPause, and in onResume super runs first, so the ad
        // views sit inside the activity's active period.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()&&mAdView!=null) { mAdView.resume(); }
        if (mAdView1!=null) { mAdView1.resume(); }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {


        // The banners are released before super.onDestroy so their resources are freed while the
        // activity still exists.
        if (cd.isConnectingToInternet()&&mAdView!=null) { mAdView.destroy(); }
        if (mAdView1!=null) {mAdView1.destroy(); };
        super.onDestroy();
    }
}
