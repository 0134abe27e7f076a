/*
 * Opens the riddles.sqlite database shipped in the app's assets through SQLiteAssetHelper, at
 * schema version 1, with the default cursor factory.
 */
package com.zaldetia.mind.tricks.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    public DatabaseOpenHelper(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
     }
}
