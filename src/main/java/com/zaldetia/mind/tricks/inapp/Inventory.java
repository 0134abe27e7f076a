/*
 * Filled only by billing code in this package, since addPurchase is package-private; a second
 * purchase for the same SKU replaces the first.
 */
package com.zaldetia.mind.tricks.inapp;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the store says this app's user owns, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /**
     * Returns null when the item is not owned.
     */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
