/*
 * Hosts the calendar's home screen: onCreate parses the marathi.json asset into one JSON object
 * per month and opens a twelve-page month pager on the page of the system month. getMonthObject
 * hands out a month's cell data, and showCustomDialog turns a tapped date into a dialog whose
 * buttons start the panchang, expenses and reminder screens with that date. The options menu
 * either starts another activity or swaps a list fragment in over the hidden pager, and
 * onBackPressed undoes that swap before it leaves through the thank-you screen.
 */
package com.daldalin.calendarapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.daldalin.calendarapp.festivholidaysmuhurt.FestivalsFragment;
import com.daldalin.calendarapp.festivholidaysmuhurt.HolidaysFragment;
import com.daldalin.calendarapp.festivholidaysmuhurt.MuhurtFragment;
import com.daldalin.calendarapp.festivholidaysmuhurt.RashiFragment;
import com.daldalin.calendarapp.games.GamesActivity;
import com.daldalin.calendarapp.helpers.CommonUtils;
import com.daldalin.calendarapp.helpers.MarathiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: a pager of the twelve months of 2019, opened at the current month. The month
 * fragments read their data through getMonthObject and open showCustomDialog on a tapped date.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The activity itself, so anonymous listeners can hand it to intents and the dialog builder.
     */
    private Context context = this;
    /**
     * One entry per month in pager order, January at 0; empty when the asset cannot be read or
     * parsed.
     */
    private JSONArray months;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null from loadMarathi or malformed JSON is caught and leaves an empty array, so the
        // screen still opens but getMonthObject throws JSONException for every month.
        try {
            months = new JSONArray(loadMarathi());
        } catch (Exception e) {
            months = new JSONArray();
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MonthPagerAdapter(getSupportFragmentManager()));
        // The zero-based system month doubles as the page index because getItem maps positions 0
        // to 11 onto January to December; in March the pager opens on page 2.
        viewPager.setCurrentItem(CommonUtils.getSystemMonth());
    }

    /**
     * The month object of marathi.json for a zero-based month, keyed by the grid cells "11".."75".
     */
    public JSONObject getMonthObject(int month) throws JSONException {
        return months.getJSONObject(month);
    }

    /**
     * date is "<date> <month>$<event>": the part before "$" is the title and goes on to the
     * screens opened from here, the part after it is the day's event.
     */
    public void showCustomDialog(String date, String day, String panchangdata, String marathi_day) {
        // The -1 limit keeps a trailing empty field, and text without "$" yields a single part:
        // "a$" gives title "a" and event "", and plain "a" also ends with event "" through the
        // length check.
        String[] parts = date.split("\\$", -1);
        final String title = parts[0];
        String event = parts.length > 1 ? parts[1] : "";
        // The intents are built up front in final locals so the button listeners can start them
        // later; each gets the title, not the whole date string, as "date".
        final Intent panchang = new Intent(context, PanchangyActivity.class);
        panchang.putExtra("date", title);
        panchang.putExtra("day", day);
        panchang.putExtra("panchangdata", panchangdata);
        panchang.putExtra("marathi_day", marathi_day);
        final Intent expenses = new Intent(context, ExpensesActivity.class);
        expenses.putExtra("date", title);
        // The month sent is the page on screen, zero-based, not one parsed from the date text.
        expenses.putExtra("month", viewPager.getCurrentItem());
        final Intent reminder = new Intent(context, EventNotificationActivity.class);
        reminder.putExtra("date", title);
        reminder.putExtra("month", viewPager.getCurrentItem());
        // The message is the day, a newline and the trimmed event, so with no event its second
        // line is empty; each of the three buttons starts one of the intents above.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(day + "\n" + event.trim())
                .setPositiveButton(R.string.panchang, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(panchang);
                    }
                })
                .setNegativeButton(R.string.expenses, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(expenses);
                    }
                })
                .setNeutralButton(R.string.reminder, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(reminder);
                    }
                })
                .show();
    }

    /**
     * Reads the whole asset and decodes it as UTF-8; on an IOException it prints the stack trace
     * and returns null, which onCreate turns into an empty month array.
     */
    public String loadMarathi() {
        String json = null;
        try {
            InputStream is = getAssets().open("marathi.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // List choices stay in this activity through showFragment, aarti and games start
        // activities, and unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_festivals:
                showFragment(new FestivalsFragment());
                return true;
            case R.id.action_holidays:
                showFragment(new HolidaysFragment());
                return true;
            case R.id.action_muhurt:
                showFragment(new MuhurtFragment());
                return true;
            case R.id.action_aarti:
                startActivity(new Intent(context, AartiListActivity.class));
                return true;
            case R.id.action_rashi:
                showFragment(new RashiFragment());
                return true;
            case R.id.action_games:
                startActivity(new Intent(context, GamesActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a list fragment in the container in place of the month pager.
     */
    private void showFragment(Fragment fragment) {
        viewPager.setVisibility(View.GONE);
        // replace drops any list already shown, so the container holds at most one, and no
        // back-stack entry is added, which is why onBackPressed removes it by hand.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // back from a list fragment returns to the months
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // The list is removed directly since it was never put on the back stack; the superclass
        // back handling is skipped in both branches.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            viewPager.setVisibility(View.VISIBLE);
            return;
        }
        startActivity(new Intent(context, ThankYouActivity.class));
        // finish closes the months behind the thank-you screen, so back from there does not return
        // here.
        finish();
    }

    /**
     * Twelve fixed pages, each a new month fragment, titled with the Marathi month name for its
     * position.
     */
    private class MonthPagerAdapter extends FragmentPagerAdapter {
        MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return new JanuaryFragment();
                case 1: return new FebruaryFragment();
                case 2: return new MarchFragment();
                case 3: return new AprilFragment();
                case 4: return new MayFragment();
                case 5: return new JuneFragment();
                case 6: return new JulyFragment();
                case 7: return new AugustFragment();
                case 8: return new SeptemberFragment();
                case 9: return new OctoberFragment();
                case 10: return new NovemberFragment();
                default: return new DecemberFragment();
            }
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MarathiHelper.convertToMarathiMonth(position);
        }
    }
}
