/*
 * Keeps the one application object in a static field and opens the riddle database during
 * onCreate, before any screen runs, so getInstance and getDatabaseAccess give null only until the
 * platform has created the application.
 */
package com.zaldetia.mind.tricks;

import android.app.Application;
import android.content.Context;

import com.zaldetia.mind.tricks.database.DatabaseAccess;

/**
 * The application: opens the bundled riddles once at start and hands out the shared instance.
 */
public class AppController extends Application {

    private static AppController instance;
    private DatabaseAccess databaseAccess;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database opens, so anything reached from the open below can already call
        // getInstance.
        instance = this;
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
    }

    public static AppController getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public DatabaseAccess getDatabaseAccess() {
        return databaseAccess;
    }
}
