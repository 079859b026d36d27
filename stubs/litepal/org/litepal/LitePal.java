// Stand-in for LitePal 2.x's org.litepal.LitePal: the static entry points the app calls, over
// android.database.sqlite, with the tables described by assets/litepal.xml.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static DatabaseHelper sHelper;

    /**
     * Must be called, normally from Application.onCreate, before any other method. A different
     * context closes the database opened for the previous one.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != sContext && sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = app;
    }

    /**
     * Opens (creating or upgrading the tables if needed) and returns the writable database.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            sHelper = new DatabaseHelper(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Unlike LitePal's findAll(Class, long... ids), this takes no ids and always returns every row
     * of the table.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    /**
     * conditions[0] is the where clause with '?' placeholders, the rest are its arguments.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getDatabase().update(ModelTable.tableName(modelClass), values,
                whereClause(conditions), whereArgs(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(ModelTable.tableName(modelClass),
                whereClause(conditions), whereArgs(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        Cursor cursor = getDatabase().query(ModelTable.tableName(modelClass), null,
                whereClause(conditions), whereArgs(conditions), null, null, null);
        try {
            List<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(ModelTable.fromCursor(modelClass, cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Reads dbname, version and the mapped classes from assets/litepal.xml.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        private final List<Class<?>> mClasses;

        DatabaseHelper(Context context) {
            this(context, readConfig(context));
        }

        private DatabaseHelper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            mClasses = config.classes;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<?> c : mClasses) {
                ModelTable.createOrUpgrade(db, c);
            }
        }

        /**
         * Unlike LitePal, whose upgrade also drops the columns and tables that are no longer
         * mapped, both callbacks here only create missing tables and add missing columns, so
         * nothing is ever removed.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (Class<?> c : mClasses) {
                ModelTable.createOrUpgrade(db, c);
            }
        }
    }

    private static class Config {
        String dbName;
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // Only dbname, version and mapping are read, and LitePal's cases and storage
                    // settings are ignored, so the database always sits in the app's default
                    // database location and names are kept as the model declares them.
                    String name = parser.getName();
                    if ("dbname".equals(name)) {
                        config.dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(name)) {
                        config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(name)) {
                        config.classes.add(Class.forName(parser.getAttributeValue(null, "class").trim(),
                                true, context.getClassLoader()));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        if (config.dbName == null || config.dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml has no dbname");
        }
        config.dbName = config.dbName.trim();
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }
}
