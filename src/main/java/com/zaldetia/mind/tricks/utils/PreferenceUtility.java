/*
 * Static wrappers over named SharedPreferences files opened in private mode, for reading and
 * writing string, boolean and int values and for clearing a whole file. Each call reopens the file
 * by name, so callers must use the same preferenceName to see a value. Writes use apply(): the
 * in-memory value updates at once and reaches disk asynchronously.
 */
package com.zaldetia.mind.tricks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtility extends Activity {

    public static String getPreference(Context context, String preferenceName, String key) {

        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        // A missing key returns an empty string. A key stored under another type makes getString
        // throw ClassCastException.
        return settings.getString(key, "");
    }


    public static void setPreference(Context context, String preferenceName, String key,
                                     String value) {

        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, value);

        // apply() does not report failure. Readers in the same process see the new value
        // immediately.
        editor.apply();

    }

    public static void setBoolPreference(Context context, String preferenceName, String key,
                                         boolean value) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, value);

        editor.apply();

    }


    public static boolean getBoolPreference(Context context, String preferenceName, String key) {

        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        // A missing key reads as false, so false can't be told apart from never-set.
        return settings.getBoolean(key, false);
    }

    public static void setIntPreference(Context context, String preferenceName, String key,
                                        int value) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);

        editor.apply();
    }

    public static int getIntPreference(Context context, String preferenceName, String key) {

        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Activity.MODE_PRIVATE);

        // A missing key reads as 0, so a stored 0 looks the same as no value.
        return settings.getInt(key, 0);
    }

    public static void removeAllPreferences(Context context, String preferenceName) {

        SharedPreferences.Editor editor = context
                .getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                .edit();

        // Removes every key in this preferenceName file, not just the keys written by this class.
        editor.clear();

        editor.apply();

    }
}
