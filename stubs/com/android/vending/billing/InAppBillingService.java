/*
 * STAND-IN for the store's in-app billing service. It is not the real store and takes no payment:
 * billing is supported, the user owns only what a test's own call put in with addPurchase, and a
 * purchase of anything else ends unpaid (response 1, cancelled); an owned item answers 7 (already
 * owned).
 */
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public final class InAppBillingService {
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    /** Owned SKUs with the developer payload each was bought with. */
    private static final Map<String, String> owned = new HashMap<>();

    private InAppBillingService() {
    }

    public static int isBillingSupported() {
        return RESULT_OK;
    }

    public static Map<String, String> getPurchases() {
        return new HashMap<>(owned);
    }

    public static int buy(String sku, String developerPayload) {
        // A purchase never returns 0 (OK) in this stub: an unowned SKU gives 1 (cancelled),
        // whereas the real store can complete a purchase.
        return owned.containsKey(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED;
    }

    /** For tests only: the user owns sku, bought with developerPayload. */
    public static void addPurchase(String sku, String developerPayload) {
        owned.put(sku, developerPayload);
    }

    /** For tests only: the user owns nothing again. */
    public static void clearPurchases() {
        owned.clear();
    }
}
