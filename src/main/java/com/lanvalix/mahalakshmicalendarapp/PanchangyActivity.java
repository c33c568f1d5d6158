/*
 * Shows one day's panchang: onCreate reads the "date", "day", "marathi_day" and "panchangdata"
 * extras from the launching Intent, builds a Marathi date line from the dash-separated
 * "marathi_day" code and fills the timing and rashi views from the "$"-separated "panchangdata"
 * record. All parsing sits in a single try block, so a malformed or missing extra stops filling
 * the views at that point but still lets the ad setup run. When ConnectionDetector reports a
 * connection, an interstitial is loaded and shown as soon as it arrives and a banner is loaded;
 * otherwise the banner is hidden. The pause, resume and destroy callbacks forward to the banner
 * only while a connection is reported.
 */
package com.lanvalix.mahalakshmicalendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.lanvalix.mahalakshmicalendarapp.helpers.MarathiHelper;

import java.util.regex.Pattern;

public class PanchangyActivity extends AppCompatActivity {

    /**
     * Values taken from the Intent or parsed from it in onCreate; they are plain fields but are
     * read only inside that method.
     */
    String date;
    String day;
    String sunrise;
    String sunset;
    String moonrise;
    String moonset;
    String sunrashi;
    String moonrashi;
    String nakshtra;
    String tithi;
    String shubhkal;
    String rahukal;
    String marathi_day;
    ConnectionDetector cd;
    String rashidata;
    /**
     * Used as the ConnectionDetector's context.
     */
    private Context context = this;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private TextView textDate;
    private ScrollView scroll;
    private LinearLayout ll;
    private TextView textSunrise;
    private TextView textSunset;
    private TextView textMoonrise;
    private TextView textMoonset;
    private TextView textSunrashi;
    private TextView textMoonrashi;
    private TextView textNakshtra;
    private TextView textTithi;
    private TextView textShubhkal;
    private TextView textRahukal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_panchangy);
        // Must run before the try block, because every setText below relies on the view fields it
        // assigns.
        findViews();
        try {
            // A missing extra comes back as null, and the first split or equals on it throws into
            // the catch below, leaving the views at their layout text.
            date = getIntent().getStringExtra("date");
            day = getIntent().getStringExtra("day");
            rashidata = getIntent().getStringExtra("panchangdata");
            marathi_day = getIntent().getStringExtra("marathi_day");
            // Splits the day code on a literal dash: md[0] is a month code, md[1] a fortnight code
            // ("s", "sk", "ks" or other), md[2] the day number or "a/b" pair, md[3] the shake code
            // and, for "sk"/"ks" only, md[4] a second date.
            String[] md = marathi_day.split(Pattern.quote("-"));
            String md_month = md[0];
            md_month = MarathiHelper.getMarathiMonth(md_month);
            // md[3] is read before the branch, so every "marathi_day" needs at least four parts or
            // parsing ends here.
            String shake = md[3];
            String marathi_f_dt;
            // "-" is a sentinel meaning "no second date"; it is checked after the branches to
            // choose the final format.
            String md_other_month = "-";
            // "sk" and "ks" mark a day that spans two fortnights, so md[4] is read as the second
            // date; "sk" labels the main date शु. and the second कृ., and "ks" does the reverse.
            if (md[1].equals("sk") || md[1].equals("ks")) {
                String md_other_dt = md[4];
                // With "$" the second date carries its own month, as "month$day"; without it md[4]
                // is a bare day number shown without a month name.
                if (md_other_dt.contains("$")) {
                    if (md[1].equals("sk")) {
                        // "$" is a regex end anchor, so it must be escaped for split to cut on the
                        // literal character.
                        String[] md_other = md_other_dt.split("\\$");
                        md_other_month = md_other[0];
                        md_other_dt = md_other[1];
                        md_other_dt = MarathiHelper.convertToMarathiNumber(md_other_dt);
                        md_other_month = MarathiHelper.getMarathiMonth(md_other_month);
                        md_other_month = md_other_month + " कृ." + md_other_dt;
                        // A "/" in the main date means two day numbers; each half is converted
                        // separately and rejoined with "/".
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains("/")) {
                            String[] m_f_dt = marathi_f_dt.split("/");
                            String f_dt = m_f_dt[0];
                            // For example md[2] "5/6" becomes " शु." + Marathi 5 + "/" + Marathi
                            // 6; m_f_dt[1] is read unchecked, so "5/" throws into the catch.
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    } else {
                        String[] md_other = md_other_dt.split("\\$");
                        md_other_month = md_other[0];
                        md_other_dt = md_other[1];
                        md_other_dt = MarathiHelper.convertToMarathiNumber(md_other_dt);
                        md_other_month = MarathiHelper.getMarathiMonth(md_other_month);
                        md_other_month = md_other_month + " शु." + md_other_dt;
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains("/")) {
                            String[] m_f_dt = marathi_f_dt.split("/");
                            String f_dt = m_f_dt[0];
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }
                } else {
                    // Bare-number form: the second date gets only the opposite fortnight label, so
                    // md_other_month holds no month name.
                    if (md[1].equals("sk")) {
                        md_other_month = " कृ." + MarathiHelper.convertToMarathiNumber(md_other_dt);
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains("/")) {
                            String[] m_f_dt = marathi_f_dt.split("/");
                            String f_dt = m_f_dt[0];
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    } else {
                        md_other_month = " शु." + MarathiHelper.convertToMarathiNumber(md_other_dt);
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains("/")) {
                            String[] m_f_dt = marathi_f_dt.split("/");
                            String f_dt = m_f_dt[0];
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }
                }
            } else if (md[1].equals("s")) {
                marathi_f_dt = md[2];
                if (marathi_f_dt.contains("/")) {
                    String[] m_f_dt = marathi_f_dt.split("/");
                    String f_dt = m_f_dt[0];
                    marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                } else {
                    marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                }
            } else {
                marathi_f_dt = md[2];
                if (marathi_f_dt.contains("/")) {
                    String[] m_f_dt = marathi_f_dt.split("/");
                    String f_dt = m_f_dt[0];
                    marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(m_f_dt[0])+ "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                } else {
                    marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                }
            }
            String marathi_date;
            // For example month M, "s", "5" gives "M शु.5", while "sk" with md[4] "N$3" appends "
            // N कृ.3" after the main date.
            if (md_other_month.equals("-")) {
                marathi_date = md_month + " " + marathi_f_dt;
            } else {
                marathi_date = md_month + " " + marathi_f_dt + " " + md_other_month;
            }

            // The record must have at least eleven "$"-separated fields; index 10 holds a further
            // dash-separated rashi block.
            String[] rashi = rashidata.split("\\$");

            sunrise = rashi[0];
            sunset = rashi[1];
            moonrise = rashi[2];
            moonset = rashi[3];
            nakshtra = rashi[4];
            tithi = rashi[5];
            // Read by index to keep the positions of the fields after them, though neither value
            // is put on screen.
            String tithi_diff = rashi[6];
            String nakshtra_diff = rashi[7];
            shubhkal = rashi[8];
            rahukal = rashi[9];

            // Within this block index 3 is the moon rashi and index 4 the sun rashi, so it needs
            // at least five dash-separated parts.
            String rashidatanew = rashi[10];
            String[] rs = rashidatanew.split(Pattern.quote("-"));
            String startdate = rs[0];// start date

            String enddate = rs[1];//end date
            sunrashi = rs[4]; // sunrashi
            moonrashi = rs[3]; // moonrashi

            // Only codes "0" and "1" are mapped to fixed Marathi-numeral strings; any other code
            // is shown unchanged.
            if (shake.equals("0")) {
                shake = "१९४०";
            }
            if (shake.equals("1")) {
                shake = "१९४१";
            }
            moonrashi = MarathiHelper.getMarathiRashi(moonrashi);
            sunrashi = MarathiHelper.getMarathiRashi(sunrashi);
            // First line is the English day and date with a fixed year string appended; second
            // line is the Marathi date built above followed by the shake.
            textDate.setText(day +" "  + date +" २०१९"+ "\n" + marathi_date + " शके -" + shake);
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

        // Created after the try block so it exists even when parsing failed, which onPause,
        // onResume and onDestroy depend on.
        cd = new ConnectionDetector(context);

        mAdView = (AdView) this.findViewById(R.id.adView);

        // Connectivity decides all ad work here; with no connection no interstitial object is
        // created at all.
        if (cd.isConnectingToInternet()) {
            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The listener calls showInterstitial as soon as loading finishes, so the full-screen
            // ad appears over this screen without user action.
            mInterstitialAd.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    showInterstitial();
                }
            });


            // The banner is made visible before it loads and is hidden again only if loading
            // fails.
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Collapses the banner's space so the content is not left below an empty slot.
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

            //Start loading the ad in the background.
            mAdView.loadAd(adRequest);

        } else {
            // Offline, the banner is removed from layout and never loaded.
            mAdView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every view field once; scroll and ll are bound but not otherwise touched in this
     * class.
     */
    private void findViews() {

        textDate = (TextView) findViewById(R.id.textDate);
        scroll = (ScrollView) findViewById(R.id.scroll);
        ll = (LinearLayout) findViewById(R.id.ll);
        textSunrise = (TextView) findViewById(R.id.textSunrise);
        textSunset = (TextView) findViewById(R.id.textSunset);
        textMoonrise = (TextView) findViewById(R.id.textMoonrise);
        textMoonset = (TextView) findViewById(R.id.textMoonset);
        textSunrashi = (TextView) findViewById(R.id.textSunrashi);
        textMoonrashi = (TextView) findViewById(R.id.textMoonrashi);
        textNakshtra = (TextView) findViewById(R.id.textNakshtra);
        textTithi = (TextView) findViewById(R.id.textTithi);
        textShubhkal = (TextView) findViewById(R.id.textShubhkal);
        textRahukal = (TextView) findViewById(R.id.textRahukal);
    }

    /**
     * Called only from the interstitial's onAdLoaded callback; the isLoaded check guards the show
     * call.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // Connectivity is re-checked on every lifecycle call, so the banner is paused, resumed or
        // destroyed only while a connection is reported at that moment.
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the banner before super.onDestroy releases it while the activity is still
        // intact.
        if (cd.isConnectingToInternet() && mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
