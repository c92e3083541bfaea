/*
 * Plays one audio file at a time on a looping MediaPlayer and can pause and resume it at a
 * remembered position. playAudio releases any previous player and prepares a new one
 * synchronously, so the call blocks until the source is ready and throws if the path cannot be
 * opened. After stopAudio releases the player, playAudio or initPlayer makes a new one before
 * further use.
 */
package com.ixreto.beatcreator;

import android.media.MediaPlayer;
import android.util.Log;

public class SharedMixPlayer {
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private String mAudioPath;
    private boolean mPause;
    private int mPlaybackPosition;

    SharedMixPlayer() {
    }

    public void initPlayer() {
        mMediaPlayer = new MediaPlayer();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mPause;
    }

    public void playAudio(String path) throws Exception {
        killMediaPlayer();
        mMediaPlayer = new MediaPlayer();
        Log.d("MPC", "data source: " + path);

        mMediaPlayer.setDataSource(path);
        mMediaPlayer.prepare();
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    public void pauseAudio() {
        // Saving the position lets unpauseAudio seek back to it before restarting.
        mPlaybackPosition = mMediaPlayer.getCurrentPosition();
        mMediaPlayer.pause();
        mPause = true;
    }

    public void unpauseAudio() {
        mPause = false;
        mMediaPlayer.seekTo(mPlaybackPosition);
        mMediaPlayer.start();
    }

    public void stopAudio() {
        mPause = false;
        mPlaybackPosition = 0;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        killMediaPlayer();
    }

    private void killMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                mPause = false;
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
