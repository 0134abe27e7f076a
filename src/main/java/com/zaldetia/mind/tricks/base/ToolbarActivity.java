/*
 * Base for toolbar screens: initializeControls makes the toolbar the action bar, sets the
 * subclass's title resource, finds ivBack and may create and load an interstitial, and then
 * attachListeners points ivBack's taps at onClick.
 */
package com.zaldetia.mind.tricks.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.constant.Globals;
import com.zaldetia.mind.tricks.utils.PreferenceUtility;

/**
 * Sets the toolbar up as the action bar with the screen's title. The back arrow stays hidden unless
 * a screen shows it, and closes the screen. Screens that set shouldLoadFullScreen before
 * initializeControls load a full-screen ad for showFullScreenAd.
 */
public abstract class ToolbarActivity extends BaseActivity {

    /**
     * Read only inside initializeControls, so changing it later does nothing; while it is false,
     * interstitialAd stays null.
     */
    public boolean shouldLoadFullScreen = false;

    protected ImageView ivBack;
    private InterstitialAd interstitialAd;

    /**
     * A string resource id handed to setTitle.
     */
    protected abstract int getToolbarTitle();

    @Override
    protected void initializeControls() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getToolbarTitle());
        ivBack = findViewById(R.id.ivBack);
        if (shouldLoadFullScreen) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void attachListeners() {
        // Needs initializeControls to have run first, since ivBack is assigned there.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs for every click before the back-arrow check.
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Shows the loaded ad unless the ads were removed by a purchase.
     */
    public void showFullScreenAd() {
        // A null interstitialAd means no ad was ever created for this screen, so nothing shows
        // whatever the flag says.
        if (interstitialAd != null && !PreferenceUtility.getBoolPreference(this, Globals.PreConstants.APP_PREFS, Globals.PreConstants.PREF_SKU_ADS)) {
            interstitialAd.show();
        }
    }
}
