/*
 * Opens the address.db SQLite database through DatabaseManager, initialising the manager with the
 * context first.
 */
package com.jaltatix.library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AddressDatabase {

    private SQLiteDatabase db;

    public AddressDatabase(Context context) {
        DatabaseManager.initManager(context);
        db = DatabaseManager.getManager().getDatabase("address.db");
    }
}
