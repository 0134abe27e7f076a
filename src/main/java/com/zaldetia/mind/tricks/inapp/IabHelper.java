/*
 * Turns the static InAppBillingService calls into the listener callbacks callers expect:
 * startSetup passes on the support answer, queryInventoryAsync copies owned SKUs and payloads into
 * an Inventory, and launchPurchaseFlow buys one SKU and builds its Purchase. Every result is an
 * IabResult whose code decides success.
 */
package com.zaldetia.mind.tricks.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import java.util.Map;

/**
 * Talks to the store's in-app billing service: setup, the inventory of owned items and the purchase
 * flow. The service answers at once, so each listener is called before the method returns.
 */
public class IabHelper {
    /**
     * The only code that IabResult.isSuccess counts as success.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * The service signs no purchase data, so the public key has nothing to verify here.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // The support answer is used as the response code, so setup succeeds only when it is 0.
        listener.onIabSetupFinished(new IabResult(InAppBillingService.isBillingSupported(), "Billing setup"));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        // Each entry maps an SKU to its developer payload; Inventory keys by SKU.
        for (Map.Entry<String, String> owned : InAppBillingService.getPurchases().entrySet()) {
            inventory.addPurchase(new Purchase(owned.getKey(), owned.getValue()));
        }
        // The query always reports code 0, even with nothing owned; getPurchase then gives null
        // for every SKU.
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory"), inventory);
    }

    /**
     * extraData is the developer payload that the purchase keeps.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        int response = InAppBillingService.buy(sku, extraData);
        // Any non-zero code, 7 for an owned item included, leaves purchase null, so a listener
        // must check the result first; on 0 the payload is extraData, so buying with extraData
        // equal to the SKU yields that payload.
        Purchase purchase = response == BILLING_RESPONSE_RESULT_OK ? new Purchase(sku, extraData) : null;
        listener.onIabPurchaseFinished(new IabResult(response, "Purchase of " + sku), purchase);
    }

    /**
     * The purchase flow opens no screen of the store's, so no activity result belongs to it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
