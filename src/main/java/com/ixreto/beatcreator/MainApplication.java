/*
 * Sets up PathManager's paths and folders, then WallpaperManager, when the process starts and
 * before any activity is created.
 */
package com.ixreto.beatcreator;

import android.app.Application;
import android.util.Log;

public class MainApplication extends Application {

    public void onCreate() {
        super.onCreate();
        PathManager.init(this);
        WallpaperManager.init(this);
        Log.d("MainApplication","init stuff");
    }

}
