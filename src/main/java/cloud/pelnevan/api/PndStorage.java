/*
 * Keeps the tracker's persistent data in one SQLite database per instance name. getInstance caches
 * one helper per name, so every caller using that name shares its connection. Reads and writes go
 * through synchronized methods on that helper. Events are appended with autoincrement ids, read
 * back oldest first as JSON objects tagged with their id, counted, and deleted one at a time or up
 * to an id once handled. runInTransaction lets a caller group several putValue calls under one
 * commit.
 */
package cloud.pelnevan.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindowAllocationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracker's SQLite store: key/value tables "store" (text) and "long_store" (numbers), and the
 * queues of events and identifys waiting for upload (each row's id is its "event_id").
 */
public class PndStorage extends SQLiteOpenHelper {
    private static final String STORE = "store", LONG_STORE = "long_store", EVENTS = "events", IDENTIFYS = "identifys";
    /**
     * One helper per instance name for the life of the process; the shown code never removes an
     * entry.
     */
    private static final Map<String, PndStorage> instances = new HashMap<>();

    /** A unit of work run inside one transaction. */
    public interface Transaction {
        void run(SQLiteDatabase database);
    }

    /**
     * Synchronized on the class, so two threads asking for a new name at once do not build two
     * helpers. Only the application context is kept, not the caller's context.
     */
    public static synchronized PndStorage getInstance(Context context, String instanceName) {
        PndStorage storage = instances.get(instanceName);
        if (storage == null) {
            storage = new PndStorage(context.getApplicationContext(), instanceName);
            instances.put(instanceName, storage);
        }
        return storage;
    }

    private PndStorage(Context context, String instanceName) {
        // Only letters, digits and underscore stay in the file name: the instance "my-app.1" gives
        // "pndtracker_myapp1.db". The schema version is 1.
        super(context, "pndtracker_" + instanceName.replaceAll("[^A-Za-z0-9_]", "") + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + STORE + " (key TEXT PRIMARY KEY NOT NULL, value TEXT)");
        db.execSQL("CREATE TABLE " + LONG_STORE + " (key TEXT PRIMARY KEY NOT NULL, value INTEGER)");
        db.execSQL("CREATE TABLE " + EVENTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT)");
        db.execSQL("CREATE TABLE " + IDENTIFYS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Commits only if transaction.run returns normally. An exception skips
     * setTransactionSuccessful, so endTransaction rolls the work back and the exception reaches
     * the caller.
     */
    public synchronized void runInTransaction(Transaction transaction) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.run(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The table must have key and value columns. CONFLICT_REPLACE turns a second put for the same
     * key into an overwrite of the stored value.
     */
    public synchronized void putValue(SQLiteDatabase db, String table, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void putValue(SQLiteDatabase db, String table, String key, Long value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void putString(String key, String value) {
        putValue(getWritableDatabase(), STORE, key, value);
    }

    /**
     * The long is boxed, which selects the Long overload and the long_store table.
     */
    public void putLong(String key, long value) {
        putValue(getWritableDatabase(), LONG_STORE, key, value);
    }

    public synchronized String getString(String key) {
        try (Cursor c = getReadableDatabase().query(STORE, new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            // Null when the key is absent.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public synchronized Long getLong(String key) {
        try (Cursor c = getReadableDatabase().query(LONG_STORE, new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            // Null both for a missing key and for a stored NULL. getLongValue maps both cases to
            // its default.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        }
    }

    public long getLongValue(String key, long defValue) {
        Long value = getLong(key);
        return value != null ? value : defValue;
    }

    public long addEvent(String event) {
        return add(EVENTS, event);
    }

    private synchronized long add(String table, String event) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        // insert returns the new row id, or -1 if the insert fails. AUTOINCREMENT keeps ids
        // rising, so id order is insertion order.
        return getWritableDatabase().insert(table, null, values);
    }

    public List<JSONObject> getEvents(long upToId, long limit) {
        return rows(EVENTS, upToId, limit);
    }

    public List<JSONObject> getIdentifys(long upToId, long limit) {
        return rows(IDENTIFYS, upToId, limit);
    }

    /** Rows up to upToId (all when -1), oldest first, at most limit (all when negative). */
    private synchronized List<JSONObject> rows(String table, long upToId, long limit) {
        List<JSONObject> rows = new ArrayList<>();
        // The selection and its argument are set together. upToId 5 with limit 2 reads rows with
        // id <= 5 in id order and stops after two; upToId -1 with limit -1 reads the whole table.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"id", "event"}, upToId >= 0 ? "id <= ?" : null,
                upToId >= 0 ? new String[]{String.valueOf(upToId)} : null, null, null, "id ASC", limit >= 0 ? String.valueOf(limit) : null)) {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject(c.getString(1));
                // The row id travels inside the returned JSON, so a caller can later pass it to
                // removeEvent, removeEvents or their identify counterparts.
                row.put("event_id", c.getLong(0));
                rows.add(row);
            }
        } catch (CursorWindowAllocationException e) {
            // Surfaces as the package's own unchecked exception, which carries only the message.
            throw new CursorWindowException(e.getMessage());
        } catch (JSONException e) {
            PndLogger.getInstance().error("PndStorage", "Skipping a stored event that is not JSON");
        }
        return rows;
    }

    public long getEventCount() {
        return count(EVENTS);
    }

    public long getIdentifyCount() {
        return count(IDENTIFYS);
    }

    public long getTotalEventCount() {
        return getEventCount() + getIdentifyCount();
    }

    private synchronized long count(String table) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) yields one row; the 0 branch covers an empty cursor.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public long getNthEventId(int n) {
        return nthId(EVENTS, n);
    }

    public long getNthIdentifyId(int n) {
        return nthId(IDENTIFYS, n);
    }

    /** The id of the n-th oldest row, -1 when there are fewer rows. */
    private synchronized long nthId(String table, int n) {
        // The LIMIT "offset,count" skips n-1 rows and takes one. For example, n=3 gives "2,1", the
        // third-oldest id.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"id"}, null, null, null, null, "id ASC", (n - 1) + ",1")) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    public synchronized void removeEvent(long id) {
        getWritableDatabase().delete(EVENTS, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Removes the events up to and including maxId. */
    public synchronized void removeEvents(long maxId) {
        // Because ids rise with insertion, deleting up to getNthEventId(n) removes the n oldest
        // events.
        getWritableDatabase().delete(EVENTS, "id <= ?", new String[]{String.valueOf(maxId)});
    }

    public synchronized void removeIdentify(long id) {
        getWritableDatabase().delete(IDENTIFYS, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void removeIdentifys(long maxId) {
        getWritableDatabase().delete(IDENTIFYS, "id <= ?", new String[]{String.valueOf(maxId)});
    }
}
