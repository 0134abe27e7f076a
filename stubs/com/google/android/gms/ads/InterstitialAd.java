/*
 * STAND-IN for the ad SDK's full-screen (interstitial) ad. It is not the real SDK and fetches
 * nothing: a loaded ad shows as a plain full-screen dialog with the word "Ad", closed by a tap.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Unlike the SDK, which fetches asynchronously from an ad request, this stub takes no request
     * and marks the ad loaded at once.
     */
    public void loadAd() {
        loaded = true;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
