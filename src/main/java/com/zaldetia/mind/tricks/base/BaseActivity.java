/*
 * Gives the app's screens a shared base: onCreate sets the layout from getLayoutResourceId, calls
 * initializeControls and then attachListeners, and only after that starts in-app billing if
 * shouldLoadInApp is true. Billing runs through IabHelper: setup sets isStarted and queries owned
 * items, startSingleCategoryInApp launches the ads purchase, onActivityResult hands the result
 * back to the helper, and both listeners store a true preference under PREF_SKU_ADS once the
 * payload check passes. It also offers screen-size helpers and dialogs whose buttons come back
 * through the DialogUtil listener methods.
 */
package com.zaldetia.mind.tricks.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.zaldetia.mind.tricks.HomeActivity;
import com.zaldetia.mind.tricks.R;
import com.zaldetia.mind.tricks.constant.Globals;
import com.zaldetia.mind.tricks.inapp.IabHelper;
import com.zaldetia.mind.tricks.inapp.IabResult;
import com.zaldetia.mind.tricks.inapp.Inventory;
import com.zaldetia.mind.tricks.inapp.Purchase;
import com.zaldetia.mind.tricks.utils.DialogUtil;
import com.zaldetia.mind.tricks.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, DialogUtil.OnDialogButtonClickListener {

    /*Abstract methods*/
    protected abstract void initializeControls();

    protected abstract void attachListeners();

    protected abstract int getLayoutResourceId();

    /*common variables*/

    public boolean shouldLoadInApp = false,
            isStarted = false;

    private String mSelected;

    /********************************************************
     *                                                       *
     *                BUY & RESTORE INAPP PURCHASE                *
     *                                                       *
     *********************************************************/
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (result.isFailure()) {
                // When the failure message contains the digit 7, inventory is queried again and
                // mGotInventoryListener unlocks the SKU if an owned purchase passes the payload
                // check; every other failure is ignored.
                if (result.getMessage().contains(String.valueOf(7))) {
                    try {
                        if (mHelper != null) {
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Success needs the ads SKU and a payload equal to it, which
                    // startSingleCategoryInApp sends as extraData; then the flag is saved, a toast
                    // shown and HomeActivity restarted.
                    if (purchase != null
                            && purchase.getSku().equalsIgnoreCase(Globals.PreConstants.PREF_SKU_ADS)
                            && verifyDeveloperPayload(purchase, 0)) {

                        unlockAllSuccessPurchase();
                        Utils.showToast("Ads removed successfully");
                        reloadActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("TAG", "Query inventory finished.");

            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            Log.d("TAG", "Query inventory was successful.");

            Purchase adsPremiumPurchase = inventory.getPurchase(Globals.PreConstants.PREF_SKU_ADS);
            // Passing 0 as onEmpty makes verifyDeveloperPayload compare the payload; any other
            // value would reject every purchase.
            boolean adsPremiumFlag = (adsPremiumPurchase != null && verifyDeveloperPayload(adsPremiumPurchase, 0));

            if (adsPremiumFlag) {
                // Only ever writes true; when no valid purchase is found, any earlier stored value
                // is left as it was.
                unlockAllSuccessPurchase();
            }
        }
    };

    public IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        initializeControls();
        attachListeners();
        if (shouldLoadInApp) {
            initializeInApp();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public int screenDimensionWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public int screenDimensionHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public void showAlertDialog(String message) {
        DialogUtil.showAlertWithOk(this, message, getString(R.string.app_name), getString(R.string.ok), this, -1);
    }

    public void showTwoOptionDialog(String message) {
        DialogUtil.showAlertWithTwo(this, getString(R.string.app_name), message, getString(R.string.delete), getString(R.string.cancel), this, -1);
    }

    /**
     * Does nothing here; dialogs opened by showAlertDialog and showTwoOptionDialog arrive with
     * dialog code -1.
     */
    @Override
    public void onDialogPositiveButtonClick(int dialogCode) {

    }

    @Override
    public void onDialogNegativeButtonClick(int dialogCode) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both the purchase path and the inventory path end here, storing true under the PREF_SKU_ADS
     * key through Utils.setPrefs.
     */
    private void unlockAllSuccessPurchase() {
        Utils.setPrefs(Globals.PreConstants.PREF_SKU_ADS, true);
    }

    public void initializeInApp() {
        // The helper exists before setup finishes, so mHelper is non-null even if setup fails;
        // launchPurchaseFlow relies on isStarted instead.
        mHelper = new IabHelper(BaseActivity.this, Globals.base64EncodedPublicKey);
        try {
            mHelper.startSetup(new
                                       IabHelper.OnIabSetupFinishedListener() {
                                           public void onIabSetupFinished(IabResult result) {
                                               if (!result.isSuccess()) {

                                                   Log.d("TAG", "In-app Billing setup failed: " +
                                                           result);
                                                   isStarted = false;
                                               } else {
                                                   Log.d("TAG", "In-app Billing is set up OK");
                                                   isStarted = true;
                                                   // Querying right after a successful setup lets a
                                                   // purchase made earlier be restored on each launch
                                                   // of a billing screen.
                                                   mHelper.queryInventoryAsync(mGotInventoryListener);
                                               }
                                           }
                                       });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void launchPurchaseFlow(String sku, int requestCode, String extraData) {
        // Until setup has succeeded, the user gets a toast instead of a purchase screen.
        if (isStarted) {
            mHelper.launchPurchaseFlow(this, sku, requestCode,
                    mPurchaseFinishedListener, extraData);
        } else {
            Utils.showToast("This device does not have support.");
        }
    }

    public void startSingleCategoryInApp() {
        mSelected = (Globals.PreConstants.PREF_SKU_ADS);
        // The SKU doubles as the developer payload, so verifyDeveloperPayload later accepts the
        // purchase by comparing the two.
        launchPurchaseFlow((Globals.PreConstants.PREF_SKU_ADS), 1000, Globals.PreConstants.PREF_SKU_ADS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper reports as handled stop here; all others go to the normal activity
        // handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void reloadActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task and opens a fresh
        // HomeActivity, so screens are rebuilt with the new purchase state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Returns true only when p is non-null, onEmpty is 0 and the payload equals PREF_SKU_ADS
     * ignoring case, so a payload differing only in letter case still passes.
     */
    public boolean verifyDeveloperPayload(Purchase p, int onEmpty) {
        if (p == null) {
            return false;
        }

        if (onEmpty != 0) {
            return false;
        } else {
            String payload = p.getDeveloperPayload();
            if (payload.equalsIgnoreCase(Globals.PreConstants.PREF_SKU_ADS))
                return true;
        }
        return false;
    }

}
