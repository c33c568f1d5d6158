/*
 * Shows an expense summary built entirely from intent extras. Five category amounts are ints, and
 * the total is a double. The "type" extra chooses a monthly heading, which uses the "month" extra,
 * or a yearly one. When ConnectionDetector reports a connection, two banners and an interstitial
 * are loaded; the lifecycle callbacks pause, resume and destroy the banners afterwards.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.daldalin.calendarapp.helpers.MarathiHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class YearWiseExpenseActivity extends AppCompatActivity {
    private Context context = this;
    private LinearLayout layoutExpenses;
    private TextView textKirana,textMilk,textPetrol,textPaper,textOther,textTotal;
    double total=0;
    int kirana=0,milk = 0,petrol=0,paper=0,other=0;
    /**
     * Overwritten in onCreate by the "type" extra; "M" selects the monthly heading.
     */
    String type = "Y";
    private AdView mAdView,mAdView1;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    private TextView expenseType;int month=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other screens, this one hides the status bar with FLAG_FULLSCREEN, and it
        // does not keep the screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_year_wise_expense);
        findViews();
        Intent i = getIntent();
        // Missing numeric extras default to 0, so an absent category is shown as zero rather than
        // failing.
        total = i.getDoubleExtra("total",0);
        kirana = i.getIntExtra("kirana",0);
        milk = i.getIntExtra("milk",0);
        petrol = i.getIntExtra("petrol",0);
        paper = i.getIntExtra("paper",0);
        other = i.getIntExtra("other",0);
        month = i.getIntExtra("month",0);
        type = i.getStringExtra("type");
        // The caller must supply "type", because equals is called on it. "M" formats the month
        // number through convertToMarathiMonth, and any other value shows the yearly heading.
        if(type.equals("M")) {
            String mon = MarathiHelper.convertToMarathiMonth(month);
            expenseType.setText(mon+" २०१९ खर्च");
        }else{
            expenseType.setText("एकूण २०१९ खर्च");
        }
        // The amounts print through String.valueOf, so the double total shows a decimal part and
        // the ints do not. For example, a total of 1500 prints as "1500.0", while kirana 1500
        // prints as "1500".
        textKirana.setText("किराणा :"+String.valueOf(kirana));
        textMilk.setText("दूध :"+String.valueOf(milk));
        textOther.setText("इतर :"+String.valueOf(other));
        textPaper.setText("पेपर :"+String.valueOf(paper));
        textPetrol.setText("पेट्रोल :"+String.valueOf(petrol));
        textTotal.setText("एकूण :"+String.valueOf(total));
        cd = new ConnectionDetector(context);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView1 = (AdView)findViewById(R.id.adView1);
        // Offline, both banners are hidden, and mInterstitialAd stays null.
        if (cd.isConnectingToInternet())
        {
            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequestI);
            // The listener shows the interstitial as soon as it loads.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            // Each banner gets its own request, and each hides itself independently on failure.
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
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {

                }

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

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            mAdView.loadAd(adRequest1);
            mAdView1.loadAd(adRequest2);
        }else{
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }
    }
    /**
     * This is reached only from onAdLoaded, so mInterstitialAd is set here; isLoaded guards the
     * show call.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    private void findViews(){
        layoutExpenses = (LinearLayout)findViewById(R.id.layoutExpenses);
        textKirana = (TextView)findViewById(R.id.textKirana);
        textMilk = (TextView)findViewById(R.id.textMilk);
        textPaper = (TextView)findViewById(R.id.textPaper);
        textPetrol = (TextView)findViewById(R.id.textPetrol);
        textOther = (TextView)findViewById(R.id.textOther);
        textTotal = (TextView)findViewById(R.id.textTotal);
        expenseType = (TextView)findViewById(R.id.expenseType);
    }
    /**
     * mAdView is paused only when connected at this moment, while mAdView1 is paused whenever it
     * was found in the layout.
     */
    @Override
    public void onPause() {
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        if (mAdView1 != null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    /**
     * Resume follows the same split: the first banner depends on the current connection, and the
     * second depends only on the null check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
        if (mAdView1 != null) {
            mAdView1.resume();
        }
    }

    /**
     * Destroy uses the same rules as pause and resume, and runs before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (cd.isConnectingToInternet()) {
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
