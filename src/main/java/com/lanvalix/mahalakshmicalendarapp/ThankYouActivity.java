/*
 * Shows a short thank-you screen that closes itself: a Timer calls finish four seconds after
 * onCreate. If ConnectionDetector reports a connection, an interstitial is also requested, and its
 * onAdLoaded callback calls showInterstitial, which shows the ad when it is ready or finishes the
 * activity at once otherwise.
 */
package com.lanvalix.mahalakshmicalendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;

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
        // Only with a reported connection is mInterstitialAd created; offline, showInterstitial is
        // never reached because no listener exists.
        cd = new ConnectionDetector(context);
        if(cd.isConnectingToInternet()) {
            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            mInterstitialAd.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        }
        // Close the screen after four seconds.
        Timer timer = new Timer();
        // The TimerTask runs on the Timer's own thread and calls finish whether or not an ad was
        // shown.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        },4000);
    }
    /**
     * Reached only from onAdLoaded, so mInterstitialAd is non-null here.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise close the screen.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else{
            finish();
        }
    }
}
