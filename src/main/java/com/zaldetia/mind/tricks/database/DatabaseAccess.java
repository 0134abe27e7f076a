/*
 * Wraps one SQLite database behind a process-wide singleton and turns its rows into Trick objects.
 * A caller gets the instance, calls open to obtain a writable handle, then runs the list queries
 * or the favourite update. Every query reads through the shared database field, so nothing works
 * before open. The three list methods map columns to Trick the same way and differ only in their
 * WHERE clause, while markFavOrUnFav writes the flag that getFavouriteList filters on.
 */
package com.zaldetia.mind.tricks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaldetia.mind.tricks.database.DatabaseConfig.QuotesTable;
import com.zaldetia.mind.tricks.entity.Trick;

import java.util.ArrayList;

public class DatabaseAccess {
    /**
     * Created on the first getInstance call; later calls return it and ignore the Context they
     * pass.
     */
    private static DatabaseAccess instance;
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open runs; close leaves it set, so open must run again before further queries.
     */
    private SQLiteDatabase database;

    /**
     * Holds only the helper; no database is opened until open is called.
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = this.openHelper.getWritableDatabase();
    }

    /**
     * Closes the handle that open obtained; with no earlier open it does nothing.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    public ArrayList<Trick> getQuotesList() {
        ArrayList<Trick> arrayList = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + QuotesTable.TABLE_NAME, null);

        if (cursor != null) {
            // Steps the cursor once per row, so the list keeps query order; the tricks text is
            // trimmed, the answer is not.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                Trick trick = new Trick();
                trick.setId(cursor.getInt(cursor.getColumnIndex(QuotesTable.COLUMN_ID)));
                trick.setFav(cursor.getInt(cursor.getColumnIndex(QuotesTable.IS_FAVOURITES)));
                trick.setTricks(cursor.getString(cursor.getColumnIndex(QuotesTable.TRICKS)).trim());
                trick.setAnswer(cursor.getString(cursor.getColumnIndex(QuotesTable.ANSWER)));
                arrayList.add(trick);
            }
            cursor.close();
        }
        return arrayList;
    }

    public ArrayList<Trick> getQuotesRangeList(int start, int end) {
        ArrayList<Trick> arrayList = new ArrayList<>();
        // Both ends are inclusive: start 101 and end 200 return ids 101 through 200, and a start
        // above the end returns an empty list.
        String query = "SELECT * FROM " + QuotesTable.TABLE_NAME + " WHERE " + QuotesTable.COLUMN_ID + " >=" + start +
                " AND " + QuotesTable.COLUMN_ID + " <=" + end;
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                Trick trick = new Trick();
                trick.setId(cursor.getInt(cursor.getColumnIndex(QuotesTable.COLUMN_ID)));
                trick.setFav(cursor.getInt(cursor.getColumnIndex(QuotesTable.IS_FAVOURITES)));
                trick.setTricks(cursor.getString(cursor.getColumnIndex(QuotesTable.TRICKS)).trim());
                trick.setAnswer(cursor.getString(cursor.getColumnIndex(QuotesTable.ANSWER)));
                arrayList.add(trick);
            }
            cursor.close();
        }
        return arrayList;
    }

    public ArrayList<Trick> getFavouriteList() {
        ArrayList<Trick> arrayList = new ArrayList<>();
        // Only rows whose flag is exactly 1 are returned; any other stored value counts as not
        // favourite.
        String query = "SELECT * FROM " + QuotesTable.TABLE_NAME + " WHERE " + QuotesTable.IS_FAVOURITES + " =1";
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                Trick trick = new Trick();
                trick.setId(cursor.getInt(cursor.getColumnIndex(QuotesTable.COLUMN_ID)));
                trick.setFav(cursor.getInt(cursor.getColumnIndex(QuotesTable.IS_FAVOURITES)));
                trick.setTricks(cursor.getString(cursor.getColumnIndex(QuotesTable.TRICKS)).trim());
                trick.setAnswer(cursor.getString(cursor.getColumnIndex(QuotesTable.ANSWER)));
                arrayList.add(trick);
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Stores `fav` as given; 1 is what getFavouriteList selects. Returns the number of rows
     * changed, so 0 means no row has that id.
     */
    public long markFavOrUnFav(int id, int fav) {
        ContentValues values = new ContentValues();
        values.put(QuotesTable.IS_FAVOURITES, fav);

        int update = database.update(QuotesTable.TABLE_NAME, values, QuotesTable.COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        // Logs the changed-row count at debug level under the tag TAG.
        Log.d("TAG",""+update);
        return update;
    }
}
