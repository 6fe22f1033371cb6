/*
 * SQLite storage with three tables: draft chat messages keyed by id, saved notifications, and
 * queued statistic increments. A synchronized singleton opens one writable database in its
 * constructor, and every method works on that shared handle. If opening fails, the handle stays
 * null and methods do nothing, return null or report -1. Some writes run on background threads and
 * the rest on the caller's thread, and exceptions are swallowed throughout. An upgrade drops and
 * recreates every listed table, discarding their rows.
 */
package ru.dratatra.likerro.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.threads.ExecutorsPoolProvider;

import timber.log.Timber;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String  DATABASE_NAME       = "likerro";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * all three tables.
     */
    private static final int     DATABASE_VERSION    = 2;

    // таблицы
    public static final String TBL_CHAT_EDITTEXT = "chat_edittext";
    public static final String TBL_NOTIFY = "notify";
    public static final String TBL_STATISTIC_INCREMENTS = "statistic_increments";
    // Список таблиц, используется дял drop при onUpgrade()
    private static final String[] tables = {
            TBL_CHAT_EDITTEXT,
            TBL_NOTIFY,
            TBL_STATISTIC_INCREMENTS
    };


    /**
     * Each statement creates one table; a new table needs an entry here and in tables, or an
     * upgrade will not drop and recreate it.
     */
    private static final String[] DATABASE_CREATE_SCRIPT = {
            "CREATE TABLE " + TBL_CHAT_EDITTEXT + " (_id INTEGER primary key, message TEXT); ",
            "CREATE TABLE " + TBL_NOTIFY + " (_id INTEGER primary key autoincrement, type INTEGER, subtype TEXT, " +
                    "contentText TEXT, largeIconUrl TEXT, addTime INTEGER); ",
            "CREATE TABLE " + TBL_STATISTIC_INCREMENTS + " (_id INTEGER primary key autoincrement, field TEXT, " +
                    "value INTEGER, time TEXT); "
    };


    private SQLiteDatabase sdb;

    private static DatabaseHelper sInstance;

    /**
     * synchronized so that concurrent first calls still create and open only one helper.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(Likerro.getAppContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        try {
            sdb = getWritableDatabase();
        } catch (SQLiteDatabaseLockedException | Error ex) {
            Timber.e("Error: " + ex.getMessage());
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql: DATABASE_CREATE_SCRIPT) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old and new versions are ignored: every listed table is dropped and rebuilt empty,
        // whatever the step.
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    public int deleteNotifyByType(final Integer msgType, final String msgSubtype)
    {
        // The delete runs on a fresh single-thread executor; shutdown still lets the submitted
        // task finish, so the method returns before the rows are gone, and the returned 0 is not a
        // row count.
        ExecutorService es = Executors.newSingleThreadExecutor();

        es.submit(
                ()-> {
                    try {
                        String whereClause = "type=? AND subtype=?";
                        String[] whereArgs = {};

                        // Filter selection: with both values the clause matches type and subtype;
                        // a null subtype matches by type alone, e.g. (3, null) deletes every
                        // type-3 row whatever its subtype; a null type matches by subtype alone.
                        if (msgSubtype == null) {
                            whereClause = "type=?";
                            whereArgs = new String[] {Integer.toString(msgType)};
                        }

                        if (msgType == null) {
                            whereClause = "subtype=?";
                            whereArgs = new String[] {msgSubtype};
                        }

                        if (msgSubtype != null && msgType != null) {
                            whereArgs = new String[] {Integer.toString(msgType), msgSubtype};
                        }

                        if (sdb != null) {
                            sdb.delete(TBL_NOTIFY, whereClause, whereArgs);
                        }
                    } catch (Throwable throwable) {

                    }
                }
        );

        es.shutdown();


        return 0;
    }

    /**
     * Same type/subtype filter rules as deleteNotifyByType, but run synchronously; the caller owns
     * the returned cursor and must close it, and gets null when the database is missing or the
     * query fails.
     */
    public Cursor getNotifiesByType(final Integer msgType, final String msgSubtype) {
        Cursor cursor = null;

        try {
            String selection = "type=? AND subtype=?";
            String [] selectionArgs = {};

            if (msgSubtype == null) {
                selection = "type=?";
                selectionArgs = new String[]{Integer.toString(msgType)};
            }

            if (msgType == null) {
                selection = "subtype=?";
                selectionArgs = new String[]{msgSubtype};
            }

            if (msgSubtype != null && msgType != null) {
                selectionArgs = new String[]{Integer.toString(msgType), msgSubtype};
            }

            if (sdb != null) {
                cursor = sdb.query(TBL_NOTIFY,
                        new String[]{"_id", "type", "subtype", "contentText", "largeIconUrl", "addTime"},
                        selection,
                        selectionArgs,
                        null, null, null);
            }
        } catch (Throwable throwable) {}

        return cursor;
    }

    public void saveNotify(
            final int msgType,
            final String msgSubtype,
            final String contentText,
            final String largeIconUrl,
            final SimpleListener listener
    ) {
        // Runs on the shared executor pool, so the listener is called on a background thread with
        // the new row id, or -1 when there is no database or the insert fails.
        ExecutorsPoolProvider.getInstance().submit(
                () -> {
                    try {
                        ContentValues values = new ContentValues();

                        values.put("type", msgType);
                        values.put("subtype", msgSubtype);
                        values.put("contentText", contentText);
                        values.put("largeIconUrl", largeIconUrl);
                        // addTime is stored as Unix time in whole seconds.
                        values.put("addTime", System.currentTimeMillis() / 1000);

                        if (sdb != null) {
                            listener.onDone(sdb.insert(TBL_NOTIFY, null, values));
                        } else {
                            listener.onDone(-1L);
                        }
                    } catch (Throwable throwable) {
                        listener.onDone(-1L);
                    }
                });
    }

    /**
     * Reading consumes the draft: a found message is deleted at once, so a second call for the
     * same id returns null; a missing database or any error also gives null.
     */
    public String checkSavedTypedText(String id) {
        String message = null;

        try {
            Cursor cursor = sdb.query(TBL_CHAT_EDITTEXT,
                    new String[]{"message"},
                    "_id=?",
                    new String[]{id},
                    null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                message = cursor.getString(0);

                sdb.delete(TBL_CHAT_EDITTEXT, "_id=?", new String[]{id});
            }

            cursor.close();
        }catch (Exception ignored) {

        }

        return message;
    }

    public void saveTypedText(String id, String message) {
        try {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("message", message);

            // SQLiteDatabase.insert returns -1 instead of throwing on a primary-key conflict, so a
            // draft for an id that is still stored stays unchanged until checkSavedTypedText
            // consumes it.
            sdb.insert(TBL_CHAT_EDITTEXT, null, values);
        }
        catch (Throwable ignored)
        {

        }
    }

    /**
     * Runs on the caller's thread; each call adds one row, and rows stay queued until
     * clearStatisticQueue removes them.
     */
    public void saveStatisticIncrement(String field, int value, String time) {
        try {
            ContentValues values = new ContentValues();
            values.put("field", field);
            values.put("value", value);
            values.put("time", time);

            sdb.insert(TBL_STATISTIC_INCREMENTS, null, values);
        }
        catch (Throwable ignored)
        {

        }
    }

    /**
     * Returns a cursor over every queued increment in no defined order; the caller must close it.
     * On failure the error message goes to statistics and null is returned.
     */
    public Cursor getStatisticQueue() {
        Cursor cursor = null;
        try {
            if (sdb != null) {
                cursor = sdb.query(TBL_STATISTIC_INCREMENTS,
                        new String[]{"_id", "field", "value", "time"},
                        null,
                        null,
                        null, null, null);
            }
        } catch (Throwable throwable) {
            StatisticsManager.getInstance().send("db_statistics_error", throwable.getMessage());
        }

        return cursor;
    }

    /**
     * ids is a comma-separated list of numeric row ids, e.g. "4,5,9" gives "_id IN (4,5,9)"; the
     * delete runs asynchronously on its own short-lived executor.
     */
    public void clearStatisticQueue(final String ids) {
        ExecutorService es = Executors.newSingleThreadExecutor();

        es.submit(
                ()-> {
                    try {
                        String whereClause = "_id IN (" + ids + ")";


                        sdb.delete(TBL_STATISTIC_INCREMENTS, whereClause, null);

                    } catch (Throwable ignored) {
                    }
                }
        );

        es.shutdown();
    }
}
