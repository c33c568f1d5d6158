/*
 * Robolectric tests for the reminder and expense screens, each reached the way a user would reach
 * it. openFromDay moves MainActivity's month pager to a page, taps a date cell, presses a
 * day-dialog button and builds the activity that button started. The reminder tests read the JSON
 * array stored under "events" in CALCULATERPREF and inspect Robolectric's alarm and notification
 * shadows. The expense tests fill the five amount fields through save and open the month and year
 * totals through totals. start builds a fresh MainActivity before every test, so each test begins
 * on the pager.
 */
package com.daldalin.calendarapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Reminders and expenses, each opened from the day dialog of the month pager. */
@RunWith(RobolectricTestRunner.class)
public class RemindersExpensesTest {
    /**
     * The day dialog's negative button leads to expenses and its neutral button to reminders;
     * openFromDay checks the started class for each.
     */
    private static final int EXPENSES = AlertDialog.BUTTON_NEGATIVE, REMINDER = AlertDialog.BUTTON_NEUTRAL;
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void remindersAreListedStoredFiredAndDeleted() throws Exception {
        // Month index 2 is March, and cell l44 is the 20th on that page, as the date header check
        // confirms.
        EventNotificationActivity screen = openFromDay(EventNotificationActivity.class, 2, R.id.l44, REMINDER);
        assertEquals("२० मार्च २०१९", text(screen.findViewById(R.id.textDate)));
        screen.findViewById(R.id.edtTime).performClick();
        // Clicking the time field opens a TimePickerDialog, and confirming 18:30 sets the time the
        // next reminder uses.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addReminder(screen, "दूध आणणे");
        // Only the first 16 characters of event_date are compared, so anything stored after the
        // minutes is ignored.
        JSONObject first = new JSONArray(events(screen)).getJSONObject(0);
        assertEquals("20/03/2019 18:30", first.getString("event_date").substring(0, 16));
        // its alarm is set for 20 March 18:30
        ShadowAlarmManager alarms = shadowOf(screen.getSystemService(AlarmManager.class));
        // The expected delay from now to 20 March 18:30 is computed in wall-clock time, while the
        // trigger is on the elapsed-realtime clock. The test therefore subtracts elapsedRealtime
        // and allows one minute of slack instead of comparing absolute times.
        long wanted = new GregorianCalendar(2019, 2, 20, 18, 30).getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        assertTrue(Math.abs(alarms.peekNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime() - wanted) < 60_000);

        Thread.sleep(1000); // a reminder's id is the second it was made in
        addReminder(screen, "बिल भरणे"); // the time is back at now: 20 March, earlier than the first
        // Two stored entries and two alarms show that the second reminder did not replace the
        // first, which needs their ids to differ.
        JSONArray stored = new JSONArray(events(screen));
        assertEquals(2, stored.length());
        assertEquals(2, alarms.getScheduledAlarms().size());
        ListView list = (ListView) screen.findViewById(R.id.eventList);
        // The adapter inflates row 0 afresh. That row is used below both to read the name and to
        // press delete.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("बिल भरणे", text(row.findViewById(R.id.textEventName))); // newest first

        // the earlier alarm fires and the receiver posts that reminder
        alarms.getNextScheduledAlarm().operation.send();
        // Idling lets the broadcast sent through the alarm's PendingIntent reach the receiver
        // before the notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        // The notification is found by a tag equal to the reminder's event_id and by id 0. Stored
        // index 1 is the second reminder, because the stored array keeps creation order while the
        // list shows the newest first.
        Notification posted = shadowOf(notifications).getNotification(stored.getJSONObject(1).getString("event_id"), 0);
        assertEquals("बिल भरणे", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Deleting the newest row removes its stored entry, cancels its posted notification and
        // refreshes the list, leaving exactly the first reminder's JSON.
        row.findViewById(R.id.imgDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[" + first + "]", events(screen));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void shortTextAndPastTimeShowTheErrorAndStoreNothing() throws Exception {
        int[] cells = {R.id.l44, R.id.l32}; // 20 March, 5 March (before today, 14 March)
        String[] texts = {"abc", "दूध आणणे"};
        String[] errors = {"कृपया काहीतरी माहिती जोडा", "मागच्या तारखेला स्मरणपत्र टाकण्यास असमर्थ"};
        // Case 0 fails on its text and case 1 on its date; pairing the arrays by index lets one
        // loop check both errors.
        for (int i = 0; i < cells.length; i++) {
            EventNotificationActivity screen = openFromDay(EventNotificationActivity.class, 2, cells[i], REMINDER);
            addReminder(screen, texts[i]);
            // Both errors appear in a dialog's text_dialog view rather than a toast.
            assertEquals(errors[i], text(ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)));
            assertEquals("[]", events(screen));
            assertNull(shadowOf(screen.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        }
    }

    @Test
    public void expensesAreSavedShownAgainAndTotalledByMonthAndYear() {
        // Amounts fill kirana, milk, paper, petrol and other, in that order, and an empty field
        // adds nothing. So 20 March totals 150, 14 March totals 200 and 1 April totals 25.
        save(openFromDay(ExpensesActivity.class, 2, R.id.l44, EXPENSES), "100", "50", "", "", ""); // 20 March
        save(openFromDay(ExpensesActivity.class, 2, R.id.l53, EXPENSES), "", "", "", "200", ""); // 14 March
        save(openFromDay(ExpensesActivity.class, 3, R.id.l21, EXPENSES), "", "", "", "", "25"); // 1 April

        // Reopening 20 March loads its saved amounts back into the fields, with the day total 100
        // + 50 = 150.0.
        ExpensesActivity again = openFromDay(ExpensesActivity.class, 2, R.id.l44, EXPENSES);
        assertEquals("100", text(again.findViewById(R.id.edtKirana)));
        assertEquals("50", text(again.findViewById(R.id.edtMilk)));
        assertEquals("एकूण :150.0", text(again.findViewById(R.id.textTotal)));

        // The month totals add every March day, 150 + 200 = 350.0, and leave out April's 25. Item
        // lines print without decimals, while the total has ".0".
        YearWiseExpenseActivity month = totals(again, R.id.btnMonthly);
        assertEquals("मार्च २०१९ खर्च", text(month.findViewById(R.id.expenseType)));
        assertEquals("पेट्रोल :200", text(month.findViewById(R.id.textPetrol)));
        assertEquals("इतर :0", text(month.findViewById(R.id.textOther)));
        assertEquals("एकूण :350.0", text(month.findViewById(R.id.textTotal)));
        // The year totals add both months: 350 + 25 = 375.0, with the April 25 under other.
        YearWiseExpenseActivity year = totals(again, R.id.btnYearly);
        assertEquals("एकूण २०१९ खर्च", text(year.findViewById(R.id.expenseType)));
        assertEquals("इतर :25", text(year.findViewById(R.id.textOther)));
        assertEquals("एकूण :375.0", text(year.findViewById(R.id.textTotal)));
    }

    @Test
    public void allFieldsEmptyShowsTheToastAndSavesNothing() {
        ExpensesActivity screen = openFromDay(ExpensesActivity.class, 2, R.id.l44, EXPENSES);
        // The stored expenses string is read before the click, so comparing it afterwards shows
        // that the refused save wrote nothing, whatever was there.
        String before = screen.getSharedPreferences("EXPENSESPREF", Context.MODE_PRIVATE).getString("expenses", "");
        save(screen, "", "", "", "", "");
        assertEquals("कोणतीही एक माहिती जोडणे आवश्यक", ShadowToast.getTextOfLatestToast());
        assertEquals(before, screen.getSharedPreferences("EXPENSESPREF", Context.MODE_PRIVATE).getString("expenses", ""));
    }

    /** Taps a date cell on a month page, presses a day dialog button and starts the screen it asks for. */
    private <T extends Activity> T openFromDay(Class<T> screen, int month, int cell, int button) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(month, false);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Because
        // setCurrentItem ran without smooth scrolling, that page already exists when this lookup
        // runs.
        main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + month)
                .getView().findViewById(cell).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the dialog click's posted work, so the started intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new activity gets the dialog's intent, which carries the chosen day; the date header
        // shown on the reminder screen depends on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Expects at least five amounts in field order; fewer throw ArrayIndexOutOfBoundsException,
     * and any beyond five are ignored.
     */
    private static void save(ExpensesActivity screen, String... amounts) {
        int[] fields = {R.id.edtKirana, R.id.edtMilk, R.id.edtPaper, R.id.edtPetrol, R.id.edtOther};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(amounts[i]);
        }
        screen.findViewById(R.id.btnAdd).performClick();
    }

    /**
     * Both the monthly and the yearly button start YearWiseExpenseActivity, and the intent built
     * into it decides which range that one screen totals.
     */
    private static YearWiseExpenseActivity totals(ExpensesActivity screen, int button) {
        screen.findViewById(button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(YearWiseExpenseActivity.class, next).setup().get();
    }

    private static void addReminder(EventNotificationActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.edtMessage)).setText(text);
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Returns the reminders' JSON array text, or an empty string if nothing is stored. The tests
     * expect "[]" once the screen is open but no reminder has been saved.
     */
    private static String events(Activity screen) {
        return screen.getSharedPreferences("CALCULATERPREF", Context.MODE_PRIVATE).getString("events", "");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
