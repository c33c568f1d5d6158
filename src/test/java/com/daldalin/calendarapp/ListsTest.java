/*
 * Robolectric tests that start MainActivity, pick an options-menu item and check the list screen
 * it puts into the container view. Each test goes through open, which builds a fresh MainActivity
 * and stores it in the shared main field. It then clicks the menu item and drains the main looper,
 * so the click's posted work has run before the container is searched. The aarti helper follows a
 * button click to the activity it starts, checks that it is AartiActivity and builds that activity
 * from the same intent to read its text.
 */
package com.daldalin.calendarapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens opened from MainActivity's menu: festivals, holidays, aarti, rashi. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set by open and read afterwards by the checks on the pager, on back presses and on a second
     * menu click on the same activity.
     */
    private MainActivity main;

    /**
     * Builds a new MainActivity on each call, so menu choices never carry over between tests, and
     * returns the container view that the list screens are searched from.
     */
    private View open(int menuId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menuId);
        // Without idling the main looper, work posted by the menu click would not yet have run,
        // and the container could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks a button and returns the text AartiActivity shows for the intent it started. */
    private static String aarti(Activity from, int buttonId) {
        from.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so calling aarti twice
        // on the same activity reads each click's intent in turn.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AartiActivity.class.getName(), intent.getComponent().getClassName());
        // Building with the captured intent hands AartiActivity whatever extras the button set,
        // which is how the shown text depends on which button was pressed.
        Activity aarti = Robolectric.buildActivity(AartiActivity.class, intent).setup().get();
        // android.R.id.content is the activity's content frame, so textAarti is found anywhere in
        // its layout.
        return text(aarti.findViewById(android.R.id.content), R.id.textAarti);
    }

    @Test
    public void festivalsByMonthCurrentOpenOneAtATime() {
        ExpandableListView list = (ExpandableListView) open(R.id.action_festivals).findViewById(R.id.lvExp);
        assertEquals(View.GONE, main.findViewById(R.id.viewPager).getVisibility());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(12, adapter.getGroupCount());
        assertEquals("मार्च", adapter.getGroup(2));
        // Group 2 (March) is expanded without any click, so the screen opens one month by itself.
        assertTrue(list.isGroupExpanded(2));
        assertEquals(9, adapter.getChildrenCount(0));
        assertEquals(6, adapter.getChildrenCount(2));
        // A null convertView makes the adapter inflate a fresh row; group 2, child 2 is the third
        // festival of March.
        View row = adapter.getChildView(2, 2, false, null, list);
        assertEquals("२०", text(row, R.id.txtDate));
        assertEquals("बुधवार", text(row, R.id.txtDay));
        assertEquals("होळी (होलिका दहन)", text(row, R.id.txtFestival));
        // Expanding group 7 collapses group 2, so the list keeps one month open at a time.
        list.expandGroup(7);
        assertTrue(list.isGroupExpanded(7));
        assertFalse(list.isGroupExpanded(2));
    }

    @Test
    public void holidaysOnlyThenBackToMonthsThenThankYou() {
        ExpandableListView list = (ExpandableListView) open(R.id.action_holidays).findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Expected holiday counts from January to December; July has none, so an empty group is
        // checked too.
        int[] holidays = {1, 1, 2, 5, 2, 1, 0, 3, 2, 5, 2, 1};
        for (int month = 0; month < 12; month++) {
            assertEquals(holidays[month], adapter.getChildrenCount(month));
        }
        // A child item is the raw string the row is built from: the date, weekday and name joined
        // by '$'.
        assertEquals("४$सोमवार$महाशिवरात्री", adapter.getChild(2, 0));
        assertEquals("२१$गुरुवार$धुलिवंदन", adapter.getChild(2, 1));

        // The first back press removes the list fragment and shows the pager again without leaving
        // the activity. The looper must idle before the fragment manager reflects the pop.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
        assertFalse(main.isFinishing());
        // With the container now empty, a second back press starts ThankYouActivity and finishes
        // MainActivity.
        main.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void muhurtAndAartiListOpenTheChosenAarti() {
        open(R.id.action_muhurt);
        assertTrue(aarti(main, R.id.btnDurga).startsWith("श्री दुर्गा देवीची आरती"));

        // Unlike the other list items, the aarti menu item starts a separate AartiListActivity
        // instead of filling the container.
        shadowOf(main).clickMenuItem(R.id.action_aarti);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AartiListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(AartiListActivity.class, intent).setup().get();
        // Both buttons are clicked on the same list activity, and each aarti call consumes one
        // started intent.
        assertTrue(aarti(list, R.id.btnPandurang).startsWith("श्री पांडुरंगाची आरती"));
        assertTrue(aarti(list, R.id.btnPrarthana).startsWith("प्रार्थना"));
    }

    @Test
    public void rashiMarathiThenHindi() {
        View rashi = open(R.id.action_rashi);
        ExpandableListView list = (ExpandableListView) rashi.findViewById(R.id.lvExp);
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertTrue(text(row, R.id.txtRashi).startsWith("मेष रास (Aries)"));
        assertTrue(((String) list.getExpandableListAdapter().getChild(11, 0)).startsWith("मीन रास"));

        // The adapter is fetched from the list again after the tap, so the check holds whether the
        // screen updates the adapter or replaces it.
        rashi.findViewById(R.id.radioHindi).performClick();
        assertTrue(((String) list.getExpandableListAdapter().getChild(0, 0)).startsWith("मेष राशि (Aries)"));
        assertTrue(((String) list.getExpandableListAdapter().getChild(11, 0)).startsWith("मीन राशि"));
    }
}
