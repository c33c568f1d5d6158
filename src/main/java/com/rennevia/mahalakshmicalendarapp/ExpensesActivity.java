/*
 * Records one day's household spending in five categories against a 365-entry year list and totals
 * it by month or by year. The Intent supplies a date string and a zero-based month, which become
 * an index into the list; that entry fills the input fields and the summary labels. The list is
 * kept in SharedPreferences as a JSON array under one key: checkExpenses loads it, creating a
 * zeroed array on first use, and replaceListObject writes the whole array back after each save.
 * The monthly and yearly buttons reload from storage, sum a range of days and pass the sums to
 * YearWiseExpenseActivity, while banner and interstitial ads load only when ConnectionDetector
 * reports a connection.
 */
package com.rennevia.mahalakshmicalendarapp;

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

import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.rennevia.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.rennevia.mahalakshmicalendarapp.modals.ExpensesModal;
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
    private Context context = this;
    private TextView textDate;
    private TextInputLayout kirana, milk, paper, petrol;
    private EditText edtKirana, edtMilk, edtPaper, edtPetrol, edtOther;
    private Button btnAdd, btnClear, btnMonthly, btnYearly;
    /**
     * Day part of the list index: zero-based for January, one-based for every later month, to
     * match the offsets in counters.
     */
    int day;
    /**
     * Zero-based month from the Intent extra; it defaults to 0 when the extra is absent.
     */
    int month;
    private LinearLayout layoutExpenses;
    /**
     * One ExpensesModal per day of the year, 365 in all, rebuilt from preferences each time
     * checkExpenses runs.
     */
    List<ExpensesModal> expenseArrayList;
    // Offset of each month into the list of the year's days, added to the day value
    int[] counters = {0, 30, 58, 89, 119, 150, 180, 211, 242, 272, 303, 333};
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw JSON text last read from the "expenses" preference key.
     */
    String expenses;
    private TextView textKirana, textOther, textPaper, textPetrol, textTotal, textMilk;
    ConnectionDetector cd;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show back arrow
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
        // Reads the label back and keeps the text before the first space, so the first word of the
        // date extra must be the day of the month.
        String dt1 = textDate.getText().toString().split(" ")[0].trim();
        String dates = MarathiHelper.getEnglishdate(dt1);
        // January's offset is 0, so its day is made zero-based; later offsets are one less than
        // the days before that month, so their day stays as is. Jan 5 gives 0 + 4 = 4 and Feb 5
        // gives 30 + 5 = 35.
        if (month == 0)
            day = Integer.parseInt(dates) - 1;
        else
            day = Integer.parseInt(dates);
        // checkExpenses reads pref and writes through editor, so both must be set before it is
        // called.
        pref = getApplicationContext().getSharedPreferences("EXPENSESPREF", 0);
        editor = pref.edit();
        checkExpenses();
        // Inclusive index range of the chosen month, used by the monthly sum. February is 31..58,
        // which is 28 entries, and December ends at 364, the last index of the list.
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
        // After checkExpenses the list holds 365 entries, or fewer only if parsing the stored JSON
        // failed partway through.
        if (expenseArrayList.size() > 0) {
            // Same index formula as the save path, so the fields show the entry that Add
            // overwrites.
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
        btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from storage, so only saved values are counted; figures typed in but not
                // added are ignored.
                checkExpenses();
                double total = 0;
                int kirana = 0;
                int milk = 0;
                int petrol = 0;
                int paper = 0;
                int other = 0;
                // Both bounds are included, so January sums indices 0 through 30.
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
                // The month is sent with both summary types; "type" tells the next screen whether
                // the sums cover one month ("M") or the year ("Y").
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
                int kirana = 0;
                int milk = 0;
                int petrol = 0;
                int paper = 0;
                int other = 0;
                // Covers the whole list, indices 0 through 364.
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
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the input fields; the stored entry and the summary labels are
                // untouched until Add is pressed.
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
                // Treats a field as empty when it is blank or exactly "0"; if all five are empty a
                // toast is shown and nothing is stored.
                if ((edtKirana.getText().toString().equals("") || edtKirana.getText().toString().equals("0")) &&
                        (edtOther.getText().toString().equals("") || edtOther.getText().toString().equals("0")) &&
                        (edtMilk.getText().toString().equals("") || edtMilk.getText().toString().equals("0")) &&
                        (edtPetrol.getText().toString().equals("") || edtPetrol.getText().toString().equals("0")) &&
                        (edtPaper.getText().toString().equals("") || edtPaper.getText().toString().equals("0"))) {
                    Toast.makeText(context, "कोणतीही एक माहिती जोडणे आवश्यक", Toast.LENGTH_SHORT).show();
                } else {
                    // Blank fields become "0" so Integer.parseInt below gets a number and the
                    // field shows the value that will be saved.
                    if (edtKirana.getText().toString().equals(""))
                        edtKirana.setText("0");
                    if (edtOther.getText().toString().equals(""))
                        edtOther.setText("0");
                    if (edtMilk.getText().toString().equals(""))
                        edtMilk.setText("0");
                    if (edtPetrol.getText().toString().equals(""))
                        edtPetrol.setText("0");
                    if (edtPaper.getText().toString().equals(""))
                        edtPaper.setText("0");
                    int index = counters[month] + day;
                    ExpensesModal emm = new ExpensesModal();
                    int kirana = Integer.parseInt(edtKirana.getText().toString());
                    int milk = Integer.parseInt(edtMilk.getText().toString());
                    int other = Integer.parseInt(edtOther.getText().toString());
                    int paper = Integer.parseInt(edtPaper.getText().toString());
                    int petrol = Integer.parseInt(edtPetrol.getText().toString());
                    // Summed as int and stored as double. For example kirana 120, milk blank and
                    // the rest 0 gives milk "0" and a total of 120.0.
                    double total = kirana + milk + other + paper + petrol;
                    emm.setTotal(total);
                    emm.setPetrol(petrol);
                    emm.setPaper(paper);
                    emm.setOther(other);
                    emm.setMilk(milk);
                    emm.setKirana(kirana);
                    // Replaces the whole entry for this day, so any category left at 0 overwrites
                    // an earlier nonzero value.
                    expenseArrayList.set(index, emm);
                    // Saves the full year array and refreshes the summary labels from the new
                    // entry.
                    replaceListObject(expenseArrayList);
                }
            }
        });
        cd = new ConnectionDetector(context);
        mAdView = (AdView) findViewById(R.id.adView);
        // The connection check is static and is made once here; without a connection no
        // interstitial is created and the banner stays hidden.
        if (ConnectionDetector.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The interstitial is shown as soon as it finishes loading rather than at a chosen
            // moment.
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
                    // Hides the banner when no ad arrives, so it takes no space.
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
        } else
            mAdView.setVisibility(View.GONE);
    }

    /**
     * Shows the interstitial only if it is loaded; it is called only from that ad's onAdLoaded
     * callback.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Inclusive month bounds, starting at January's range and replaced in onCreate according to
     * month.
     */
    int startIndex = 0, lastIndex = 30;

    @Override
    public void onPause() {
        // The connection is checked again here, so the banner is paused only if a connection is
        // reported at pause time, and only if the view was found.
        if (ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Serializes every entry to a JSON object with the same six keys checkExpenses reads and
     * stores the array under "expenses". If a JSONException is thrown, nothing is written.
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
                // Refreshes the summary labels only for the entry at this screen's own day index.
                if (j == counters[month] + day) {
                    textKirana.setText("किराणा :" + String.valueOf(em.getKirana()));
                    textMilk.setText("दूध :" + String.valueOf(em.getMilk()));
                    textOther.setText("इतर :" + String.valueOf(em.getOther()));
                    textPaper.setText("पेपर :" + String.valueOf(em.getPaper()));
                    textPetrol.setText("पेट्रोल :" + String.valueOf(em.getPetrol()));
                    textTotal.setText("एकूण :" + String.valueOf(em.getTotal()));
                }
            }
            // commit writes synchronously, so a later checkExpenses reads the new data.
            editor.putString("expenses", ja.toString()).commit();
        } catch (JSONException e) {
        }
    }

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
     * Loads the year list from preferences, or creates and stores a zeroed 365-entry array when
     * the key is missing or empty. Every path assigns a new list to expenseArrayList, so callers
     * must read the field again after calling it.
     */
    public void checkExpenses() {
        // Empties the previous list before the field is replaced with a new one.
        if (expenseArrayList != null) {
            expenseArrayList.clear();
        }
        expenses = pref.getString("expenses", "");
        // First use: an empty string means nothing has been stored yet.
        if (expenses.equals(""))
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
                    em.setTotal(0.0);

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
        else
            try {
                // Parsing exceptions are caught silently, so a stored array with fewer than 365
                // objects leaves a list holding only the entries read before the failure.
                JSONArray ja = new JSONArray(expenses.toString());
                expenseArrayList = new ArrayList<>();
                for (int j = 0; j < 365; j++) {
                    JSONObject dayObject = ja.getJSONObject(j);
                    ExpensesModal em = new ExpensesModal();
                    em.setKirana(dayObject.getInt("kirana"));
                    em.setMilk(dayObject.getInt("milk"));
                    em.setOther(dayObject.getInt("other"));
                    em.setPaper(dayObject.getInt("paper"));
                    em.setPetrol(dayObject.getInt("petrol"));
                    // The total is read back as an int; saved totals are sums of integer fields,
                    // so they have no fractional part to lose.
                    em.setTotal(dayObject.getInt("total"));

                    expenseArrayList.add(em);
                }
                // Writes back the same array that was just read, leaving the stored data
                // unchanged.
                editor.putString("expenses", ja.toString()).commit();
            } catch (JSONException e) {
            }
    }
}
