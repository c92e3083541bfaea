/*
 * Drives MainActivity under Robolectric. Each test creates files in the kit or recorded folders,
 * starts the activity, then acts on freshly built list rows and pads and checks views, SoundPool
 * playbacks, MediaPlayer states, dialogs and intents. Files have to exist before start, because
 * onCreate is the only place the kit and mix lists are read. start registers a create listener so
 * each MediaPlayer the app makes lands in mPlayers, and tests take the last one as the player just
 * started.
 */
package com.ixreto.beatcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app does, each run from the launcher as the host starts it. Kits and mixes are made
 * in the folders that MainApplication has PathManager create, before MainActivity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity mActivity;
    /**
     * Kept in creation order, so the last entry is the newest player.
     */
    private List<MediaPlayer> mPlayers = new ArrayList<>();

    /**
     * The rate library keeps one AppRate per process, while the host starts a new app per test.
     */
    @Before
    public void forgetTheLastAppsRatePrompt() throws Exception {
        // Clearing the private static field drops the instance kept from an earlier test.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private static File touch(File folder, String name) throws IOException {
        // Creates any missing folders, then an empty file, which is enough for the activity to
        // list it.
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    private static File playableMix(String name) throws IOException {
        File file = touch(PathManager.recordedFolder, name);
        // Registers a 1000 ms duration and a zero preparation delay for this path so the shadowed
        // MediaPlayer can play it; a file with no registered info, such as broken.mp3 below, fails
        // to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private void start() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
        mActivity = Robolectric.setupActivity(MainActivity.class);
    }

    private View row(int listId, int position) {
        ListView list = mActivity.findViewById(listId);
        // Builds the row again from the adapter, so it shows the data as it is now, after any
        // notifyDataSetChanged.
        return list.getAdapter().getView(position, null, list);
    }

    private void click(int listId, int position, int buttonId) {
        row(listId, position).findViewById(buttonId).performClick();
        // Runs tasks posted by the click, such as dialog changes, before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int kitNameColor(int position) {
        return ((TextView) row(R.id.kit_list, position).findViewById(R.id.kit_name_text)).getCurrentTextColor();
    }

    private int playIcon(int position) {
        ImageButton play = row(R.id.mix_list, position).findViewById(R.id.play_mix_item_btn);
        // Compares the resource the icon was created from, because the drawable instances differ
        // on each row build.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private static void touchPad(View pad, int action) {
        // Down time, event time, x, y and meta state are all 0; only the action matters to the pad
        // listener.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void startMakesTheFoldersAndShowsTheFirstWallpaper() {
        start();
        // Kit and recorded-sound folders are expected under the app's files directory, and
        // recorded mixes under external storage.
        assertTrue(PathManager.kitFolder.isDirectory());
        assertTrue(PathManager.kitFolder.getPath().startsWith(mActivity.getFilesDir().getPath()));
        assertTrue(PathManager.kitFolder.getPath().endsWith("MPC/KIT"));
        assertTrue(PathManager.recordedKitFolder.isDirectory());
        assertTrue(PathManager.recordedKitFolder.getPath().endsWith("MPC/recorded_sound"));
        assertTrue(PathManager.recordedFolder.isDirectory());
        assertTrue(PathManager.recordedFolder.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(PathManager.recordedFolder.getPath().endsWith("MPC/recorded_mix"));
        // The background has to be the same drawable object cached at index 0.
        assertSame(WallpaperManager.getWallpaper(0), mActivity.findViewById(R.id.main_layout).getBackground());
    }

    @Test
    public void choosingAKitShowsALoadedInterstitialOnlyAndClosingItLoadsTheNext() throws IOException {
        touch(new File(PathManager.kitFolder, "808/left"), "kick.wav");
        start();
        // InterstitialAd.show opens a dialog and clears the loaded flag.
        click(R.id.kit_list, 0, R.id.kit_btn);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(AdsManager.mInterstitialAd.isLoaded());

        // With no ad loaded, the second tap opens no dialog, so the count of shown dialogs stays
        // 1.
        click(R.id.kit_list, 0, R.id.kit_btn);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Dismissing the dialog calls onAdClosed, and after that a new ad is expected to be
        // loaded.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsManager.mInterstitialAd.isLoaded());
    }

    @Test
    public void ratePromptShowsOnceTheInstallDaysAndLaunchTimesAreMet() {
        start();
        // An install date 1 ms after the epoch meets any day threshold, which leaves the launch
        // count as the only condition.
        mActivity.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", 1).commit();
        int launchTimes = mActivity.getResources().getInteger(R.integer.launch_times);
        // Together with the first start, this loop brings launches to launch_times minus 1. With a
        // value of 3 it runs once, for 2 launches, and the next start is the third, which shows
        // the prompt.
        for (int i = 2; i < launchTimes; i++) {
            start();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void kitsAreTheKitFoldersAndTappingOneSelectsOnlyIt() throws IOException {
        touch(new File(PathManager.kitFolder, "a/left"), "kick.wav");
        // Created as 2.wav and then 1.wav so the check below can confirm the sorted order, with
        // 1.wav first.
        touch(new File(PathManager.kitFolder, "b/right"), "2.wav");
        touch(new File(PathManager.kitFolder, "b/right"), "1.wav");
        start();
        ViewGroup lefts = mActivity.findViewById(R.id.left_pads);
        ViewGroup rights = mActivity.findViewById(R.id.right_pads);
        int selected = mActivity.getResources().getColor(R.color.selected_kit_color);
        int gray = mActivity.getResources().getColor(R.color.text_gray);
        assertEquals("a", ((TextView) row(R.id.kit_list, 0).findViewById(R.id.kit_name_text)).getText().toString());
        // Kit a sorts first and is selected at start.
        assertEquals(selected, kitNameColor(0));
        assertEquals(gray, kitNameColor(1));
        assertEquals(1, lefts.getChildCount());

        click(R.id.kit_list, 1, R.id.kit_btn);
        assertEquals(gray, kitNameColor(0));
        assertEquals(selected, kitNameColor(1));
        // Selecting b rebuilds the pads: a's left pad goes away and b's two right pads appear.
        assertEquals(0, lefts.getChildCount());
        assertEquals(2, rights.getChildCount());
        Kit kit = (Kit) ((ListView) mActivity.findViewById(R.id.kit_list)).getAdapter().getItem(1);
        assertTrue(kit.getRightSoundList().get(0).getPath().endsWith("right/1.wav"));
    }

    @Test
    public void padsPlayWhileHeldAndMiddlePadsLoopUntilTheirStopButton() throws IOException {
        File kick = touch(new File(PathManager.kitFolder, "808/left"), "kick.wav");
        File loop = touch(new File(PathManager.kitFolder, "808/middle"), "loop.wav");
        start();
        ViewGroup lefts = mActivity.findViewById(R.id.left_pads);
        ViewGroup middles = mActivity.findViewById(R.id.middle_pads);
        assertEquals(1, lefts.getChildCount());

        ImageView pad = (ImageView) lefts.getChildAt(0);
        Object idle = pad.getDrawable();
        touchPad(pad, MotionEvent.ACTION_DOWN);
        assertNotSame(idle, pad.getDrawable());
        // A left pad plays once, with loop 0.
        assertEquals(0, shadowOf(mActivity.mSoundPool).getPathPlaybacks(kick.getAbsolutePath()).get(0).loop);
        touchPad(pad, MotionEvent.ACTION_UP);
        assertSame(idle, pad.getDrawable());

        ImageView loopPad = (ImageView) middles.getChildAt(0);
        // A middle column holds each pad followed by its stop icon, so child 1 is the first pad's
        // stop button.
        View stop = middles.getChildAt(1);
        idle = loopPad.getDrawable();
        assertEquals(View.GONE, stop.getVisibility());
        touchPad(loopPad, MotionEvent.ACTION_DOWN);
        // Lifting the finger leaves a looping pad pressed, with loop -1 and its stop button shown.
        touchPad(loopPad, MotionEvent.ACTION_UP);
        assertEquals(-1, shadowOf(mActivity.mSoundPool).getPathPlaybacks(loop.getAbsolutePath()).get(0).loop);
        assertNotSame(idle, loopPad.getDrawable());
        assertEquals(View.VISIBLE, stop.getVisibility());

        // The stop click ends the stream, restores the idle drawable and hides the stop button
        // again.
        stop.performClick();
        assertSame(idle, loopPad.getDrawable());
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void mixesPlayOneAtATimeAndStopOnASecondTap() throws IOException {
        playableMix("beat1.mp3");
        playableMix("beat2.mp3");
        start();
        // Row names leave out the file extension.
        assertEquals("beat1", ((TextView) row(R.id.mix_list, 0).findViewById(R.id.mix_name_text)).getText().toString());

        click(R.id.mix_list, 0, R.id.play_mix_item_btn);
        MediaPlayer first = mPlayers.get(mPlayers.size() - 1);
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        assertEquals(R.drawable.ic_stop_black_24dp, playIcon(0));

        click(R.id.mix_list, 1, R.id.play_mix_item_btn);
        // END is the state after release, so starting the second mix released the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(0));
        assertEquals(R.drawable.ic_stop_black_24dp, playIcon(1));

        // A second tap on the playing mix stops it without starting another.
        click(R.id.mix_list, 1, R.id.play_mix_item_btn);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mPlayers.get(mPlayers.size() - 1)).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(1));
    }

    @Test
    public void aMixThatCannotPlayStaysStoppedWithAMessage() throws IOException {
        // No media info is registered for this file, so playing it fails.
        touch(PathManager.recordedFolder, "broken.mp3");
        start();
        click(R.id.mix_list, 0, R.id.play_mix_item_btn);
        assertEquals(mActivity.getString(R.string.cannot_play_mix), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, playIcon(0));
    }

    @Test
    public void deleteKeepsTheMixWhenCancelledAndStopsAndRemovesItWhenConfirmed() throws IOException {
        File mix = playableMix("beat1.mp3");
        start();
        ListView list = mActivity.findViewById(R.id.mix_list);
        click(R.id.mix_list, 0, R.id.play_mix_item_btn);
        MediaPlayer player = mPlayers.get(mPlayers.size() - 1);

        click(R.id.mix_list, 0, R.id.delete_mix_item_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the file, the row and playback as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(mix.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(player.isPlaying());

        click(R.id.mix_list, 0, R.id.delete_mix_item_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mix.exists());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void shareStartsAChooserHoldingTheMixFile() throws IOException {
        touch(PathManager.recordedFolder, "beat1.mp3");
        start();
        click(R.id.mix_list, 0, R.id.share_mix_item_btn);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The content URI ends with the file name.
        assertEquals("beat1.mp3", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
