/*
 * Records five daily spending amounts for one chosen day of a 365-day year and keeps every day in
 * one JSON array in shared preferences. It also totals a month or the whole year for a summary
 * screen. onCreate reads the date and month from the launching intent and turns them into a list
 * index through the month offsets. It then loads the year with checkExpenses and fills the inputs
 * and labels for that day. The add button updates that list entry and replaceListObject rewrites
 * the whole stored array, while the monthly and yearly buttons reload from storage, sum a range of
 * days and open YearWiseExpenseActivity.
 */
package com.lanvalix.mahalakshmicalendarapp;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.lanvalix.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.lanvalix.mahalakshmicalendarapp.modals.ExpensesModal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpensesActivity extends AppCompatActivity {
    private Context context = this;
    private TextView textDate;
    private TextInputLayout kirana;
    private EditText edtKirana;
    private TextInputLayout milk;
    private EditText edtMilk;
    private TextInputLayout paper;
    private EditText edtPaper;
    private TextInputLayout petrol;
    private EditText edtPetrol;
    private EditText edtOther;
    private Button btnAdd;
    private Button btnClear;
    private Button btnMonthly;
    private Button btnYearly;
    private LinearLayout layoutExpenses;
    private TextView textKirana;
    private TextView textMilk;
    private TextView textPaper;
    private TextView textPetrol;
    private TextView textOther;
    private TextView textTotal;
    /**
     * Preferences file EXPENSESPREF holds the whole year as one string under the key "expenses";
     * pref and editor are set in onCreate before any load or save uses them.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw JSON text most recently read from preferences by checkExpenses.
     */
    String expenses;
    /**
     * One entry per day of the year, indexes 0 to 364; each checkExpenses call replaces it with a
     * new list, so it reflects storage only after that call.
     */
    List<ExpensesModal> expenseArrayList;

    /**
     * Day number inside the month, combined with counters to find the list index; for January it
     * is shifted down to start at 0, for later months it stays 1-based.
     */
    int day;
    /**
     * Zero-based month from the intent extra, defaulting to 0; it selects the offset in counters
     * and the index range for monthly totals.
     */
    int month;
    ConnectionDetector cd;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Offsets that, added to day, give the list index: January day 1 maps to 0 + 0 = 0 because day
     * was shifted down, February day 1 to 30 + 1 = 31, December day 31 to 333 + 31 = 364. After
     * January each offset is one below the month's first index because day stays 1-based.
     */
    int[] counters = {0, 30, 58, 89, 119, 150, 180, 211, 242, 272, 303, 333};//Month counters
    /**
     * Inclusive index range of the chosen month for monthly totals, set in onCreate; these
     * defaults match January.
     */
    int startIndex = 0;
    int lastIndex = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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

        // The launching intent supplies the display date text and the zero-based month.
        Intent i = getIntent();
        String date = i.getStringExtra("date");
        month = i.getIntExtra("month", 0);
        textDate.setText(date + " २०१९");

        // The day number is the first space-separated word of the shown text, so the appended
        // suffix is cut off; MarathiHelper converts it into digits that parseInt can read.
        String dt1 = textDate.getText().toString().split(" ")[0].trim();

        String dates = MarathiHelper.getEnglishdate(dt1);
        // Only January subtracts one, because counters[0] is 0 while later offsets already sit one
        // below their month's first index.
        if (month == 0) {
            day = Integer.parseInt(dates) - 1;
        } else {
            day = Integer.parseInt(dates);
        }

        // Opened before checkExpenses, which both reads and writes through pref and editor.
        pref = getApplicationContext().getSharedPreferences("EXPENSESPREF", MODE_PRIVATE);
        editor = pref.edit();

        checkExpenses();
        // Inclusive bounds follow a 365-day year with a 28-day February: month 1 covers 31 to 58,
        // which is 28 entries, and month 11 ends at the last index 364.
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

        // Shows the stored amounts for the selected day in both the input fields and the summary
        // labels; the total label uses the stored total.
        if (expenseArrayList.size() > 0) {
            int index = counters[month] + day;
            ExpensesModal em = expenseArrayList.get(index);
            edtKirana.setText(String.valueOf(em.getKirana()));
            edtMilk.setText(String.valueOf(em.getMilk()));
            edtOther.setText(String.valueOf(em.getOther()));
            edtPaper.setText(String.valueOf(em.getPaper()));
            edtPetrol.setText(String.valueOf(em.getPetrol()));
            double d = em.getKirana() + em.getMilk() + em.getOther() + em.getPetrol() + em.getPaper();
            textKirana.setText("किराणा :" + String.valueOf(em.getKirana()));
            textMilk.setText("दूध :" + String.valueOf(em.getMilk()));
            textOther.setText("इतर :" + String.valueOf(em.getOther()));
            textPaper.setText("पेपर :" + String.valueOf(em.getPaper()));
            textPetrol.setText("पेट्रोल :" + String.valueOf(em.getPetrol()));
            textTotal.setText("एकूण :" + String.valueOf(em.getTotal()));
        }
        // Reloads from storage so the sum reflects what was last saved, then adds every day from
        // startIndex through lastIndex inclusive. Category sums are ints and the total a double,
        // and the summary screen receives them with type M.
        btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkExpenses();
                double total = 0;
                int kirana = 0;
                int milk = 0;
                int petrol = 0;
                int paper = 0;
                int other = 0;
                for (int i = startIndex; i <= lastIndex; i++) {
                    ExpensesModal em = expenseArrayList.get(i);
                    total = total + em.getTotal();
                    kirana = kirana + em.getKirana();
                    milk = milk + em.getMilk();
                    petrol = petrol + em.getPetrol();
                    paper = paper + em.getPaper();
                    other = other + em.getOther();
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
        // Same summing as the monthly button but over all 365 entries, passed with type Y; the
        // month is still sent along.
        btnYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkExpenses();
                double total = 0;
                int kirana = 0;
                int milk = 0;
                int petrol = 0;
                int paper = 0;
                int other = 0;
                for (int i = 0; i < 365; i++) {
                    ExpensesModal em = expenseArrayList.get(i);
                    total = total + em.getTotal();
                    kirana = kirana + em.getKirana();
                    milk = milk + em.getMilk();
                    petrol = petrol + em.getPetrol();
                    paper = paper + em.getPaper();
                    other = other + em.getOther();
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

        // Only empties the input fields and focuses the first one; stored data and the summary
        // labels stay as they were until Add is pressed.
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

                // Because && binds tighter than ||, the entry is accepted when at least one field
                // holds text other than empty or "0". For example kirana "0" with milk "25"
                // passes, while all fields empty or "0" only shows the toast.
                if (!edtKirana.getText().toString().equals("")
                        && !edtKirana.getText().toString().equals("0")
                        || !edtOther.getText().toString().equals("") && !edtOther.getText().toString().equals("0")
                        || !edtMilk.getText().toString().equals("") && !edtMilk.getText().toString().equals("0")

                        || !edtPetrol.getText().toString().equals("") && !edtPetrol.getText().toString().equals("0")

                        || !edtPaper.getText().toString().equals("") && !edtPaper.getText().toString().equals("0")) {
                    // Empty fields become "0" so the parseInt calls below receive a number and the
                    // form shows the values that get saved.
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
                    // Same index formula as in onCreate, so the saved entry is the one that was
                    // displayed.
                    int index = counters[month] + day;
                    ExpensesModal emm = new ExpensesModal();
                    int kirana = Integer.parseInt(edtKirana.getText().toString());
                    int milk = Integer.parseInt(edtMilk.getText().toString());
                    int other = Integer.parseInt(edtOther.getText().toString());
                    int paper = Integer.parseInt(edtPaper.getText().toString());
                    int petrol = Integer.parseInt(edtPetrol.getText().toString());
                    // The total is the plain sum of the five amounts, for example 100 + 25 + 0 +
                    // 10 + 50 = 185.
                    double total = kirana + milk + other + paper + petrol;
                    emm.setTotal(total);
                    emm.setPetrol(petrol);
                    emm.setPaper(paper);
                    emm.setOther(other);
                    emm.setMilk(milk);
                    emm.setKirana(kirana);
                    // A fresh entry replaces the day in the list, then the whole list is written
                    // back and the labels refreshed.
                    expenseArrayList.set(index, emm);
                    replaceListObject(expenseArrayList);
                } else {
                    Toast.makeText(context, "कोणतीही एक माहिती जोडणे आवश्यक", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Admob
        cd = new ConnectionDetector(context);
        // Ads load only when a connection is detected at creation; otherwise the banner is hidden.
        mAdView = (AdView) findViewById(R.id.adView);
        if (cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);

            // Interstitial Ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The interstitial is shown as soon as it finishes loading, so it can appear over this
            // screen shortly after it opens.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }

            });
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
                    // A banner that fails to load is hidden so it leaves no empty space.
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
     * Shows the interstitial only if it has finished loading; it is called from the load listener
     * set in onCreate.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    //................On Pause...........................
    @Override
    public void onPause() {
        // The banner is paused only when a connection is detected at this moment, matching the
        // resume and destroy checks below.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        super.onPause();
    }

    //................On Resume.........................
    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    //................On Destroy.........................
    @Override
    public void onDestroy() {
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Serializes the first 365 list entries in order, using the same keys that checkExpenses reads
     * back. In the same pass it refreshes the summary labels for the selected day and finally
     * saves the array as one string. On a JSONException nothing is saved and the previous stored
     * string stays.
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
                // The selected day's index is recomputed from month and day, so the labels show
                // what was just stored.
                if (j == counters[month] + day) {
                    textKirana.setText("किराणा :" + String.valueOf(em.getKirana()));
                    textMilk.setText("दूध :" + String.valueOf(em.getMilk()));
                    textOther.setText("इतर :" + String.valueOf(em.getOther()));
                    textPaper.setText("पेपर :" + String.valueOf(em.getPaper()));
                    textPetrol.setText("पेट्रोल :" + String.valueOf(em.getPetrol()));
                    textTotal.setText("एकूण :" + String.valueOf(em.getTotal()));

                }
            }
            // commit writes synchronously, so a following checkExpenses reads the new data.
            editor.putString("expenses", ja.toString()).commit();
        } catch (JSONException e) {

        }

    }

    /**
     * Binds every view field; it must run after setContentView, and onCreate calls it before any
     * field is used.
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
     * Fills expenseArrayList from preferences, seeding a year of zero entries on first use. Both
     * paths create a new list and write the array back, so after a normal run the list always
     * holds 365 entries.
     */
    public void checkExpenses() {
        // The old list is emptied before being replaced by a new one below.
        if (expenseArrayList != null) {
            expenseArrayList.clear();
        }
        expenses = pref.getString("expenses", "");
        // An empty stored string means nothing was saved yet, so 365 zero days are built both in
        // memory and as JSON, then saved.
        if (expenses.equals("")) {
            try {
                JSONArray ja = new JSONArray();
                expenseArrayList = new ArrayList();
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
                // Parses the stored array and reads exactly the first 365 objects; every field,
                // including total, is read with getInt.
                JSONArray ja = new JSONArray(expenses.toString());
                expenseArrayList = new ArrayList();
                for (int j = 0; j < 365; j++) {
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
                // The parsed array is serialized again and saved, keeping the stored content the
                // same.
                editor.putString("expenses", ja.toString()).commit();
            } catch (JSONException e) {

            }
        }
    }
}
