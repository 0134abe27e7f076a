/*
 * Robolectric tests that drive the trick detail screen's share sheet and the home screen's picker
 * dialog with real clicks, then read the results from shadows. The results come from the latest
 * shown dialog, the application's queue of started activities and the latest toast. Each helper
 * opens its UI and asserts that it is ready before returning a RecyclerView or an Intent, so a
 * test fails at the step that broke. The tests share that global state, and GetterSetter's static
 * trick list, which must be set before the detail activity is built.
 */
package com.zaldetia.mind.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetia.mind.tricks.utils.GetterSetter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Sharing a trick through the bottom sheet, and the toolbar picker's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPickerTest {

    /**
     * Application whose shadow records every activity started through it; each test reads the next
     * started Intent from this queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadAppsOnThisThread() {
        // Runs each AsyncTask's background work on the calling thread, so the work is finished by
        // the time the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void shareSendsTheTrickToTheChosenApp() throws Exception {
        // A single fake activity that accepts ACTION_SEND for image/png in the default category;
        // the item count of 1 below holds only while the sheet's lookup matches this filter.
        ComponentName sharer = new ComponentName("com.example.sharer", "com.example.sharer.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/png");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);

        RecyclerView apps = openShareSheet();
        assertEquals(1, apps.getAdapter().getItemCount());
        // Row 0 is the only app, so this picks the registered sharer.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Choosing an app dismisses the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(sharer, sent.getComponent());
        // The text is the riddle with id 1 that openShareSheet loads.
        assertEquals("What has keys but can't open a single lock?", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSheetStaysEmptyWithNoAppThatTakesTheShare() {
        // No sharing activity is registered here, so the lookup finds nothing.
        RecyclerView apps = openShareSheet();
        assertEquals(0, apps.getAdapter().getItemCount());
        // An empty list gives no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pickerShowsFiveRowsAndRowsOneToFourStartTheirIntents() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = openPicker(home);
        // These two arrays are indexed by adapter position, so row i must show texts[i] with
        // icons[i].
        String[] texts = {"Remove Ads", "Rate Us", "Share App", "Report a Problem", "More Apps"};
        int[] icons = {R.drawable.ic_donate, R.drawable.ic_rate, R.drawable.ic_share, R.drawable.ic_problem, R.drawable.ic_more};
        for (int i = 0; i < texts.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tvIconName)).getText().toString());
            // getCreatedFromResId checks that the drawable was inflated from that resource, not
            // only that some image is set.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        }

        // Each call reopens the picker, because the previous click dismissed it; row 0 is never
        // clicked here.
        Intent rate = clickPickerRow(home, 1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zaldetia.mind.tricks", rate.getDataString());
        Intent share = clickPickerRow(home, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the suffix is fixed, so any text before the store link passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zaldetia.mind.tricks"));
        Intent report = clickPickerRow(home, 3);
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("mailto:feedback@app-support.example", report.getDataString());
        Intent more = clickPickerRow(home, 4);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", more.getDataString());
    }

    @Test
    public void pickerComesBackAfterRotationAndItsRowsStillWork() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        openPicker(controller.get());
        // Recreating the activity acts like a rotation; idling lets the restored dialog show.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate the latest dialog is the restored one, not the one opened earlier.
        Dialog restored = ShadowDialog.getLatestDialog();
        assertTrue(restored.isShowing());
        RecyclerView rows = restored.findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Position 3 is "Report a Problem", so the started Intent must carry the mailto data.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse(restored.isShowing());
        assertEquals("mailto:feedback@app-support.example", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Opens the trick screen at the riddle with id 1, taps Share and waits for the app list. */
    private RecyclerView openShareSheet() {
        // Loads the range 1 to 1, a single riddle, and position 0 selects it; both are set before
        // the activity is built and set up.
        GetterSetter.setTricksList(AppController.getInstance().getDatabaseAccess().getQuotesRangeList(1, 1));
        GetterSetter.setTrickPosition(0);
        TricksDetailActivity detail = Robolectric.buildActivity(TricksDetailActivity.class).setup().get();
        detail.findViewById(R.id.btnShare).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Advances the main looper clock by 500 ms so that delayed posts run; the hidden progress
        // bar shows that the app list has finished loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility());
        return sheet.findViewById(R.id.recyclerView);
    }

    private static RecyclerView openPicker(HomeActivity home) {
        // ivRefresh opens the picker; idling runs the posted work so that the dialog is showing
        // before it is read.
        home.findViewById(R.id.ivRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        return rows;
    }

    /** Taps a picker row and returns what it started, as a new task, from the application. */
    private Intent clickPickerRow(HomeActivity home, int position) {
        openPicker(home).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        // The Intent must carry FLAG_ACTIVITY_NEW_TASK, which an activity started from a
        // non-activity context needs.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }
}
