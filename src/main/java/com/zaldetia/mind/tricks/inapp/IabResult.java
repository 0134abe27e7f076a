/*
 * Immutable result: isSuccess compares the stored code with BILLING_RESPONSE_RESULT_OK and
 * isFailure is its negation, so a code of 0 is the single success.
 */
package com.zaldetia.mind.tricks.inapp;

/**
 * The outcome of a billing call. The message carries the store's response code, so a caller can
 * look for a code such as 7 (item already owned) in it.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The code is appended once here, so "Inventory" with code 0 becomes "Inventory (response:
        // 0)".
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
