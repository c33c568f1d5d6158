/*
 * Displays a monthly or yearly expense summary taken from Intent extras. onCreate reads a double
 * total, five int category amounts, a month number and a type string. It sets a heading according
 * to the type and writes each amount with a Marathi label into the TextViews found by findViews.
 * With a connection it shows two banners and an interstitial; without one, both banners are
 * hidden. The lifecycle methods pause, resume and destroy the banners.
 */
package com.rennevia.mahalakshmicalendarapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.rennevia.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class YearWiseExpenseActivity extends AppCompatActivity {
    private Context context = this;
    //Define variables
    double total = 0;
    int kirana = 0;
    int milk = 0;
    int petrol = 0;
    int paper = 0;
    int other = 0;
    String type = "Y"; //"M" or "Y"
    /**
     * Read only when type is "M", where it is passed to MarathiHelper.convertToMarathiMonth to
     * name the month in the heading.
     */
    int month = 0;

    private LinearLayout layoutExpenses;
    private TextView textKirana, textMilk, textPaper, textPetrol, textOther, textTotal;
    private TextView expenseType;
    //Define variables for ads
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private AdView mAdView1;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_year_wise_expense);

        // Must run after setContentView and before the setText calls below, since those write into
        // the views it looks up.
        findViews();

        //get intent data
        Intent i = getIntent();
        total = i.getDoubleExtra("total", 0);
        kirana = i.getIntExtra("kirana", 0);
        milk = i.getIntExtra("milk", 0);
        petrol = i.getIntExtra("petrol", 0);
        paper = i.getIntExtra("paper", 0);
        other = i.getIntExtra("other", 0);
        month = i.getIntExtra("month", 0);
        type = i.getStringExtra("type");

        // Only an exact "M" selects the monthly heading; any other non-null value, including "Y",
        // gives the yearly heading, and a null type throws here because equals is called on it.
        if (type.equals("M")) {
            String mon = MarathiHelper.convertToMarathiMonth(month);
            expenseType.setText(mon + " २०१९ खर्च");
        } else {
            expenseType.setText("एकूण २०१९ खर्च");
        }

        // Category amounts are ints and print as whole numbers, while total is a double, so
        // String.valueOf prints it with a decimal part: a total of 1500 shows as 1500.0.
        textKirana.setText("किराणा :" + String.valueOf(kirana));
        textMilk.setText("दूध :" + String.valueOf(milk));
        textOther.setText("इतर :" + String.valueOf(other));
        textPaper.setText("पेपर :" + String.valueOf(paper));
        textPetrol.setText("पेट्रोल :" + String.valueOf(petrol));
        textTotal.setText("एकूण :" + String.valueOf(total));

        //for ad_view
        cd = new ConnectionDetector(context);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView1 = (AdView) findViewById(R.id.adView1);

        // The interstitial and both banners are requested only when a connection is reported, and
        // each banner gets its own AdRequest.
        if (cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);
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
            AdRequest adRequest1 = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();

            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {

                }


                @Override
                public void onAdClosed() {

                }


                @Override
                public void onAdFailedToLoad(int i) {
                    // Each banner hides itself on its own failure, so one can stay visible while
                    // the other collapses.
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

            mAdView1.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {

                }


                @Override
                public void onAdClosed() {

                }


                @Override
                public void onAdFailedToLoad(int i) {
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
            mAdView.loadAd(adRequest1);
            mAdView1.loadAd(adRequest2);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }
//end ad_view

    }

    /**
     * Called only from the interstitial's onAdLoaded, so the ad appears over the summary as soon
     * as it loads; isLoaded guards the show call.
     */
    private void showInterstitial() {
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
//Manage Ads

    /**
     * Called when the activity is paused.
     */
    @Override
    public void onPause() {
        // mAdView is paused only when a connection is reported at this moment, while mAdView1 is
        // paused whenever it was found in the layout.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        if(mAdView1 != null){
            mAdView1.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // super.onResume runs first, the reverse of onPause, where the banners are paused before
        // super.onPause.
        super.onResume();
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
        if(mAdView1 != null){
            mAdView1.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Uses the same rule as onPause: mAdView is destroyed only when online at this moment,
        // mAdView1 whenever present, and both before super.onDestroy.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        if(mAdView1 != null){
            mAdView1.destroy();
        }
        super.onDestroy();
    }
//end Ads
}
