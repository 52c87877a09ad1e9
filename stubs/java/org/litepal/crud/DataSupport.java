package org.litepal.crud;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.List;

/**
 * Stand-in for LitePal's DataSupport (org.litepal.crud), over Android's SQLite: the base class of
 * the app's stored models, each class a table (see ModelTable), each object a row. save() inserts a
 * new object and updates one that was saved or read before; the static methods query, count and
 * delete a model class's rows. Conditions are a where clause followed by the values for its "?"
 * marks, which are passed as parameters.
 */
public class DataSupport {

    /** Row id of this object; 0 until it is saved or read. */
    long baseObjId;

    /** Inserts or updates this object's row; false when the database refuses it (e.g. a UNIQUE clash). */
    public synchronized boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            SQLiteDatabase db = LitePal.getDatabase();
            ContentValues values = table.values(this);
            if (baseObjId > 0 && db.update("\"" + table.name + "\"", values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert("\"" + table.name + "\"", null, values);
            if (id == -1) {
                return false;
            }
            table.setId(this, id);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = ModelTable.of(modelClass).query(null, null, "id asc", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int count(Class<?> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        return (int) DatabaseUtils.queryNumEntries(LitePal.getDatabase(), "\"" + table.name + "\"");
    }

    public static int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return LitePal.getDatabase().delete("\"" + table.name + "\"", "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        return LitePal.getDatabase().delete("\"" + table.name + "\"", ModelTable.where(conditions),
                ModelTable.args(conditions));
    }
}
