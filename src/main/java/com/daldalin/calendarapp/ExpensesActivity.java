/*
 * Records daily household expenses in five categories for a 365-day year and shows sums for a
 * month or the whole year. onCreate reads the month and date from the launching Intent and turns
 * them into an index into a 365-entry list. checkExpenses loads that list from a JSON string in
 * SharedPreferences, creating a zeroed one when none is stored. Add replaces the entry at that
 * index, and replaceListObject writes the whole list back and refreshes the summary labels. The
 * monthly and yearly buttons reload the list, add up a range of entries and pass the sums to
 * YearWiseExpenseActivity.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.daldalin.calendarapp.helpers.MarathiHelper;
import com.daldalin.calendarapp.modals.ExpensesModal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpensesActivity extends AppCompatActivity {

    private TextInputLayout kirana;
    private TextInputLayout milk;
    private TextInputLayout paper;
    private TextInputLayout petrol;
    private EditText edtMilk, edtKirana, edtPaper, edtPetrol, edtOther;
    private Button btnAdd, btnClear, btnMonthly, btnYearly;
    private LinearLayout layoutExpenses;
    private TextView textDate, textKirana, textMilk, textOther, textPaper, textPetrol, textTotal;
    private Context context = this;
    /**
     * Opened in onCreate before checkExpenses runs; checkExpenses and replaceListObject both write
     * the full list through this editor, so each write stores all 365 day objects under
     * "expenses".
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String expenses;
    /**
     * Replaced by a new list on each checkExpenses call; index 0 is the first day of month 0 and
     * index 364 is the last day of month 11.
     */
    List<ExpensesModal> expenseArrayList;
    /**
     * Position of the selected date within its month. It is one less than the date for month 0 and
     * equal to the date for later months, because each later offset stops one short of that
     * month's first entry.
     */
    int day;
    // Per-month offsets into the 365-entry expense list; added to day to get the entry index
    int[] counters = {0, 30, 58, 89, 119, 150, 180, 211, 242, 272, 303, 333};
    /**
     * Inclusive bounds of the selected month's entries, set in onCreate and summed by the monthly
     * button; month is the 0-based month taken from the Intent.
     */
    int startIndex = 0, lastIndex = 30, month;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViews();
        Intent i = getIntent();
        String date = i.getStringExtra("date");
        month = i.getIntExtra("month", 0);

        textDate.setText(date + " २०१९");

        // The first word of the shown date goes to MarathiHelper.getEnglishdate, and its result is
        // parsed as an integer.
        String dt1 = textDate.getText().toString().split(" ")[0].trim();
        String dates = MarathiHelper.getEnglishdate(dt1);
        // Example: date 1 in month 0 gives day 0 and index 0 + 0 = 0. Date 1 in month 1 gives day
        // 1 and index 30 + 1 = 31, which is that month's startIndex. Date 28 in month 1 gives 58,
        // which is its lastIndex.
        if (month == 0) {
            day = Integer.parseInt(dates) - 1;
        } else {
            day = Integer.parseInt(dates);
        }

        // Mode 0 is Context.MODE_PRIVATE; pref and editor must be set before checkExpenses, which
        // reads and writes through them.
        pref = getApplicationContext().getSharedPreferences("EXPENSESPREF", 0);
        editor = pref.edit();
        checkExpenses();

        // Each month's range starts one past the previous lastIndex, and each lastIndex equals the
        // next month's counters value; month 11 ends at 364, the last list entry. A month outside
        // 0 to 11 keeps the defaults 0 and 30.
        if (month == 0) {
            startIndex = 0;
            lastIndex = 30;
        } else if (month == 1) {
            startIndex = 31;
            lastIndex = 58;
        } else if (month == 2) {
            startIndex = 59;
            lastIndex = 89;
        } else if (month == 3) {
            startIndex = 90;
            lastIndex = 119;
        } else if (month == 4) {
            startIndex = 120;
            lastIndex = 150;
        } else if (month == 5) {
            startIndex = 151;
            lastIndex = 180;
        } else if (month == 6) {
            startIndex = 181;
            lastIndex = 211;
        } else if (month == 7) {
            startIndex = 212;
            lastIndex = 242;
        } else if (month == 8) {
            startIndex = 243;
            lastIndex = 272;
        } else if (month == 9) {
            startIndex = 273;
            lastIndex = 303;
        } else if (month == 10) {
            startIndex = 304;
            lastIndex = 333;
        } else if (month == 11) {
            startIndex = 334;
            lastIndex = 364;
        }
        // Pre-fills the five inputs and the summary labels with the stored entry for the selected
        // date, so an earlier entry can be edited and saved again.
        if (expenseArrayList.size() > 0) {
            int index = counters[month] + day;
            ExpensesModal em = expenseArrayList.get(index);
            edtKirana.setText(String.valueOf(em.getKirana()));
            edtMilk.setText(String.valueOf(em.getMilk()));
            edtOther.setText(String.valueOf(em.getOther()));
            edtPaper.setText(String.valueOf(em.getPaper()));
            edtPetrol.setText(String.valueOf(em.getPetrol()));
            double d = em.getKirana() + em.getMilk() + em.getOther()+em.getPetrol()+em.getPaper();
            textKirana.setText("किराणा :" + String.valueOf(em.getKirana()));
            textMilk.setText("दूध :" + String.valueOf(em.getMilk()));
            textOther.setText("इतर :" + String.valueOf(em.getOther()));
            textPaper.setText("पेपर :" + String.valueOf(em.getPaper()));
            textPetrol.setText("पेट्रोल :" + String.valueOf(em.getPetrol()));
            textTotal.setText("एकूण :" + String.valueOf(em.getTotal()));
        }
        btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from storage before summing, so entries saved by Add since onCreate are
                // included. Category sums are ints and the total is a double, matching the extras'
                // types; type "M" marks a monthly sum.
                checkExpenses();
                double total = 0;
                int kirana = 0, milk = 0, petrol = 0, paper = 0, other = 0;
                // Both bounds are included; for month 1 this adds entries 31 through 58, which is
                // 28 days.
                for (int i = startIndex; i <= lastIndex; i++) {
                    ExpensesModal em = expenseArrayList.get(i);
                    total += em.getTotal();
                    kirana += em.getKirana();
                    milk += em.getMilk();
                    petrol += em.getPetrol();
                    paper += em.getPaper();
                    other += em.getOther();
                }
                Intent year = new Intent(ExpensesActivity.this, YearWiseExpenseActivity.class);
                year.putExtra("total", total);
                year.putExtra("kirana", kirana);
                year.putExtra("milk", milk);
                year.putExtra("petrol", petrol);
                year.putExtra("paper", paper);
                year.putExtra("other", other);
                year.putExtra("month", month);
                year.putExtra("type", "M");
                startActivity(year);
            }
        });
        btnYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkExpenses();
                double total = 0;
                int kirana = 0, milk = 0, petrol = 0, paper = 0, other = 0;
                // Sums every entry in the 365-day list; type "Y" marks a yearly sum, and month is
                // passed along as well.
                for (int i = 0; i < 365; i++) {
                    ExpensesModal em = expenseArrayList.get(i);
                    total += em.getTotal();
                    kirana += em.getKirana();
                    milk += em.getMilk();
                    petrol += em.getPetrol();
                    paper += em.getPaper();
                    other += em.getOther();
                }
                Intent year = new Intent(ExpensesActivity.this, YearWiseExpenseActivity.class);
                year.putExtra("total", total);
                year.putExtra("kirana", kirana);
                year.putExtra("milk", milk);
                year.putExtra("petrol", petrol);
                year.putExtra("paper", paper);
                year.putExtra("other", other);
                year.putExtra("month", month);
                year.putExtra("type", "Y");
                startActivity(year);
            }
        });
        // Only empties the inputs and moves focus to the first one; the stored data and summary
        // labels stay unchanged until Add is pressed.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtKirana.setText("");
                edtKirana.requestFocus();
                edtMilk.setText("");
                edtPaper.setText("");
                edtPetrol.setText("");
                edtOther.setText("");
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the save when every field is empty or exactly "0", so an all-zero day
                // cannot be written here; text such as "00" counts as a value and passes this
                // check.
                if ((edtKirana.getText().toString().equals("") || edtKirana.getText().toString().equals("0"))
                        && (edtOther.getText().toString().equals("") || edtOther.getText().toString().equals("0"))
                        && (edtMilk.getText().toString().equals("") || edtMilk.getText().toString().equals("0"))
                        && (edtPetrol.getText().toString().equals("") || edtPetrol.getText().toString().equals("0"))
                        && (edtPaper.getText().toString().equals("") || edtPaper.getText().toString().equals("0"))) {
                    Toast.makeText(context, "कोणतीही एक माहिती जोडणे आवश्यक", Toast.LENGTH_SHORT).show();
                } else {
                    // Blank fields become "0" in the input itself, so parseInt below gets a number
                    // and the screen shows what was stored.
                    if (edtKirana.getText().toString().equals("")) {
                        edtKirana.setText("0");
                    }
                    if (edtOther.getText().toString().equals("")) {
                        edtOther.setText("0");
                    }
                    if (edtMilk.getText().toString().equals("")) {
                        edtMilk.setText("0");
                    }
                    if (edtPetrol.getText().toString().equals("")) {
                        edtPetrol.setText("0");
                    }
                    if (edtPaper.getText().toString().equals("")) {
                        edtPaper.setText("0");
                    }
                    // Uses the same index as onCreate. The new entry replaces that slot, and total
                    // is recomputed from the five parsed values, e.g. 120 + 30 + 0 + 10 + 100 =
                    // 260.
                    int index = counters[month] + day;

                    ExpensesModal emm = new ExpensesModal();
                    int kirana = Integer.parseInt(edtKirana.getText().toString());
                    int milk = Integer.parseInt(edtMilk.getText().toString());
                    int other = Integer.parseInt(edtOther.getText().toString());
                    int paper = Integer.parseInt(edtPaper.getText().toString());
                    int petrol = Integer.parseInt(edtPetrol.getText().toString());
                    double total = kirana + milk + other + paper + petrol;
                    emm.setTotal(total);
                    emm.setPetrol(petrol);
                    emm.setPaper(paper);
                    emm.setOther(other);
                    emm.setMilk(milk);
                    emm.setKirana(kirana);
                    expenseArrayList.set(index, emm);
                    // Persists the whole list and refreshes the summary labels from the entry just
                    // set.
                    replaceListObject(expenseArrayList);
                }
            }
        });
        // cd is created here and used again in onPause, onResume and onDestroy. The connection
        // check is repeated there, so the banner is paused, resumed or destroyed only while a
        // connection is reported.
        cd = new ConnectionDetector(context);
        mAdView = (AdView) findViewById(R.id.adView);
        if (cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);

            // Prepare the Interstitial Ad
            mInterstitialAd = new InterstitialAd(this);
            // Insert the Ad Unit ID
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequestI = new AdRequest.Builder().build();

            // Load Interstitial Ad
            mInterstitialAd.loadAd(adRequestI);

            // The interstitial is shown as soon as it finishes loading, without any user action.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // Show Interstitial Ad
                    showInterstitial();
                }
            });

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                // A failed banner load hides the view so it takes no space in the layout.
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
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the interstitial only once isLoaded reports it ready; it is called from the
     * interstitial's onAdLoaded listener.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and resumed below only after it.
        if (cd.isConnectingToInternet() && mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet() && mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {
        if (cd.isConnectingToInternet() && mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }


    /**
     * Serializes all 365 entries, in list order, into one JSON array using the keys checkExpenses
     * reads. While passing the selected index, it refreshes the summary labels from that entry.
     * The array then replaces the "expenses" string, and commit writes it synchronously. If a
     * JSONException is thrown, the catch skips the write.
     */
    private void replaceListObject(List<ExpensesModal> expenseArrayList) {
        try {
            JSONArray ja = new JSONArray();
            for (int j = 0; j < 365; j++) {
                ExpensesModal em = expenseArrayList.get(j);
                JSONObject dayObject = new JSONObject();
                dayObject.put("petrol", em.getPetrol());
                dayObject.put("milk", em.getMilk());
                dayObject.put("kirana", em.getKirana());
                dayObject.put("paper", em.getPaper());
                dayObject.put("other", em.getOther());
                dayObject.put("total", em.getTotal());
                ja.put(dayObject);
                if (j == counters[month] + day) {
                    textKirana.setText("किराणा :" + String.valueOf(em.getKirana()));
                    textMilk.setText("दूध :" + String.valueOf(em.getMilk()));
                    textOther.setText("इतर :" + String.valueOf(em.getOther()));
                    textPaper.setText("पेपर :" + String.valueOf(em.getPaper()));
                    textPetrol.setText("पेट्रोल :" + String.valueOf(em.getPetrol()));
                    textTotal.setText("एकूण :" + String.valueOf(em.getTotal()));
                }
            }
            editor.putString("expenses", ja.toString()).commit();
        } catch (JSONException e) {

        }
    }

    /**
     * Binds each view field from activity_expenses. It must run after setContentView and before
     * any field is used, as onCreate does.
     */
    private void findViews() {
        textDate = (TextView) findViewById(R.id.textDate);
        kirana = (TextInputLayout) findViewById(R.id.kirana);
        edtKirana = (EditText) findViewById(R.id.edtKirana);
        milk = (TextInputLayout) findViewById(R.id.milk);
        edtMilk = (EditText) findViewById(R.id.edtMilk);
        paper = (TextInputLayout) findViewById(R.id.paper);
        edtPaper = (EditText) findViewById(R.id.edtPaper);
        petrol = (TextInputLayout) findViewById(R.id.petrol);
        edtPetrol = (EditText) findViewById(R.id.edtPetrol);
        edtOther = (EditText) findViewById(R.id.edtOther);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnClear = (Button) findViewById(R.id.btnClear);
        btnMonthly = (Button) findViewById(R.id.btnMonthly);
        btnYearly = (Button) findViewById(R.id.btnYearly);
        layoutExpenses = (LinearLayout) findViewById(R.id.layoutExpenses);
        textKirana = (TextView) findViewById(R.id.textKirana);
        textMilk = (TextView) findViewById(R.id.textMilk);
        textPaper = (TextView) findViewById(R.id.textPaper);
        textPetrol = (TextView) findViewById(R.id.textPetrol);
        textOther = (TextView) findViewById(R.id.textOther);
        textTotal = (TextView) findViewById(R.id.textTotal);
    }

    /**
     * Rebuilds expenseArrayList from the "expenses" preference. With no stored value, it creates
     * 365 zeroed entries and stores a matching JSON array. Otherwise it reads the first 365
     * objects, taking each field with getInt, and writes the parsed array back.
     */
    public void checkExpenses() {
        // Empties the list the activity currently holds before a new ArrayList is assigned in
        // either branch below.
        if (expenseArrayList != null) {
            expenseArrayList.clear();
        }
        expenses = pref.getString("expenses", "");
        if (expenses.equals("")) {
            try {
                JSONArray ja = new JSONArray();
                expenseArrayList = new ArrayList<>();
                for (int j = 0; j < 365; j++) {
                    JSONObject dayObject = new JSONObject();
                    ExpensesModal em = new ExpensesModal();
                    em.setKirana(0);
                    em.setMilk(0);
                    em.setOther(0);
                    em.setPaper(0);
                    em.setPetrol(0);
                    em.setTotal(0);
                    dayObject.put("petrol", 0);
                    dayObject.put("milk", 0);
                    dayObject.put("kirana", 0);
                    dayObject.put("paper", 0);
                    dayObject.put("other", 0);
                    dayObject.put("total", 0);
                    ja.put(dayObject);
                    expenseArrayList.add(em);
                }
                editor.putString("expenses", ja.toString()).commit();
            } catch (JSONException e) {

            }
        } else {
            try {
                JSONArray ja = new JSONArray(expenses.toString());
                expenseArrayList = new ArrayList<>();
                for (int j = 0; j < 365; j++) {
                    // Reads entries by position, so entry j of the stored array is day j of the
                    // year; entries past 365 are ignored.
                    JSONObject dayObject = ja.getJSONObject(j);
                    ExpensesModal em = new ExpensesModal();
                    em.setKirana(dayObject.getInt("kirana"));
                    em.setMilk(dayObject.getInt("milk"));
                    em.setOther(dayObject.getInt("other"));
                    em.setPaper(dayObject.getInt("paper"));
                    em.setPetrol(dayObject.getInt("petrol"));
                    em.setTotal(dayObject.getInt("total"));
                    expenseArrayList.add(em);
                }
                editor.putString("expenses", ja.toString()).commit();
            } catch (JSONException e) {

            }
        }
    }
}
