/*
 * Static helpers: showToast and setPrefs reach the application through AppController.getInstance
 * and so need it created first, while the view, share and e-mail helpers build an intent and hand
 * it to startNewTask.
 */
package com.zaldetia.mind.tricks.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.zaldetia.mind.tricks.AppController;
import com.zaldetia.mind.tricks.constant.Globals;

/**
 * The store, share, e-mail and web helpers are handed the application context, so what they start
 * gets a new task. The bottom sheet needs the activity it shows over.
 */
public class Utils {

    public static void showToast(String message) {
        Toast.makeText(AppController.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void setPrefs(String key, boolean value) {
        // Writes to the same APP_PREFS file that ToolbarActivity reads, so setPrefs with
        // PREF_SKU_ADS and true stops the full-screen ad.
        PreferenceUtility.setBoolPreference(AppController.getInstance().getContext(), Globals.PreConstants.APP_PREFS, key, value);
    }

    /**
     * Opens this app's page in the store.
     */
    public static void openRateUs(Context context) {
        // The id comes from the given context's package name, so a package a.b opens
        // details?id=a.b.
        openWebsite(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void openWebsite(Context context, String url) {
        startNewTask(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareTextUrl(Context context, String text) {
        startNewTask(context, textIntent(text));
    }

    public static void sendEmail(Context context, String address) {
        startNewTask(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    /**
     * Lets the user pick an app from the bottom sheet and sends the text to that very app.
     */
    public static void shareTextViaBottomSheet(final Context context, final String text) {
        new BottomSheetDialogUtil(context, new BottomSheetDialogUtil.ItemListener() {
            @Override
            public void onItemClick(ResolveInfo appInfo) {
                // A fresh send intent is pinned to the chosen activity by package and class name,
                // so it goes straight there with no chooser.
                Intent intent = textIntent(text);
                intent.setComponent(new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name));
                // No new-task flag is added here, so the context must be an activity.
                context.startActivity(intent);
            }
        }).showBottomSheetDialog();
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static void startNewTask(Context context, Intent intent) {
        // The application context has no task of its own, so an activity started from it needs
        // this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
