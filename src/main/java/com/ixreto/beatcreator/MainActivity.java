/*
 * Builds the launcher screen from folders on storage: onCreate reads each kit folder into a Kit
 * and each recorded file into a Mix, then hands both lists to their adapters, whose row buttons
 * carry a list position as the view tag. Picking a kit rebuilds the three pad columns and a fresh
 * SoundPool, and the pad listeners capture sound ids from that pool, so mSoundPool and the
 * listeners always come from the same layoutPads call. Mix rows play, delete or share through one
 * SharedMixPlayer. Each Mix's playing flag tells stopMix which mix to stop and tells the adapter
 * which icon to draw.
 */
package com.ixreto.beatcreator;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreto.beatcreator.CustomKit.Sound;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher screen: kit list, the selected kit's pads, recorded mixes and the banner.
 */
public class MainActivity extends Activity {
    /**
     * Filled once by loadKits and shared with the kit adapter, so the selected flags set on these
     * kits are what the list draws.
     */
    private List<Kit> mKits = new ArrayList<>();
    /**
     * Backs the mix adapter, and row tags index into it, so it has to stay in the adapter's order.
     */
    private List<Mix> mMixes = new ArrayList<>();
    private KitListViewAdapter mKitAdapter;
    private MixListViewAdapter mMixAdapter;
    /**
     * One player serves every mix, so only one mix sounds at a time; each Mix's playing flag
     * records which one.
     */
    private SharedMixPlayer mMixPlayer = new SharedMixPlayer();
    /**
     * Replaced on each kit selection and released in onDestroy; it is package-visible, and
     * MainActivityTest reads its playbacks.
     */
    SoundPool mSoundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Index 0 is the first drawable WallpaperManager.init loaded; that list is filled only by
        // init.
        findViewById(R.id.main_layout).setBackground(WallpaperManager.getWallpaper(0));

        AdsManager.init(this);
        AppRateManager.init(this);

        loadKits();
        // The adapter has to exist before selectKit, which calls notifyDataSetChanged on it.
        mKitAdapter = new KitListViewAdapter(this, R.layout.kit_selection_button_layout, mKits);
        mKitAdapter.setKitButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's tag is read as the kit's position in mKits.
                selectKit((Integer) v.getTag());
                AdsManager.showInterstitialAds();
            }
        });
        ((ListView) findViewById(R.id.kit_list)).setAdapter(mKitAdapter);
        // Skipped when there are no kit folders, because selectKit reads mKits.get(position).
        if (!mKits.isEmpty()) {
            selectKit(0);
        }

        loadMixes();
        mMixAdapter = new MixListViewAdapter(this, R.layout.mix_layout_item, mMixes);
        mMixAdapter.setPlayButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read when the click happens and used as a position in mMixes.
                playMix(mMixes.get((Integer) v.getTag()));
            }
        });
        mMixAdapter.setDeleteButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMix(mMixes.get((Integer) v.getTag()));
            }
        });
        mMixAdapter.setShareMixButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMix(mMixes.get((Integer) v.getTag()));
            }
        });
        ((ListView) findViewById(R.id.mix_list)).setAdapter(mMixAdapter);
    }

    @Override
    protected void onDestroy() {
        // Stops any playing mix and frees the pad sounds; the pool is still null if no kit was
        // ever selected.
        stopMix();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        super.onDestroy();
    }

    /**
     * Each sub-folder of the kit folder is a kit; the files in its left, middle and right folders
     * are its sounds, by name.
     */
    private void loadKits() {
        File[] folders = PathManager.kitFolder.listFiles();
        // Sorting by File order makes the kit list follow folder names, so folders a and b put a
        // at position 0, which is the kit selected at start.
        Arrays.sort(folders);
        for (File folder : folders) {
            // Plain files in the kit folder are skipped.
            if (folder.isDirectory()) {
                Kit kit = new Kit(folder.getName());
                // A missing side folder leaves that list empty, as addSounds shows.
                addSounds(new File(folder, "left"), kit.getLeftSoundList());
                addSounds(new File(folder, "middle"), kit.getMiddleSoundList());
                addSounds(new File(folder, "right"), kit.getRightSoundList());
                mKits.add(kit);
            }
        }
    }

    /**
     * Appends the absolute path of each entry in folder, in sorted order, so 2.wav and 1.wav give
     * 1.wav first. listFiles returns null for a missing folder, and then nothing is added.
     */
    private static void addSounds(File folder, List<Sound> sounds) {
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                sounds.add(new Sound(file.getAbsolutePath()));
            }
        }
    }

    private void selectKit(int position) {
        // Sets every other kit's flag to false so exactly one kit is selected, then redraws the
        // list and rebuilds the pads.
        for (int i = 0; i != mKits.size(); i++) {
            mKits.get(i).setSelected(i == position);
        }
        mKitAdapter.notifyDataSetChanged();
        layoutPads(mKits.get(position));
    }

    /**
     * One pad per sound, left sounds in the left column and so on. Middle pads loop until their
     * stop button is tapped.
     */
    private void layoutPads(Kit kit) {
        // Sound ids from load belong only to the pool that loaded them, so the old pool is
        // released and every pad reloads into the new one.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        // Up to 15 streams can play at once on the music stream; the last argument is the quality
        // value, 0.
        mSoundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        LinearLayout[] columns = {(LinearLayout) findViewById(R.id.left_pads),
                (LinearLayout) findViewById(R.id.middle_pads), (LinearLayout) findViewById(R.id.right_pads)};
        for (LinearLayout column : columns) {
            // Clears the previous kit's pads so the columns hold only this kit's pads.
            column.removeAllViews();
        }

        // getKitPaths lists left sounds first, then middle, then right, so index ranges pick the
        // column. With 2 left, 1 middle and 1 right, leftEnd is 2 and middleEnd is 3: indices 0
        // and 1 go left, 2 goes middle, 3 goes right, and null slots are skipped.
        int leftEnd = kit.getLeftSoundList().size();
        int middleEnd = leftEnd + kit.getMiddleSoundList().size();
        String[] paths = kit.getKitPaths();
        for (int i = 0; i != paths.length; i++) {
            if (paths[i] == null) {
                continue;
            }
            LinearLayout column = columns[i < leftEnd ? 0 : i < middleEnd ? 1 : 2];
            ImageView pad = new ImageView(this);
            column.addView(pad);
            KitButton kitButton;
            // Each middle pad gets a stop icon added right after it in the column and is marked as
            // looping.
            if (column == columns[1]) {
                ImageView stop = new ImageView(this);
                stop.setImageResource(R.drawable.ic_stop_black_24dp);
                column.addView(stop);
                kitButton = new KitButton(pad, stop);
                kitButton.setHasLoop(true);
            } else {
                kitButton = new KitButton(pad);
            }
            kitButton.setButtonDrawables(getResources().getDrawable(R.drawable.pad_idle),
                    getResources().getDrawable(R.drawable.pad_pressed));
            // load returns the id that play needs, and the listeners capture it.
            setPadListeners(kitButton, mSoundPool.load(paths[i], 1));
        }
    }

    private void setPadListeners(final KitButton kitButton, final int soundId) {
        kitButton.setButtonOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The isPressed check keeps a held or looping pad from starting a second stream.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !kitButton.isPressed()) {
                    // SoundPool plays endlessly for loop -1 and once for 0, and only pads with a
                    // stop button loop.
                    int loop = kitButton.getStopButton() != null ? -1 : 0;
                    int streamId = mSoundPool.play(soundId, 1, 1, 1, loop, 1);
                    if (kitButton.getStopButton() != null) {
                        // The stream id is stored in the stop button's tag so its click stops this
                        // exact stream.
                        kitButton.getStopButton().setTag(streamId);
                    }
                    kitButton.setPressed(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP && kitButton.getStopButton() == null) {
                    kitButton.setPressed(false);
                }
                // Returning true consumes ACTION_DOWN, which lets this listener receive the later
                // ACTION_UP.
                return true;
            }
        });
        kitButton.setStopButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stream id that was stored on touch down.
                mSoundPool.stop((Integer) v.getTag());
                kitButton.setPressed(false);
            }
        });
    }

    private void loadMixes() {
        // Each entry in the recorded folder becomes a mix, in sorted order.
        File[] files = PathManager.recordedFolder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            mMixes.add(new Mix(file));
        }
    }

    /**
     * Stops whichever mix plays; plays the given one unless it was the one playing.
     */
    private void playMix(Mix mix) {
        // Read before stopMix, which clears the flag; without this, a tap on the playing mix would
        // restart it instead of stopping it. If A is playing, a tap on A gives play false, so A
        // stops and nothing starts. A tap on B gives play true, so A stops and B starts.
        boolean play = !mix.isPlaying();
        stopMix();
        if (play) {
            try {
                mMixPlayer.playAudio(mix.getFullPath());
                mix.setPlay(true);
            } catch (Exception e) {
                Toast.makeText(this, R.string.cannot_play_mix, Toast.LENGTH_SHORT).show();
            }
        }
        // Redraws the rows so their icons follow the flags.
        mMixAdapter.notifyDataSetChanged();
    }

    private void stopMix() {
        // Checks each mix because the flags, not the player, record which mix is playing;
        // stopAudio runs once for each flagged mix.
        for (Mix mix : mMixes) {
            if (mix.isPlaying()) {
                mMixPlayer.stopAudio();
                mix.setPlay(false);
            }
        }
    }

    /**
     * Asks before deleting. Only the positive button gets a callback, so cancelling leaves the
     * file, the list and playback alone.
     */
    private void deleteMix(final Mix mix) {
        AlertDialogSetting setting = new AlertDialogSetting();
        setting.title = mix.getName();
        setting.positiveButtonText = getString(R.string.delete);
        setting.negativeButtonText = getString(R.string.cancel);
        setting.positiveButtonCallback = new Runnable() {
            @Override
            public void run() {
                // Stops the shared player first so it is not left playing a file that is about to
                // be deleted.
                if (mix.isPlaying()) {
                    stopMix();
                }
                mix.getFile().delete();
                mMixAdapter.remove(mix);
            }
        };
        AlertDialogFactory.createDialog(this, setting).show();
    }

    private void shareMix(Mix mix) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // The authority has to match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mix.getFile()));
        // Lets the app picked in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_mix)));
    }
}
