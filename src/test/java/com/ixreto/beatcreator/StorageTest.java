/*
 * Runs DBHelper and PathManager inside a Robolectric app. The test inserts a mix name and reads it
 * back, then calls onUpgrade directly and expects the table to be empty but still accept rows. It
 * also checks where the recorded sound file is placed.
 */
package com.ixreto.beatcreator;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The mix database and the recorded sound path, in the app the host starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void mixTableKeepsNamesUntilAnUpgradeDropsThem() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DBHelper.KEY_MIX_NAME, "beat1");
        db.insert(DBHelper.TABLE, null, values);
        Cursor cursor = db.query(DBHelper.TABLE, new String[]{DBHelper.KEY_MIX_NAME}, null, null, null, null, null);
        cursor.moveToFirst();
        assertEquals("beat1", cursor.getString(0));
        cursor.close();

        // Called directly with versions 1 and 2; the zero count and the successful insert after it
        // show the rows are gone but the table still exists.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, DBHelper.TABLE));
        db.insert(DBHelper.TABLE, null, values);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, DBHelper.TABLE));
    }

    @Test
    public void recordedSoundPathIsTheRecordedSoundInItsFolder() {
        // The file is named recorded_sound and sits inside recordedKitFolder, which
        // MainActivityTest expects to end in MPC/recorded_sound.
        assertEquals(new File(PathManager.recordedKitFolder, "recorded_sound").getPath(),
                PathManager.getRecordedSoundPath());
    }
}
