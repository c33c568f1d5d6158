/*
 * Robolectric tests that launch MainActivity and check the month pager, the date dialog and the
 * panchang screen it opens, the back path through the thank-you screen, how each lunar-date form
 * renders, and that marathi.json has a well-formed cell for every day of 2019. The current-month
 * and pulsing-cell checks hold only when the clock reads the day the comments name, since
 * MainActivity opens on the system month.
 */
package com.daldalin.calendarapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.daldalin.calendarapp.helpers.MarathiHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * setup runs create, start and resume, so the JSON is loaded and the pager has built its first
     * pages.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of a month page of the pager; the pages beside it hold the same ids. */
    private static View page(MainActivity activity, int month) {
        // This is the tag FragmentPagerAdapter gives each page, so only pages the pager has
        // created are found, by default the current one and its neighbours; for any other month
        // the lookup returns null.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + month).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheCurrentMonthWithDatesOnTheirWeekdays() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Holds only when getSystemMonth reads March, since onCreate opens the pager there.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("मार्च", pager.getAdapter().getPageTitle(2));
        View march = page(activity, 2);
        // 1 March 2019 was a Friday, 31 March a Sunday in a sixth week (column 1 of its row)
        assertEquals("१", text(march, R.id.text61));
        // Keys are weekday then week: with the 1st on a Friday the offset is 5, so the 31st falls
        // in week (30 + 5) / 7 + 1 = 6, which wraps to week 1 of Sunday, row 1.
        assertEquals("३१", text(march, R.id.text11));
        // a padding cell is hidden and takes no tap
        assertEquals(View.GONE, march.findViewById(R.id.text21).getVisibility());
        assertFalse(march.findViewById(R.id.l21).isEnabled());
        // Mahashivratri (4 March) is a holiday: red number, red background
        TextView holiday = march.findViewById(R.id.text22);
        assertEquals(Color.RED, holiday.getCurrentTextColor());
        // getCreatedFromResId names the drawable resource the background came from.
        assertEquals(R.drawable.red_four, shadowOf(march.findViewById(R.id.l22).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.green_fourteen, shadowOf(march.findViewById(R.id.l53).getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.ekadashi), text(march, R.id.textAmavasya71));
        // today, 14 March, pulses; the same date of the page beside it does not
        assertNotNull(march.findViewById(R.id.l53).getAnimation());
        assertNull(page(activity, 3).findViewById(R.id.l15).getAnimation());
    }

    @Test
    public void aDateOpensItsDayAndItsPanchang() {
        MainActivity activity = start();
        // The 4th, a Monday, is row 2 and week (3 + 5) / 7 + 1 = 2, hence text22.
        page(activity, 2).findViewById(R.id.text22).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("४ मार्च", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("सोमवार\nमहाशिवरात्री", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanchangyActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent carries over the extras showCustomDialog put in.
        PanchangyActivity panchang = Robolectric.buildActivity(PanchangyActivity.class, intent).setup().get();
        assertEquals("सोमवार ४ मार्च २०१९\nमाघ  कृ.१३ शके -१९४०", text(panchang.getWindow().getDecorView(), R.id.textDate));
        View screen = panchang.getWindow().getDecorView();
        assertEquals("06:52", text(screen, R.id.textSunrise));
        assertEquals("18:41", text(screen, R.id.textSunset));
        assertEquals("मकर", text(screen, R.id.textMoonrashi));
        assertEquals("कुंभ", text(screen, R.id.textSunrashi));
        assertEquals("वद्य त्रयोदशी (16:29 पर्यंत)", text(screen, R.id.textTithi));
        assertEquals("08:21 - 09:49", text(screen, R.id.textRahukal));
        // the stand-in serves no ad: the banner hides itself
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void leavingTheMonthsThanksAndCloses() throws Exception {
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), intent.getComponent().getClassName());
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();
        assertFalse(thanks.isFinishing());
        // Real time passes, then queued main-thread work runs; by then the thank-you screen is
        // expected to have finished itself.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thanks.isFinishing());
    }

    /** marathi_day forms: one tithi, two tithis of a paksha, two pakshas, and a month change. */
    @Test
    public void panchangReadsEachFormOfTheLunarDate() {
        String[][] cases = {
                {"fn-s-3-0", "फाल्गुन  शु.३ शके -१९४०"},
                {"mg-s-12/13-0", "माघ  शु.१२/१३ शके -१९४०"},
                {"ps-sk-15-0-1", "पौष  शु.१५  कृ.१ शके -१९४०"},
                {"ad-ks-15-1-sn$1", "आषाढ  कृ.१५ श्रावण शु.१ शके -१९४१"},
        };
        for (String[] c : cases) {
            // Only marathi_day varies; panchangdata has the shape of a cell's "other": eleven "$"
            // fields, the last with five "-" parts.
            Intent intent = new Intent().putExtra("date", "९ मार्च").putExtra("day", "शनिवार")
                    .putExtra("marathi_day", c[0])
                    .putExtra("panchangdata", "06:48$18:43$08:32$21:00$रेवती$शुद्ध तृतीया$a$b$12:22 - 13:09$09:47 - 11:16$350.52-324.06-2-mi-kb");
            View screen = Robolectric.buildActivity(PanchangyActivity.class, intent).setup().get().getWindow().getDecorView();
            assertEquals("शनिवार ९ मार्च २०१९\n" + c[1], text(screen, R.id.textDate));
            // The moon sign stays the same in all four cases, so it does not come from
            // marathi_day.
            assertEquals("मीन", text(screen, R.id.textMoonrashi));
        }
    }

    /** Every date of 2019 sits on its weekday row, and its panchang data reads. */
    @Test
    public void everyDateOf2019IsInItsCell() throws Exception {
        MainActivity activity = start();
        for (LocalDate d = LocalDate.of(2019, 1, 1); d.getYear() == 2019; d = d.plusDays(1)) {
            // DayOfWeek runs Monday 1 to Sunday 7, so % 7 + 1 makes Sunday row 1 and Saturday row
            // 7.
            int row = d.getDayOfWeek().getValue() % 7 + 1;
            // Adds the weekday offset of the 1st, Sunday 0, to the zero-based day and divides by
            // seven to get the week, counted from 1.
            int column = (d.getDayOfMonth() - 1 + d.withDayOfMonth(1).getDayOfWeek().getValue() % 7) / 7 + 1;
            // A sixth week shares week 1's cell for its weekday, so no key passes week 5.
            String key = row + "" + (column == 6 ? 1 : column);
            JSONObject cell = activity.getMonthObject(d.getMonthValue() - 1).getJSONObject(key);
            // getEnglishdate turns the cell's Marathi value back into a day number; each message
            // names the failing date.
            assertEquals(d.toString(), String.valueOf(d.getDayOfMonth()), MarathiHelper.getEnglishdate(cell.getString("value")));
            String[] other = cell.getString("other").split("\\$");
            assertEquals(d.toString(), 11, other.length);
            assertEquals(d.toString(), 5, other[10].split("-").length);
            String[] md = cell.getString("marathi_day").split("-");
            // The first "-" part of marathi_day must be a code that getMarathiMonth maps to
            // something other than "-".
            assertFalse(d.toString(), MarathiHelper.getMarathiMonth(md[0]).equals("-"));
        }
    }
}
