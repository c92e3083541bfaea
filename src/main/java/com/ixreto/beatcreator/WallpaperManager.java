/*
 * Caches background drawables decoded from the asset folder PathManager.mBackgroundPath, in the
 * order AssetManager lists them, and getWallpaper returns them by index from the static list that
 * init fills.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the backgrounds shipped in assets under PathManager.mBackgroundPath.
 */
public class WallpaperManager {
    private static List<Drawable> mWallpapers = new ArrayList<>();

    public static void init(Context context) {
        // Cleared first so a second init does not append duplicates.
        mWallpapers.clear();
        try {
            for (String name : context.getAssets().list(PathManager.mBackgroundPath)) {
                InputStream in = context.getAssets().open(PathManager.mBackgroundPath + File.separator + name);
                mWallpapers.add(Drawable.createFromStream(in, name));
                in.close();
            }
        } catch (IOException e) {
            Log.d("MPC", "no backgrounds: " + e);
        }
    }

    public static Drawable getWallpaper(int index) {
        return mWallpapers.get(index);
    }
}
