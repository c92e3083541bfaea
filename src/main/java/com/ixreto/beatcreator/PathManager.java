/*
 * Resolves the app's storage folders at startup: kits and recorded sounds go under the app's
 * internal files directory, recorded mixes under external storage. init turns the relative MPC
 * paths into absolute ones and creates any missing folder, logging whether it was made or already
 * there. The static path and folder fields are shared process-wide and hold their final values
 * only after init.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PathManager {

    //Paths
    public static String mExternalPath = "";
    public static String mInternalPath = "";
    public static String mMainPath = File.separator + "MPC";
    public static String mKitPath = mMainPath + File.separator + "KIT" + File.separator;
    public static String mRecordedMixPath = mMainPath + File.separator + "recorded_mix" + File.separator;
    public static String mRecordedSoundPath = mMainPath + File.separator + "recorded_sound" + File.separator;
    public static String mBackgroundPath = "Backgrounds";

    //folders
    public static File mpcFolder = new File(Environment.getExternalStorageDirectory() + mMainPath);
    public static File kitFolder;
    public static File recordedFolder;
    public static File recordedKitFolder;

    private static Context mContext;


    public static void init(Context context) {
        mContext = context;
        mExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        mInternalPath = context.getFilesDir().getAbsolutePath();
        // Each path is rebuilt from its own current value, so a second init call would prepend the
        // root again. MainApplication calls init once per process. Example: with files directory
        // D, mKitPath becomes D, then the separator, then /MPC/KIT/.
        mKitPath = mInternalPath + File.separator + mKitPath;
        mRecordedMixPath = mExternalPath + File.separator + mRecordedMixPath;
        mRecordedSoundPath = mInternalPath + File.separator + mRecordedSoundPath;

        kitFolder = new File(mKitPath);
        recordedFolder = new File(mRecordedMixPath);
        recordedKitFolder = new File(mRecordedSoundPath);

        Log.d("MPC", "internal path: " + recordedFolder.getAbsolutePath());
        Log.d("MPC", "recorded kit path: " + recordedKitFolder.getAbsolutePath());

        if (!kitFolder.exists()) {
            // mkdirs also creates missing parent folders. A false result only skips the log line.
            if (kitFolder.mkdirs()) {
                Log.d("MPC", "create folder: " + kitFolder.getAbsolutePath());
            }
        } else {
            Log.d("MPC", kitFolder.getAbsolutePath() + " exists");
        }

        if (!recordedFolder.exists()) {
            if (recordedFolder.mkdirs()) {
                Log.d("MPC", "create folder: " + recordedFolder.getAbsolutePath());
            }
        } else {
            Log.d("MPC", recordedFolder.getAbsolutePath() + " exists");
        }

        if (!recordedKitFolder.exists()) {
            if (recordedKitFolder.mkdirs()) {
                Log.d("MPC", "create folder: " + recordedKitFolder.getAbsolutePath());
            }
        } else {
            Log.d("MPC", recordedKitFolder.getAbsolutePath() + " exists");
        }
    }

    /**
     * Builds the recorded sound's file path from the folder and the recorded_sound string
     * resource. It needs init to have run, since recordedKitFolder and mContext are both set
     * there.
     */
    public static String getRecordedSoundPath() {
        return recordedKitFolder.getAbsolutePath() + File.separator + mContext.getString(R.string.recorded_sound);
    }
}
