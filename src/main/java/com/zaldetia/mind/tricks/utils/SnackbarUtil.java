package com.zaldetia.mind.tricks.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.zaldetia.mind.tricks.R;

public class SnackbarUtil {
    /**
     * Showing an indefinite Snackbar whose action runs the callback
     *
     * @param view
     * @param message
     * @param mCallback
     */
    public static void show(View view, String message, View.OnClickListener mCallback) {
        // The indefinite Snackbar stays until it is dismissed or its action is tapped.
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        // The action label is the app_name string. Tapping it dismisses the Snackbar and calls
        // mCallback.
        snackbar.setAction(R.string.app_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onClick(view);
            }
        });
    }

}
