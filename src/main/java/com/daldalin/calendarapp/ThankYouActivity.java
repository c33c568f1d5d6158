/*
 * Shows a closing screen. When online, it loads an interstitial and shows it as soon as it is
 * ready, and a timer finishes the activity after a fixed delay in any case.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class ThankYouActivity extends AppCompatActivity {
    Context context = this;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_thank_you);
        cd = new ConnectionDetector(context);
        // Offline, no ad is requested, and only the timer ends the screen.
        if (cd.isConnectingToInternet())
        {
            mInterstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder()
                    .build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequestI);
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        }

        // Close the screen after four seconds
        Timer timer = new Timer();
        // TimerTask runs on the timer's own thread. It calls finish() whether or not an ad is
        // showing.
        timer.schedule(new TimerTask() {
            public void run() {
                finish();
            }
        }, 4000);
    }
    /**
     * This is called only after onAdLoaded. If the ad is not loaded, the screen closes at once
     * instead of waiting for the timer.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else
        {
            finish();
        }
    }
}
