/*
 * Shows one day's panchang details built from string extras in the launching Intent. onCreate
 * splits the hyphen-separated marathi_day value into a month code, a paksha code, a day field and
 * a value shown after "शके -". It turns them into a Marathi date line through MarathiHelper. It
 * then splits the dollar-separated panchangdata value into times, nakshtra, tithi and a rashi
 * block, and writes these into the TextViews that findViews located. When ConnectionDetector
 * reports a connection, a banner and an interstitial are requested, and the lifecycle methods
 * pause, resume and destroy the banner.
 */
package com.rennevia.mahalakshmicalendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.rennevia.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class PanchangyActivity extends AppCompatActivity {

    /**
     * Holds this activity so it can be handed to ConnectionDetector.
     */
    private Context context = this;
//Define Variables
    String date,day,marathi_day,rashidata,sunrise,sunset,moonrise,moonset,nakshtra,tithi,shubhkal,rahukal, sunrashi,moonrashi;
    /**
     * Filled inside the try block of onCreate; findViews must have assigned them first or setText
     * would be called on null.
     */
    private TextView textDate,textSunrise,textSunset,textMoonrise,textMoonset,textSunrashi,textMoonrashi,textNakshtra,textTithi,textShubhkal,textRahukal;


    private ScrollView scroll;
    private LinearLayout ll;

    //Define variables for ads
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Created after the try block on every onCreate, and queried again by onPause, onResume and
     * onDestroy, which read connectivity at that moment rather than what onCreate saw.
     */
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Keep screen on

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_panchangy);
        // Must follow setContentView, because findViewById searches the layout inflated there.
        findViews();

        try {
            // A missing "marathi_day" or "panchangdata" extra comes back null, so the split below
            // throws and control jumps to the empty catch.
            date = getIntent().getStringExtra("date");
            day = getIntent().getStringExtra("day");
            rashidata = getIntent().getStringExtra("panchangdata");
            marathi_day = getIntent().getStringExtra("marathi_day");
 


//get marathi date

            String[] md_date = marathi_day.split(Pattern.quote("-")); //Pattern.quote escapes all chars
            // marathi_day needs at least four hyphen fields (month code, paksha code, day, shake
            // value); a fifth is read only for the two-paksha codes, and too few fields throw
            // ArrayIndexOutOfBoundsException.
            String md_month = md_date[0];
            String md_ksp = md_date[1];
            String md_full_date = md_date[2];
            String shake = md_date[3];
            // "-" acts as a marker: only the "sk"/"ks" branches replace it, and the join after the
            // branches checks for it to decide whether a second part is appended.
            String md_other = "-";

            // "sk" and "ks" carry a second paksha in the fifth field; "s" gets only the शु.
            // prefix, and every other code falls to the last else with कृ.
            if (md_ksp.equals("sk") || md_ksp.equals("ks")) {

                String md_other_date = md_date[4];
                // A "$" means the second part also names its own month, as "monthcode$day", so it
                // gets a month name as well as a prefixed day.
                if (md_other_date.contains("$")) {
//2 months 2 paksha
                    if (md_ksp.equals("sk")) {
//sh-fuk
                        String[] mdo_date_p = md_other_date.split("\\$");
                        // For "sk" the second part takes कृ. and the main day takes शु.; the "ks"
                        // branch below swaps the two prefixes.
                        md_other = mdo_date_p[0];
//Marathi day
                        md_other_date = MarathiHelper.convertToMarathiNumber(mdo_date_p[1]);
                        md_other = MarathiHelper.getMarathiMonth(md_other);
                        md_other = md_other + " कृ." + md_other_date;
//full date
                        md_full_date = md_date[2];
                        // The day field may hold two days as "a/b"; each half is converted
                        // separately and rejoined, so "5/6" under "sk" becomes " शु." + Marathi 5
                        // + "/" + Marathi 6.
                        if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                            String[] md_fd_arr = md_full_date.split("/");
                            md_full_date = md_fd_arr[0];
                            md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                        } else {
                            md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_full_date);
                        }


                    } else {
//krf-sh
                        String[] mdo_date_p = md_other_date.split("\\$");
                        md_other = mdo_date_p[0];
//Marathi day
                        md_other_date = MarathiHelper.convertToMarathiNumber(mdo_date_p[1]);
                        md_other = MarathiHelper.getMarathiMonth(md_other);
                        md_other = md_other + " शु." + md_other_date;
//full date
                        md_full_date = md_date[2];
                        if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                            String[] md_fd_arr = md_full_date.split("/");
                            md_full_date = md_fd_arr[0];
                            md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                        } else {
                            md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_full_date);
                        }


                    }
                } else {
//only 2 paksha
//full date
                    if (md_ksp.equals("sk")) {

                        // Without "$" the fifth field is only a day number, so md_other gets a
                        // prefix and digits but no month name.
                        md_other = " कृ." + MarathiHelper.convertToMarathiNumber(md_other_date);
//full date
                        md_full_date = md_date[2];
                        if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                            String[] md_fd_arr = md_full_date.split("/");
                            md_full_date = md_fd_arr[0];
                            md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                        } else {
                            md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_full_date);
                        }

                    } else {
                        md_other = " शु." + MarathiHelper.convertToMarathiNumber(md_other_date);
//full date
                        md_full_date = md_date[2];
                        if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                            String[] md_fd_arr = md_full_date.split("/");
                            md_full_date = md_fd_arr[0];
                            md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                        } else {
                            md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_full_date);
                        }
                    }
                }

            } else if (md_ksp.equals("s")) {
//shukl paksha only
//full date
                md_full_date = md_date[2];
                // Same "a/b" handling as above, with the शु. prefix only.
                if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                    String[] md_fd_arr = md_full_date.split("/");
                    md_full_date = md_fd_arr[0];
                    md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                } else {
                    md_full_date = " शु." + MarathiHelper.convertToMarathiNumber(md_full_date);
                }
            } else {
//krishna paksha only
//full date
                md_full_date = md_date[2];
                // Reached for any paksha code other than "sk", "ks" or "s", so an unexpected code
                // is shown with the कृ. prefix.
                if (md_full_date.contains("/")) {
//if fullDate.contains("/")==true
                    String[] md_fd_arr = md_full_date.split("/");
                    md_full_date = md_fd_arr[0];
                    md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_fd_arr[0]) + "/" + MarathiHelper.convertToMarathiNumber(md_fd_arr[1]);
                } else {
                    md_full_date = " कृ." + MarathiHelper.convertToMarathiNumber(md_full_date);
                }
            }


//Marathi month
            md_month = MarathiHelper.getMarathiMonth(md_month);
//Marathi month end
            if (md_other.equals("-")) {
                // Each prefix already starts with a space, so joining adds a second one; for
                // example, code "s" with day "5" gives the month name, two spaces, then "शु." and
                // the Marathi digit.
                md_other = md_month + " " + md_full_date;
            } else {
                md_other = md_month + " " + md_full_date + " " + md_other;
            }


//get details
            String[] all_rashi = rashidata.split("\\$");
            // panchangdata must split into at least eleven "$" fields; indices 0–5, 8 and 9 go to
            // the views as received, and index 10 holds the hyphen-separated rashi block.
            sunrise = all_rashi[0];
            sunset = all_rashi[1];
            moonrise = all_rashi[2];
            moonset = all_rashi[3];
            nakshtra = all_rashi[4];
            tithi = all_rashi[5];
            String rahukanta = all_rashi[6];
            String rahu1 = all_rashi[7];
            shubhkal = all_rashi[8];
            rahukal = all_rashi[9];

//get more data
            String rashidatanew = all_rashi[10];
            // The rashi block needs at least five hyphen fields; index 3 is the moon rashi code
            // and index 4 the sun rashi code, both converted by MarathiHelper.getMarathiRashi
            // below.
            String[] rashi = rashidatanew.split(Pattern.quote("-")); //Pattern.quote escapes all chars
            String moonabs = rashi[0];
            String sunabs = rashi[1];
            sunrashi = rashi[4];
            moonrashi = rashi[3];
//get more data end

//Shake
            if (shake.equals("0"))
                shake = "१९४०";
            // Only the codes "0" and "1" are replaced with fixed Devanagari-digit strings; any
            // other shake value is displayed exactly as it arrived.
            if (shake.equals("1"))
                shake = "१९४१";

//get marathi moon and sun rashi

            moonrashi = MarathiHelper.getMarathiRashi(moonrashi);
            sunrashi = MarathiHelper.getMarathiRashi(sunrashi);

            // The first line combines the day, the date and a fixed year string; the second line
            // holds the Marathi date, then the shake value after "शके -".
            textDate.setText(day + " " + date + " २०१९" + "\n" + md_other + " शके -" + shake);
            textSunrise.setText(sunrise);
            textSunset.setText(sunset);
            textMoonrise.setText(moonrise);
            textMoonset.setText(moonset);
            textSunrashi.setText(sunrashi);
            textMoonrashi.setText(moonrashi);
            textNakshtra.setText(nakshtra);
            textTithi.setText(tithi);
            textShubhkal.setText(shubhkal);
            textRahukal.setText(rahukal);

        } catch (Exception e) {

        }
        // This runs whether or not parsing succeeded, since the catch swallows the exception;
        // views set before the failing step keep their text, and later ones keep their layout
        // defaults.
        cd = new ConnectionDetector(context);

        //for ad_view
        mAdView = (AdView) findViewById(R.id.adView);
        // When offline, mInterstitialAd stays null and the banner is hidden; showInterstitial can
        // only be reached through the listener attached in this branch.
        if (cd.isConnectingToInternet()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The interstitial is shown as soon as it finishes loading, on top of the panchang
            // screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {

                }


                @Override
                public void onAdClosed() {

                }


                @Override
                public void onAdFailedToLoad(int i) {
                    // Hides the banner when loading fails, so no empty ad area stays on screen.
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
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
//end ad_view

    }

    private void findViews() {
        textDate=(TextView)findViewById(R.id.textDate);
        scroll=(ScrollView)findViewById(R.id.scroll);
        ll=(LinearLayout)findViewById(R.id.ll);
        textSunrise=(TextView)findViewById(R.id.textSunrise);
        textSunset=(TextView)findViewById(R.id.textSunset);
        textMoonrise=(TextView)findViewById(R.id.textMoonrise);
        textMoonset=(TextView)findViewById(R.id.textMoonset);
        textSunrashi=(TextView)findViewById(R.id.textSunrashi);
        textMoonrashi=(TextView)findViewById(R.id.textMoonrashi);
        textNakshtra=(TextView)findViewById(R.id.textNakshtra);
        textTithi=(TextView)findViewById(R.id.textTithi);
        textShubhkal=(TextView)findViewById(R.id.textShubhkal);
        textRahukal=(TextView)findViewById(R.id.textRahukal);
    }

    /**
     * Called only from the interstitial's onAdLoaded; the isLoaded check makes show a no-op if the
     * ad is not ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /** Called when the activity is paused. */
    @Override
    public void onPause()
    {
        // Whether the banner is paused depends on connectivity at pause time, not on whether it
        // was loaded in onCreate.
        if(cd.isConnectingToInternet())
        {
            if(mAdView != null)
            {
                mAdView.pause();
            }
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume()
    {
        super.onResume();
        if(cd.isConnectingToInternet())
        {
            if(mAdView != null)
            {
                mAdView.resume();
            }
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy()
    {
        if(cd.isConnectingToInternet())
        {
            if(mAdView != null)
            {
                // The banner is destroyed before super.onDestroy, while the activity is still
                // alive.
                mAdView.destroy();
            }
        }
        super.onDestroy();
    }

}
