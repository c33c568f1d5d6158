/*
 * Shows a thank-you screen that closes itself four seconds after onCreate. When ConnectionDetector
 * reports a connection, it also loads an interstitial ad and shows it as soon as it loads.
 */
package com.rennevia.mahalakshmicalendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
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

        if (cd.isConnectingToInternet()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        }


        // A Timer thread calls finish() 4000 ms after onCreate, whether or not an ad was shown;
        // the Timer is not stored, so it cannot be cancelled.
        new Timer().schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                },
                4000
        );
    }

    /**
     * Reached only from onAdLoaded; if isLoaded returns false at that point, the activity finishes
     * right away instead of waiting for the timer.
     */
    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else
        {
            finish();
        }
    }
}
