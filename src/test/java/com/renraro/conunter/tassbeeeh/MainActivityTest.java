/*
 * Exercises the main counter screen under Robolectric. Each test launches the manifest's launcher
 * activity, drives it by clicking views, and reads back the text those views show. Expected
 * entries come from the tasbeeh.json asset. Counts are compared as Bengali-digit strings, and the
 * total also carries a fixed suffix. The tests cover the first screen, browsing entries, counting
 * with vibration and wrap-around, the reset confirmation dialog, and the up arrow.
 */
package com.renraro.conunter.tassbeeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Suffix the total in textTotalTashbee is expected to end with; assertCounts appends it, so
     * callers pass only the digits.
     */
    private static final String TIMES = " \u09ac\u09be\u09b0 \u09aa\u09dc\u09be \u09b9\u09df\u09c7\u099b\u09c7";

    /** Starts the app's launcher activity as Android's launcher does, through the manifest. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the merged manifest rather than naming MainActivity,
        // so the first test can check which class the launcher entry points to.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so views and the toolbar
        // exist before any assertion reads them.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Parses the asset as UTF-8 into the ordered list the tests compare against; each object is
     * read for its arabic, bangla and meaning keys.
     */
    private static JSONArray entries(Activity activity) throws Exception {
        try (InputStream is = activity.getAssets().open("tasbeeh.json")) {
            return new JSONArray(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The cast is unchecked, so an id that is not a TextView throws ClassCastException and fails
     * the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertEntryShown(Activity activity, JSONObject entry) throws Exception {
        assertEquals(entry.getString("arabic"), text(activity, R.id.textArabic));
        assertEquals(entry.getString("bangla"), text(activity, R.id.textBangla));
        assertEquals(entry.getString("meaning"), text(activity, R.id.textMeaning));
    }

    /**
     * The count must match exactly, while the total gets TIMES appended; for example ("২", "২")
     * expects the count text ২ and the total ২ followed by the suffix.
     */
    private static void assertCounts(Activity activity, String count, String total) {
        assertEquals(count, text(activity, R.id.textTashbeeCount));
        assertEquals(total + TIMES, text(activity, R.id.textTotalTashbee));
    }

    /**
     * Clicks are synchronous, so the screen reflects every tap as soon as this returns; zero times
     * does nothing.
     */
    private static void tap(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(R.id.buttonTasbeehCounter).performClick();
        }
    }

    @Test
    public void startShowsFirstEntryUnderTheToolbar() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // Runs pending main-looper tasks before querying the menu, so any menu setup queued during
        // launch has finished.
        ShadowLooper.idleMainLooper();
        assertNotNull(toolbar.getMenu().findItem(R.id.tasbeehReset));
        assertEntryShown(activity, entries(activity).getJSONObject(0));
        // INVISIBLE rather than GONE keeps the button's layout space on the first entry.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonBackward).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonForward).getVisibility());
    }

    @Test
    public void browseStepsThroughEntriesAndHidesEachEndWithoutCounting() throws Exception {
        Activity activity = launch();
        JSONArray entries = entries(activity);
        View backward = activity.findViewById(R.id.buttonBackward);
        View forward = activity.findViewById(R.id.buttonForward);
        // Two taps before browsing let the final assertCounts show that moving between entries
        // leaves both count and total at two.
        tap(activity, 2);

        for (int i = 1; i < entries.length(); i++) {
            forward.performClick();
            assertEntryShown(activity, entries.getJSONObject(i));
            assertEquals(View.VISIBLE, backward.getVisibility());
        }
        assertEquals(View.INVISIBLE, forward.getVisibility());
        // performClick fires the listener even on an invisible view, so this checks that the
        // activity itself stays on the last entry.
        forward.performClick();
        assertEntryShown(activity, entries.getJSONObject(entries.length() - 1));

        for (int i = entries.length() - 2; i >= 0; i--) {
            backward.performClick();
            assertEntryShown(activity, entries.getJSONObject(i));
            assertEquals(View.VISIBLE, forward.getVisibility());
        }
        assertEquals(View.INVISIBLE, backward.getVisibility());
        assertCounts(activity, "২", "২");
    }

    @Test
    public void countVibratesAndWrapsAfterThirtyThreeWhileTheTotalGoesOn() throws Exception {
        Activity activity = launch();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);

        tap(activity, 1);
        // The vibrator shadow records the latest vibrate call; a single tap is expected to vibrate
        // for 1000 ms.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertEquals("১", text(activity, R.id.textTashbeeCount));
        tap(activity, 1);
        assertCounts(activity, "২", "২");

        // After 2 + 31 = 33 taps the count reads ৩৩. The 34th tap shows the count ১ and the total
        // ৩৪, so the count wraps to one after 33 while the total keeps climbing.
        tap(activity, 31);
        assertEquals("৩৩", text(activity, R.id.textTashbeeCount));
        tap(activity, 1);
        assertCounts(activity, "১", "৩৪");
    }

    @Test
    public void resetMenuAsksFirstAndOnlyThePositiveButtonResets() throws Exception {
        Activity activity = launch();
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        tap(activity, 3);

        ShadowLooper.idleMainLooper();
        // Triggers the item as if it were chosen from the menu; the expected result is a dialog,
        // not an immediate reset.
        toolbar.getMenu().performIdentifierAction(R.id.tasbeehReset, 0);
        // Returns the most recently shown dialog; the cast assumes the androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("রিসেট তসবিহ", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("আপনি কি তসবিহ রিসেট করতে চান?",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Cancelling closes the dialog and leaves both values at three from the earlier taps.
        dialog.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(dialog.isShowing());
        assertCounts(activity, "৩", "৩");

        toolbar.getMenu().performIdentifierAction(R.id.tasbeehReset, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(dialog.isShowing());
        // Confirming zeroes both the count and the total, and the next tap starts each of them
        // again at one.
        assertCounts(activity, "০", "০");
        tap(activity, 1);
        assertCounts(activity, "১", "১");
    }

    @Test
    public void upArrowClosesTheScreen() throws Exception {
        Activity activity = launch();
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        ArrayList<View> up = new ArrayList<>();
        // The navigation button has no id here, so it is found by its content description; get(0)
        // throws if nothing matches.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        up.get(0).performClick();
        // Robolectric reports that the navigation click ended the activity through isFinishing.
        assertTrue(activity.isFinishing());
    }
}
