package com.ixreto.beatcreator;

/**
 * Holds the Sound type that Kit keeps in its left, middle and right lists.
 */
public class CustomKit {

    /**
     * One sound file of a kit, by its path.
     */
    public static class Sound {
        private String mPath;

        public Sound(String path) {
            mPath = path;
        }

        public String getPath() {
            return mPath;
        }
    }
}
