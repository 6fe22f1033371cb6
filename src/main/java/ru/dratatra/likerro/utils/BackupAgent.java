/*
 * Backs up and restores two shared-preference files through Android's backup service, and drops
 * the registration id after a restore. requestBackup marks the data as changed.
 */
package ru.dratatra.likerro.utils;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class BackupAgent extends BackupAgentHelper {
    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper prefs = new SharedPreferencesBackupHelper(this, "sharedprefs");
        // The helper key prefixes this file's entries in the backup set, so renaming it stops
        // older backups from restoring into it.
        addHelper("prefs", prefs);
        SharedPreferencesBackupHelper persistprefs = new SharedPreferencesBackupHelper(this, "sharedprefs-persist");
        addHelper("prefsPersist", persistprefs);
    }

    public static void requestBackup(Context context) {
        BackupManager bm = new BackupManager(context);
        // This only schedules a backup; the system runs it later.
        bm.dataChanged();
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        // Restore first, so clearing the id afterwards is not overwritten by restored values.
        super.onRestore(data, appVersionCode, newState);
        // The registration id is not kept from restored preferences
        SharedPrefs.getInstance().clearRegistrationId();
    }
}
