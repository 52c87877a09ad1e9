package com.jaltatix.library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared manager of the app's SQLite databases, opened by file name and kept open.
 */
public class DatabaseManager {

    private static DatabaseManager manager;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the shared manager on the first call; later calls keep it.
     */
    public static synchronized void initManager(Context context) {
        if (manager == null) {
            manager = new DatabaseManager(context);
        }
    }

    public static DatabaseManager getManager() {
        return manager;
    }

    /**
     * Opens the named database in the app's database folder, creating it when missing.
     */
    public synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            databases.put(name, db);
        }
        return db;
    }
}
