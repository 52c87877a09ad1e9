package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for LitePal's entry point (org.litepal): holds the application context and opens the one
 * SQLite database (litepal.db) that the DataSupport models are stored in. The app calls
 * initialize(context) once, from its Application, before any model is saved or read. Tables are
 * made per model class on first use (see org.litepal.crud.DataSupport).
 */
public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context appContext) {
        Context application = appContext.getApplicationContext();
        Context initialized = application != null ? application : appContext;
        if (helper != null && initialized != context) {
            // another application (a new start in the same JVM): its own data folder and database
            helper.close();
            helper = null;
        }
        context = initialized;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
