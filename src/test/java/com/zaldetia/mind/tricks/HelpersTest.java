/*
 * Builds a fresh HomeActivity for every test, since JUnit makes a new instance per test method,
 * and drives the helpers against it under Robolectric. Dialogs are read through ShadowAlertDialog,
 * the snackbar through its support design view ids, preferences through the application context,
 * and the riddle list through the shared DatabaseAccess.
 */
package com.zaldetia.mind.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaldetia.mind.tricks.constant.Globals;
import com.zaldetia.mind.tricks.entity.Trick;
import com.zaldetia.mind.tricks.utils.DialogUtil;
import com.zaldetia.mind.tricks.utils.PreferenceUtility;
import com.zaldetia.mind.tricks.utils.SnackbarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * The dialog, snackbar, preference and riddle-list helpers in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void baseActivityDialogsCarryTheAppNameAndTheirButtons() {
        home.showAlertDialog("Saved");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // BaseActivity's alert takes the app name as its title and has a single OK button.
        assertEquals("Mind Tricks & Riddles", shadowOf(alert).getTitle().toString());
        assertEquals("Saved", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        home.showTwoOptionDialog("Delete it?");
        AlertDialog twoOptions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete it?", shadowOf(twoOptions).getMessage().toString());
        // The two-option dialog labels its buttons Delete and Cancel.
        assertEquals("Delete", twoOptions.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", twoOptions.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void showDialogFinishesOnOkayOnlyWhenAskedAndCallsItsListener() {
        final boolean[] called = {false};
        // Passes false as the boolean just before the listener; pressing the positive button must
        // then call the listener and leave home open.
        DialogUtil.showDialog("Stay", "Title", home, true, true, "Yes", "No", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                called[0] = true;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so that work posted by the click and the dismissal has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertFalse(home.isFinishing());

        // Passes true in that slot with no listener; the positive button is then expected to
        // finish home.
        DialogUtil.showDialog("Leave", "Title", home, true, false, "Yes", null, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void snackbarShowsMessageAndItsActionCallsBack() {
        final boolean[] called = {false};
        SnackbarUtil.show(home.findViewById(R.id.viewPager), "Offline", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                called[0] = true;
            }
        });
        // The snackbar is shown through posted work, so the looper is drained before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = home.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Offline", text.getText().toString());
        TextView action = home.findViewById(android.support.design.R.id.snackbar_action);
        // The action's label is the app name.
        assertEquals("Mind Tricks & Riddles", action.getText().toString());
        action.performClick();
        assertTrue(called[0]);
    }

    @Test
    public void preferencesKeepEachTypeUntilRemoved() {
        Context context = AppController.getInstance().getContext();
        String prefs = Globals.PreConstants.APP_PREFS;
        // Writes one string, one boolean and one int under separate keys of APP_PREFS.
        PreferenceUtility.setPreference(context, prefs, "name", "riddler");
        PreferenceUtility.setBoolPreference(context, prefs, "sound", true);
        PreferenceUtility.setIntPreference(context, prefs, "level", 3);
        assertEquals("riddler", PreferenceUtility.getPreference(context, prefs, "name"));
        assertTrue(PreferenceUtility.getBoolPreference(context, prefs, "sound"));
        assertEquals(3, PreferenceUtility.getIntPreference(context, prefs, "level"));

        // Empties the whole APP_PREFS file, so each getter falls back to its default.
        PreferenceUtility.removeAllPreferences(context, prefs);
        // Missing keys read as the empty string, false and 0.
        assertEquals("", PreferenceUtility.getPreference(context, prefs, "name"));
        assertFalse(PreferenceUtility.getBoolPreference(context, prefs, "sound"));
        assertEquals(0, PreferenceUtility.getIntPreference(context, prefs, "level"));
    }

    @Test
    public void quotesListHoldsEveryRiddle() {
        ArrayList<Trick> all = AppController.getInstance().getDatabaseAccess().getQuotesList();
        // These are the six riddles across both collections.
        assertEquals(6, all.size());
        // Index 5 being id 200 shows the list is expected in ascending id order: 1, 2, 100, 101,
        // 102, 200.
        assertEquals(200, all.get(5).getId());
        assertEquals("A needle.", all.get(5).getAnswer());
    }
}
