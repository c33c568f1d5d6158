/*
 * Shows expense totals handed over by the launching Intent: onCreate reads the "total", "kirana",
 * "milk", "petrol", "paper", "other", "month" and "type" extras, picks a monthly or yearly Marathi
 * heading from "type" and writes each amount into a labelled TextView. With a connection reported
 * by ConnectionDetector, it also loads an interstitial that shows itself once loaded and two
 * banners that hide themselves if loading fails; offline, both banners are hidden. The lifecycle
 * callbacks pause, resume and destroy the banners.
 */
package com.lanvalix.mahalakshmicalendarapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.lanvalix.mahalakshmicalendarapp.helpers.MarathiHelper;

public class YearWiseExpenseActivity extends AppCompatActivity {

    private Context context = this;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    ConnectionDetector cd;
    private AdView mAdView1;
    private LinearLayout layoutExpenses;
    private TextView textKirana;
    private TextView textMilk;
    private TextView textPaper;
    private TextView textPetrol;
    private TextView textOther;
    private TextView textTotal;
    private TextView expenseType;
    /**
     * Defaults that the Intent extras overwrite in onCreate; a missing numeric extra yields 0.
     */
    double total = 0;
    int kirana = 0;
    int milk = 0;
    int petrol = 0;
    int paper = 0;
    int other = 0;
    String type = "Y";
    int month=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window is already full screen when the layout is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_year_wise_expense);
        findViews();
        Intent i = getIntent();
        total = i.getDoubleExtra("total", 0);
        kirana = i.getIntExtra("kirana", 0);
        milk = i.getIntExtra("milk", 0);
        petrol = i.getIntExtra("petrol", 0);
        paper = i.getIntExtra("paper", 0);
        other = i.getIntExtra("other", 0);
        month = i.getIntExtra("month",0);
        // The caller must supply "type", since equals is called on it directly on the next line.
        type = i.getStringExtra("type");
        // "M" uses the month number, converted to a Marathi month name by MarathiHelper, in the
        // heading; any other type gets the yearly heading.
        if(type.equals("M")){
            String mon = MarathiHelper.convertToMarathiMonth(month);
            expenseType.setText(mon +" २०१९ खर्च");
        }else{
            expenseType.setText("एकूण २०१९ खर्च");
        }
        textKirana.setText("किराणा :" + String.valueOf(kirana));
        textMilk.setText("दूध :" + String.valueOf(milk));
        textOther.setText("इतर :" + String.valueOf(other));
        textPaper.setText("पेपर :" + String.valueOf(paper));
        textPetrol.setText("पेट्रोल :" + String.valueOf(petrol));
        // total is a double, so String.valueOf shows a decimal part, for example 1500.0, while the
        // int amounts show none.
        textTotal.setText("एकूण :" + String.valueOf(total));
        cd = new ConnectionDetector(context);

        mAdView = (AdView) this.findViewById(R.id.adView);
        // Both banners are bound regardless of connectivity, so neither is null in the lifecycle
        // callbacks.
        mAdView1 = (AdView) this.findViewById(R.id.adView1);

        if(cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);
            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // Once loaded, the interstitial is shown immediately by showInterstitial over the
            // expense screen.
            mInterstitialAd.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            // Each banner gets its own request object, built before the listeners are attached and
            // loading starts.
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
                            // Each banner's failure hides only that banner; the other keeps its
                            // slot.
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

                    //Start loading the ad in the background.
                    mAdView.loadAd(adRequest1);
                    mAdView1.loadAd(adRequest2);

                } else {
                    // Offline, both banners are removed from layout and never loaded.
                    mAdView.setVisibility(View.GONE);
                    mAdView1.setVisibility(View.GONE);
                }

    }

    /**
     * Called only from onAdLoaded; the isLoaded check guards the show call.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void findViews() {
        layoutExpenses = (LinearLayout) findViewById(R.id.layoutExpenses);
        textKirana = (TextView) findViewById(R.id.textKirana);
        textMilk = (TextView) findViewById(R.id.textMilk);
        textPaper = (TextView) findViewById(R.id.textPaper);
        textPetrol = (TextView) findViewById(R.id.textPetrol);
        textOther = (TextView) findViewById(R.id.textOther);
        textTotal = (TextView) findViewById(R.id.textTotal);
        expenseType = (TextView) findViewById(R.id.expenseType);
    }

    @Override
    public void onPause() {
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.pause();
        }
        // The second banner is paused whenever it was bound, without the connectivity check
        // applied to the first.
        if(mAdView1!=null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.resume();
        }
        if(mAdView1!=null) {
            mAdView1.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The first banner is destroyed only if a connection is reported now; the second is
        // destroyed whenever it is non-null.
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.destroy();
        }
        if(mAdView1!=null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }
}
