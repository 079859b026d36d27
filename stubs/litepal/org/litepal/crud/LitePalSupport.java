// Stand-in for LitePal 2.x's org.litepal.crud.LitePalSupport: base class of the app's models,
// with save() and the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Row id; 0 until the object has been saved or when it was not read from the database.
     */
    long baseObjId;

    /**
     * Inserts the object, or updates its row when it has already been saved. Returns false and
     * logs the error when the database rejects it.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = ModelTable.tableName(getClass());
            ContentValues values = ModelTable.toValues(this);
            if (baseObjId > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table, null, values);
                ModelTable.setId(this, id);
            }
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    public int getId() {
        return (int) baseObjId;
    }
}
