/*
 * Names the bundled SQLite file, its schema version, and the table and column names that the
 * data-access queries build their SQL from.
 */
package com.zaldetia.mind.tricks.database;

public class DatabaseConfig {

    public static final String DATABASE_NAME = "riddles.sqlite";

    public static final int DATABASE_VERSION = 1;

     public static class QuotesTable {

        public static final String TABLE_NAME = "alltrics";

        public static final String COLUMN_ID = "id";

        public static final String IS_FAVOURITES = "fav";

        public static final String TRICKS = "tricks";

        public static final String ANSWER = "answer";

    }
 }
