/*
 * A content provider used only as a startup hook. Android creates providers before
 * Application.onCreate, so onCreate initializes PNDTracker with the provider's context and turns
 * on foreground and session tracking. The data methods do nothing and return 0 or null.
 */
package cloud.pelnevan.api;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class PNDTrackerInitProvider extends ContentProvider {
    private static final String logTag = PNDTrackerInitProvider.class.getSimpleName();

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Returns false on every path. Any exception during setup, including a failed cast of the
        // context to Application, is logged at info level and not rethrown.
        try {
            PNDTracker instance = PNDTracker.getInstance().initialize(getContext());
            if (instance != null) {
                instance.enableForegroundTracking((Application) getContext()).trackSessionEvents(true);
                return false;
            }
            return false;
        } catch (Exception e) {
            Log.i(logTag, "Failed to auto initialize the PNDTracker SDK", e);
            return false;
        }
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
