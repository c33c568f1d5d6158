/*
 * Shows a full-screen list of six buttons, each of which opens AartiActivity with one text taken
 * from the bundled aarti.json asset. It also shows two banner ads and an interstitial, which are
 * only requested when the device reports a connection. onCreate reads the asset once through
 * loadAarti into a string that every button listener captures and parses again on each click. The
 * same connectivity check decides the ad setup in onCreate and is repeated in onPause, onResume
 * and onDestroy, which pass lifecycle calls on to the banner views.
 */
package com.lanvalix.mahalakshmicalendarapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AartiListActivity extends AppCompatActivity {

    Button btnGanesh;
    Button btnDurga;
    Button btnDatt;
    Button btnShankar;
    Button btnPandurang;
    Button btnPrarthana;
    private AdView mAdView, mAdView1;
    ConnectionDetector cd;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the activity itself so the anonymous listeners can build intents with it; inside those
     * listeners a bare this would be the listener, not a Context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // The layout must be set before findViews, because findViewById only finds views in the
        // inflated content; called earlier, every button field would be null and the
        // setOnClickListener calls below would throw.
        setContentView(R.layout.activity_aarti_list);
        findViews();
        // Read once here and declared final so each listener can capture it; the value is null if
        // the asset could not be read.
        final String aartiString=loadAarti();

        // Buttons map to entries by position: this button takes element 0 of the JSON array, and
        // the next ones take 1 to 5 in the order below. Each reads that element's "aarti" string
        // and passes it under the extra "aarti". The array is parsed again on every click. If the
        // array is shorter than the index or the key is absent, the JSONException is caught and
        // printed, and the click opens nothing.
        btnGanesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(0);
                    String ganeshaarti = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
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
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(1);
                    String durgaaarti = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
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
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(2);
                    String dattaarti = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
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
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(3);
                    String shankaraarti = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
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
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(4);
                    String pandurangaarti = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
                    i.putExtra("aarti",pandurangaarti);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Element 5 is the highest index read, so aarti.json needs at least six objects for every
        // button to open something.
        btnPrarthana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONArray jObj = new JSONArray(aartiString);
                    JSONObject jarti = jObj.getJSONObject(5);
                    String prarthana = jarti.getString("aarti");
                    Intent i = new Intent(AartiListActivity.this.context, AartiActivity.class);
                    i.putExtra("aarti",prarthana);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        cd = new ConnectionDetector(context);
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView1 = (AdView) findViewById(R.id.adView1);
        // Connectivity is sampled once at creation. If it is off, both banners are hidden and
        // mInterstitialAd is never created, and nothing later in this class retries loading the
        // ads.
        Boolean isConnected = ConnectionDetector.isConnectingToInternet();
        if (isConnected) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI =
                    new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequestI);
            // The interstitial is shown as soon as it finishes loading, so it can appear over the
            // list without any user action.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            // Each banner gets its own request object, built here but only passed to loadAd after
            // both listeners are attached.
            AdRequest adRequest1 =
                    new AdRequest.Builder().build();

            AdRequest adRequest2 =
                    new AdRequest.Builder().build();

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    // GONE rather than INVISIBLE, so a banner that fails to load takes no space in
                    // the layout; mAdView1 below does the same.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    mAdView1.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            mAdView.loadAd(adRequest1);
            mAdView1.loadAd(adRequest2);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);

        }
    }

    private void findViews() {
        btnGanesh= (Button) findViewById(R.id.btnGanesh);
        btnDurga= (Button) findViewById(R.id.btnDurga);
        btnDatt = (Button) findViewById(R.id.btnDatt);
        btnShankar = (Button) findViewById(R.id.btnShankar);
        btnPandurang= (Button) findViewById(R.id.btnPandurang);
        btnPrarthana= (Button) findViewById(R.id.btnPrarthana);
    }

    /**
     * Reads the whole asset into a string: the buffer is sized from available() and filled by a
     * single read(), then decoded as UTF-8. On IOException the stack trace is printed and null is
     * returned.
     */
    public String loadAarti() {
        String json = null;
        try {
            InputStream is = getAssets().open("aarti.json");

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

    /**
     * Only called from the interstitial's onAdLoaded callback, so mInterstitialAd is set whenever
     * this runs; the isLoaded check still gates show().
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // Connectivity is checked again at pause time and guards only mAdView; mAdView1 is paused
        // whenever it is non-null, whatever the result. The ad calls come before super.onPause,
        // mirroring onResume, which calls super first and resumes the banners afterwards.
        Boolean isConnected = ConnectionDetector.isConnectingToInternet();
        if (isConnected) {
            if (mAdView != null)

            {
                mAdView.pause();
            }
        }if (mAdView1 != null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        Boolean isConnected = ConnectionDetector.isConnectingToInternet();
        if (isConnected) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
        if (mAdView1 != null) {
            mAdView1.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Banners are destroyed before super.onDestroy; as in onPause, a missing connection at
        // this moment skips mAdView but not mAdView1.
        Boolean isConnected = ConnectionDetector.isConnectingToInternet();
        if (isConnected) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }
}
