/*
 * Plain JUnit checks on Kit and Mix with no Android runtime: how getKitPaths orders sounds, how a
 * Mix's device and server state follow from its constructor, and what resetCloudVariables clears.
 */
package com.ixreto.beatcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixreto.beatcreator.CustomKit.Sound;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class ModelTest {

    @Test
    public void kitPathsRunLeftThenMiddleThenRightWithTheRestNull() {
        Kit kit = new Kit("808");
        // Sounds are added out of order across sides, so the expected array shows grouping by
        // side, while l1 coming before l2 shows that insertion order is kept within a side.
        kit.addRightSound(new Sound("r1"));
        kit.addLeftSound(new Sound("l1"));
        kit.addMiddleSound(new Sound("m1"));
        kit.addLeftSound(new Sound("l2"));
        String[] paths = kit.getKitPaths();
        // The array has 15 slots whatever the number of sounds; here the 11 unused slots are null.
        assertEquals(15, paths.length);
        assertArrayEquals(new String[]{"l1", "l2", "m1", "r1"}, Arrays.copyOf(paths, 4));
        assertNull(paths[4]);
        assertNull(paths[14]);
    }

    @Test
    public void aFileMixIsOnTheDeviceAndAServerMixIsNot() {
        Mix local = new Mix(new File("beat1.mp3"));
        assertTrue(local.doesExistOnDevice());
        assertEquals("beat1.mp3", local.getName());
        // A mix built from a creator, name, link and id, with no file, is not on the device.
        assertFalse(new Mix("dj", "beat2", "link", "id").doesExistOnDevice());
    }

    @Test
    public void resetCloudVariablesClearsOnlyTheServerSide() {
        File file = new File("beat1.mp3");
        Mix mix = new Mix("dj", "beat1", "link", "id");
        mix.setFile(file);
        mix.setExistOnSever(true);
        mix.setShareLink("share");
        // Afterwards only the file, name and creator remain; the server flag, download link, share
        // link and object id are cleared.
        mix.resetCloudVariables();
        assertFalse(mix.doesExistOnServer());
        assertNull(mix.getDownloadLink());
        assertNull(mix.getShareLink());
        assertNull(mix.getObjectId());
        assertSame(file, mix.getFile());
        assertEquals("beat1", mix.getName());
        assertEquals("dj", mix.getCreatorName());
    }
}
