/*
 * Describes one recorded mix: a local file, a server entry with a download link, or both, plus its
 * playback state for list display. resetCloudVariables clears the cloud fields (server flag,
 * links, object id). The local file, name, creator and duration stay.
 */
package com.ixreto.beatcreator;

import java.io.File;
import java.util.Date;

public class Mix {
    private File mFile;
    private String mName;
    private String mCreatorName;
    private Date mCreatedDate;
    private boolean mPlay;
    private boolean mExistOnServer;
    private String mDownloadLink;
    private String mShareLink;
    private String mObjectId;
    private float mDuration;

    /**
     * Local mix: the name is the file name including its extension, e.g. "beat.mp3";
     * MixListViewAdapter strips ".mp3" for display.
     */
    public Mix(File file) {
        mFile = file;
        mName = mFile.getName();
        mPlay = false;
    }

    /**
     * The remote-only constructors leave mFile null. doesExistOnDevice then returns false, and
     * getFullPath cannot be used until setFile is called.
     */
    public Mix(String mixName, String link) {
        mName = mixName;
        mDownloadLink = link;
    }

    public Mix(String mixCreatorName, String mixName, String link) {
        mCreatorName = mixCreatorName;
        mName = mixName;
        mDownloadLink = link;
    }

    public Mix(String mixCreatorName, String mixName, String link, String objectId) {
        mCreatorName = mixCreatorName;
        mName = mixName;
        mDownloadLink = link;
        mObjectId = objectId;
    }

    /**
     * Unlike the File-only constructor, this one leaves mName unset.
     */
    public Mix(File file, Date createdDate) {
        mFile = file;
        mCreatedDate = createdDate;
        mPlay = false;
    }

    public String getFullPath() {
        return mFile.getAbsolutePath();
    }

    public boolean isPlaying() {
        return mPlay;
    }

    public void setPlay(boolean play) {
        mPlay = play;
    }

    public boolean doesExistOnServer() {
        return mExistOnServer;
    }

    /**
     * Only checks whether a File was attached, not whether it is still on disk.
     */
    public boolean doesExistOnDevice() {
        if (mFile == null) {
            return false;
        } else {
            return true;
        }
    }

    public void setExistOnSever(boolean exist) {
        mExistOnServer = exist;
    }

    public void setCreatorName(String creatorName) {
        mCreatorName = creatorName;
    }

    public String getCreatorName() {
        return mCreatorName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setDownloadLink(String link) {
        mDownloadLink = link;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public void setObjectId(String id) {
        mObjectId = id;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setShareLink(String link) {
        mShareLink = link;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public float getDuration() {
        return mDuration;
    }

    public void setDuration(float duration) {
        mDuration = duration;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Afterwards doesExistOnServer returns false, and the links and object id are null.
     */
    public void resetCloudVariables() {
        mExistOnServer = false;
        mShareLink = null;
        mObjectId = null;
        mDownloadLink = null;
    }
}
