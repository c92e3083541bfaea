/*
 * Holds one drum kit: its name, selection flag, raw data and file arrays, and three ordered lists
 * of Sound entries for the left, middle and right groups. getKitPaths flattens those lists into
 * one path array in left, middle, right order. The list getters return the live lists, so callers
 * that add to them change the kit.
 */
package com.ixreto.beatcreator;

import com.ixreto.beatcreator.CustomKit.Sound;

import java.util.ArrayList;
import java.util.List;

public class Kit {
    private String mName;
    private long[] mKitData;
    private String[] mKitFiles;
    /**
     * Read by KitListViewAdapter to choose the color of the kit's name.
     */
    private boolean mSelected;
    private List<Sound> mLeftSoundFiles = new ArrayList<>();
    private List<Sound> mMiddleSoundFile = new ArrayList<>();
    private List<Sound> mRightSoundFiles = new ArrayList<>();
    private boolean[] mMiddleLoopEnables = new boolean[9];

    public Kit(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setKitData(long[] kitData) {
        mKitData = kitData;
    }

    public long[] getKitData() {
        return mKitData;
    }

    public String[] getKitPaths() {
        // Fixed at 15 slots. Slots past the total sound count stay null, and more than 15 sounds
        // in all throws ArrayIndexOutOfBoundsException.
        String[] paths = new String[15];
        int index = 0;

        // Example: 6 left, 3 middle and 6 right sounds fill indexes 0-5, 6-8 and 9-14
        // respectively.
        for (int i = 0; i != mLeftSoundFiles.size(); i++) {
            paths[index] = mLeftSoundFiles.get(i).getPath();
            index++;
        }
        for (int i = 0; i != mMiddleSoundFile.size(); i++) {
            paths[index] = mMiddleSoundFile.get(i).getPath();
            index++;
        }
        for (int i = 0; i != mRightSoundFiles.size(); i++) {
            paths[index] = mRightSoundFiles.get(i).getPath();
            index++;
        }

        return paths;
    }

    public void addLeftSound(Sound s) {
        mLeftSoundFiles.add(s);
    }

    public List<Sound> getLeftSoundList() {
        return mLeftSoundFiles;
    }

    public void addMiddleSound(Sound s) {
        mMiddleSoundFile.add(s);
    }

    public List<Sound> getMiddleSoundList() {
        return mMiddleSoundFile;
    }

    public void addRightSound(Sound s) {
        mRightSoundFiles.add(s);
    }

    public List<Sound> getRightSoundList() {
        return mRightSoundFiles;
    }

    public void setKitFiles(String[] files) {
        mKitFiles = files;
    }

    public String[] getKitFiles() {
        return mKitFiles;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean getSelected() {
        return mSelected;
    }
}
