/*
 * Immutable pair whose package-private constructor limits creation to this package's billing code,
 * from an inventory entry or from a buy answered with code 0.
 */
package com.zaldetia.mind.tricks.inapp;

/**
 * An owned item and the developer payload given when it was bought.
 */
public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
