/*
 * Shows the panchang for one day. onCreate reads three strings from the launching intent, splits
 * them into fields, converts the Marathi-facing parts through MarathiHelper and writes them into
 * the text views that findViews looked up. The "marathi_day" string yields the heading date line.
 * The "$"-separated "panchangdata" string supplies sunrise, sunset, moon times, nakshtra, tithi,
 * the two time periods and the two rashis. When ConnectionDetector reports a connection, a banner
 * and an interstitial ad are loaded, and the lifecycle callbacks then pause, resume and destroy
 * the banner.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.daldalin.calendarapp.helpers.MarathiHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class PanchangyActivity extends AppCompatActivity {
    private Context context = this;
    String date;
    String day;
    /**
     * Display values parsed in onCreate; only onCreate reads or writes them.
     */
    String rashidata, shubhkal, rahukal, nakshtra,tithi,moonrise,moonset,
    sunrise,sunset,moonrashi,sunrashi,marathi_day;
    private TextView textDate,textSunrise,textSunset,textMoonrise,textMoonset,textMoonrashi,
    textSunrashi,textNakshtra,textRahukal,textShubhkal,textTithi;
    private LinearLayout ll;
    private ScrollView scroll;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_panchangy);
        // Must run before the try block, because the parsing ends by writing into these text
        // views.
        findViews();
        // Any exception here, such as a missing extra or a split with too few fields, is
        // swallowed. All setText calls come after every parse step, so a failure leaves each view
        // with its layout content, and the ad setup below still runs.
        try{
            date = getIntent().getStringExtra("date");
            day = getIntent().getStringExtra("day");
            rashidata = getIntent().getStringExtra("panchangdata");
            marathi_day = getIntent().getStringExtra("marathi_day");
            // marathi_day is "-" separated: month, paksha (s/k/sk/ks), tithi, shake, other month date
            String[] md = marathi_day.split( Pattern.quote( "-" ) );
            String md_month = md[0];
            md_month = MarathiHelper.getMarathiMonth(md_month);
            // md needs at least four fields for every paksha code; md[4] is read only for "sk" and
            // "ks".
            String shake = md[3];
            String md_other_month = "-";
            String marathi_f_dt;
            // The two-letter codes produce two date parts: the tithi in md[2] gets the prefix of
            // the first letter, and md[4] gets the prefix of the second letter.
            if(md[1].equals("sk") || md[1].equals("ks")){
                String md_other_dt = md[4];
                // With "$", md[4] is month$day, so under "sk" the value "x$3" becomes
                // getMarathiMonth("x") + " कृ." + convertToMarathiNumber("3"). Without "$", only
                // the prefix and the converted number are kept, with no month name.
                if(md_other_dt.contains("$")) {
                    if(md[1].equals("sk")){
                        String[] md_other = md_other_dt.split( "\\$" );
                        md_other_month = md_other[0];
                        md_other_dt = MarathiHelper.convertToMarathiNumber(md_other[1]);
                        md_other_month = MarathiHelper.getMarathiMonth(md_other_month);
                        md_other_month = md_other_month + " कृ." + md_other_dt;
                        marathi_f_dt = md[2];
                        // A "/" in the tithi means two numbers, and both are converted. For
                        // example, "5/6" becomes the prefix + converted 5 + "/" + converted 6; any
                        // pieces after the second are dropped.
                        if (marathi_f_dt.contains( "/" )) {
                            String[] m_f_dt = marathi_f_dt.split( "/" );
                            String s = m_f_dt[0];
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(m_f_dt[0]) + "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }else {
                        String[] md_other = md_other_dt.split( "\\$" );
                        md_other_month = md_other[0];
                        md_other_dt = MarathiHelper.convertToMarathiNumber(md_other[1]);
                        md_other_month = MarathiHelper.getMarathiMonth(md_other_month);
                        md_other_month = md_other_month + " शु." + md_other_dt;
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains( "/" )) {
                            String[] m_f_dt = marathi_f_dt.split( "/" );
                            String s = m_f_dt[0];
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(m_f_dt[0]) + "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }
                }else{
                    if(md[1].equals("sk")){
                        md_other_month =" कृ." + MarathiHelper.convertToMarathiNumber(md_other_dt);
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains( "/" )) {
                            String[] m_f_dt = marathi_f_dt.split( "/" );
                            String s = m_f_dt[0];
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(m_f_dt[0]) + "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " शु." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }else {
                        md_other_month =" शु." + MarathiHelper.convertToMarathiNumber(md_other_dt);
                        marathi_f_dt = md[2];
                        if (marathi_f_dt.contains( "/" )) {
                            String[] m_f_dt = marathi_f_dt.split( "/" );
                            String s = m_f_dt[0];
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(m_f_dt[0]) + "/" + MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                        } else {
                            marathi_f_dt = " कृ." + MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                        }
                    }

                }
            }else if(md[1].equals("s")){
                marathi_f_dt=md[2];
                if(marathi_f_dt.contains("/")){
                    String[] m_f_dt = marathi_f_dt.split("/");
                    String s = m_f_dt[0];
                    marathi_f_dt= " शु."+MarathiHelper.convertToMarathiNumber(m_f_dt[0])+"/"+MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                }else{
                    marathi_f_dt = " शु."+MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                }
            }else{
                marathi_f_dt=md[2];
                if(marathi_f_dt.contains("/")){
                    String[] m_f_dt = marathi_f_dt.split("/");
                    String s = m_f_dt[0];
                    marathi_f_dt= " कृ."+MarathiHelper.convertToMarathiNumber(m_f_dt[0])+"/"+MarathiHelper.convertToMarathiNumber(m_f_dt[1]);
                }else{
                    marathi_f_dt = " कृ."+MarathiHelper.convertToMarathiNumber(marathi_f_dt);
                }
            }
            String marathi_date;
            // Worked example: "a-s-5-0" gives md_month + " " + " शु." + converted 5. The result
            // has a double space, because each prefix already starts with a space.
            if(md_other_month.equals("-")) {
                marathi_date = md_month + " " + marathi_f_dt;
            }else {
                marathi_date = md_month + " " + marathi_f_dt + " " + md_other_month;
            }

            // panchangdata is "$" separated; index 10 holds the "-" separated rashi data
            String[] rashi = rashidata.split("\\$");
            sunrise = rashi[0];
            sunset = rashi[1];
            moonrise = rashi[2];
            moonset = rashi[3];
            nakshtra = rashi[4];
            tithi = rashi[5];
            String r2 = rashi[6];
            String t2 = rashi[7];
            shubhkal = rashi[8];
            rahukal = rashi[9];
            String rashidatanew = rashi[10];

            // rs needs at least five fields. The moon rashi is rs[3] and the sun rashi is rs[4],
            // which is the opposite of their order of assignment below.
            String[] rs = rashidatanew.split(Pattern.quote("-"));
            String sr = rs[0];
            String mr = rs[1];
            sunrashi = rs[4];
            moonrashi = rs[3];

            // Only the shake values "0" and "1" are replaced with fixed strings; any other value
            // is displayed exactly as received.
            if(shake.equals("0")){
                shake="१९४०";
            }
            if(shake.equals("1")){
                shake="१९४१";
            }

            // The rashi names are converted only after every index read has succeeded, so a bad
            // index never leaves half-converted fields.
            moonrashi = MarathiHelper.getMarathiRashi(moonrashi);
            sunrashi = MarathiHelper.getMarathiRashi(sunrashi);

                // The first line is day, date and a fixed year string; the second line is the
                // assembled Marathi date followed by the shake.
                textDate.setText(day+" "+date+" २०१९\n"+marathi_date+" शके -"+shake);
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

        }catch(Exception e){

        }
        // Created after the parse block and kept in a field, because onPause, onResume and
        // onDestroy all query it.
        cd = new ConnectionDetector(context);

        mAdView = (AdView) findViewById(R.id.adView);
        // When offline, the banner is hidden, and mInterstitialAd stays null because nothing else
        // creates it.
        if (cd.isConnectingToInternet()) {
            mInterstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder()
                    .build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequestI);
            // The interstitial is shown the moment it finishes loading, so it appears over this
            // screen without any user action.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {

                }

                // A banner that fails to load is set to GONE so it takes no layout space.
                @Override
                public void onAdFailedToLoad(int errorCode) {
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
        }else{
            mAdView.setVisibility(View.GONE);
        }
    }
    private void findViews(){
        textDate = (TextView)findViewById(R.id.textDate);

        scroll = (ScrollView)findViewById(R.id.scroll);
        ll = (LinearLayout)findViewById(R.id.ll);
        textSunrise = (TextView)findViewById(R.id.textSunrise);
        textSunset = (TextView)findViewById(R.id.textSunset);
        textMoonrise = (TextView)findViewById(R.id.textMoonrise);
        textMoonset = (TextView)findViewById(R.id.textMoonset);
        textSunrashi = (TextView)findViewById(R.id.textSunrashi);
        textMoonrashi = (TextView)findViewById(R.id.textMoonrashi);
        textNakshtra = (TextView)findViewById(R.id.textNakshtra);
        textTithi = (TextView)findViewById(R.id.textTithi);
        textShubhkal = (TextView)findViewById(R.id.textShubhkal);
        textRahukal = (TextView)findViewById(R.id.textRahukal);
    }
    /**
     * This is reached only from onAdLoaded, so mInterstitialAd is already set here; the isLoaded
     * check guards the show call.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onPause() {
        // Connectivity is checked again at each callback, so the banner is paused only if the
        // device is connected at that moment.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in onPause, the banner is resumed only while the device is connected; the null check
        // covers a missing adView in the layout.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed only if a connection exists at destroy time, following the same
        // rule as pause and resume.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.destroy();
            }

        }
        super.onDestroy();
    }
}
