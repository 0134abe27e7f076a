/*
 * Drives HomeActivity and its screens under Robolectric while seeding InAppBillingService with
 * owned purchases, then reads the ads-removed flag from APP_PREFS under the PREF_SKU_ADS key. The
 * purchase, start-up and no-support paths are checked through that flag or the latest toast; the
 * ad tests are checked through the latest dialog.
 */
package com.zaldetia.mind.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.vending.billing.InAppBillingService;
import com.zaldetia.mind.tricks.constant.Globals;
import com.zaldetia.mind.tricks.utils.PreferenceUtility;
import com.zaldetia.mind.tricks.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Removing ads through in-app billing against the stand-in store, which answers unpaid unless a
 * test puts a purchase in it, and the full-screen ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAndAdsTest {

    /**
     * The ads SKU is the same string as the preference key, so one constant names both the store
     * item and the flag.
     */
    private static final String SKU = Globals.PreConstants.PREF_SKU_ADS;

    @After
    public void ownNothing() {
        InAppBillingService.clearPurchases();
    }

    @Test
    public void removeAdsRowEndsUnpaid() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.isStarted);

        home.findViewById(R.id.ivRefresh).performClick();
        // Runs the posted work so that the dialog's list has rows before a view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertFalse(adsRemoved());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void removeAdsWithoutBillingSetUpSaysNoSupport() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Cleared after setup, so startSingleCategoryInApp is expected to refuse with the
        // no-support toast.
        home.isStarted = false;
        home.startSingleCategoryInApp();
        assertEquals("This device does not have support.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedPurchaseRemovesAdsAtStartOnlyWithTheRightPayload() {
        // A payload other than the SKU itself is expected to leave ads in place at start-up.
        InAppBillingService.addPurchase(SKU, "another payload");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(adsRemoved());

        InAppBillingService.addPurchase(SKU, SKU);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(adsRemoved());
    }

    @Test
    public void buyingAnItemAlreadyOwnedRestoresIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Added after setup, so the start-up inventory never saw it; only the buy call meets it.
        InAppBillingService.addPurchase(SKU, SKU);
        home.startSingleCategoryInApp();
        assertTrue(adsRemoved());
    }

    @Test
    public void openingACollectionShowsTheFullScreenAd() {
        openFirstCollection();
        // Under Robolectric, the shown ad is the latest dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }

    @Test
    public void noAdOnceAdsAreRemovedNorOnScreensThatLoadNone() {
        // With the flag set first, showFullScreenAd on the collection screen reaches the purchase
        // check and shows nothing.
        Utils.setPrefs(SKU, true);
        openFirstCollection();
        assertNull(ShadowDialog.getLatestDialog());

        Utils.setPrefs(SKU, false);
        // TricksListActivity is expected to show nothing even with the flag off, which in
        // showFullScreenAd happens only when interstitialAd was never created.
        Robolectric.buildActivity(TricksListActivity.class).setup().get().showFullScreenAd();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void openFirstCollection() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView collections = home.findViewById(R.id.recyclerView);
        collections.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static boolean adsRemoved() {
        return PreferenceUtility.getBoolPreference(AppController.getInstance().getContext(), Globals.PreConstants.APP_PREFS, SKU);
    }
}
