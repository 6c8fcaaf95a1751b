/*
 * Starts the game over a players record that holds only two ints. Every 50 ms step it samples two
 * pixels of Host's display to find the first frame of each splash logo. Once MainMenu is current,
 * it checks that a fresh profile replaced the unreadable record, that twelve sound ids play, and
 * the volume applied to one of them. It also checks that the world-select and score scenes exist
 * and that the menu music loops.
 */
package ixdavo.whacamole.appydmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.SoundPool;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import ixdavo.whacamole.game.GameApp;
import ixdavo.whacamole.game.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Splash with logo 1 then logo 2, loading, main menu with its music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void splashThenLoadingThenMenu() throws Exception {
		// a damaged record: the profile count and index, then nothing
		DataOutputStream record = new DataOutputStream(new FileOutputStream(
				new File(RuntimeEnvironment.getApplication().getFilesDir(), "players")));
		// DataOutputStream writes each int as four big-endian bytes, so the file is eight bytes
		// long. It is written before start so the game's first load reads it.
		record.writeInt(1);
		record.writeInt(0);
		record.close();
		Host.start(DiamondActivity.class);
		int frame = 0, logo1 = -1, logo2 = -1;
		// Allows at most 600 polls of 50 ms, about 30 s. frame is incremented before the body
		// runs, so recorded frames start at 1.
		while (!Host.scene().equals("MainMenu") && frame++ < 600) {
			Host.step("wait 50");
			int corner, logo;
			synchronized (Host.display) {
				corner = Host.display.getPixel(5, 5);
				logo = Host.display.getPixel(100, 340);
			}
			// logo 1 is red on white; logo 2 is yellow on dark blue
			if (logo1 < 0 && corner == Color.WHITE && Color.red(logo) > 120 && Color.green(logo) < 80) {
				logo1 = frame;
			}
			if (logo2 < 0 && Color.blue(corner) - Color.red(corner) > 20 && Color.red(logo) - Color.blue(logo) > 40) {
				logo2 = frame;
			}
		}
		assertEquals("MainMenu", Host.scene());
		// logo1 > 0 proves logo 1 was seen, and logo2 > logo1 proves logo 2 came later.
		assertTrue("logo 1 " + logo1 + " then logo 2 " + logo2, logo1 > 0 && logo2 > logo1);
		// the record could not be read: a new profile; sounds and menu scenes ready; menu music on
		SaveData profile = SaveData.getCurrent();
		assertTrue(profile.isUnlocked(0) && !profile.isUnlocked(1) && profile.getCleared(0)[0]);
		assertEquals(0, profile.getTotalScore());
		// Plays ids 0 to 11 so that the pool records playbacks, including the one for R.raw.miss
		// read below.
		for (int id = 0; id < 12; id++) {
			GameApp.soundManager.play(id);
		}
		// at volume step 2 of 6 a sound plays at a third of full volume
		Field pool = GameApp.soundManager.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		// get(0) is the first recorded playback of R.raw.miss; its left volume must be within 0.01
		// of 1/3.
		assertEquals(1 / 3f, shadowOf((SoundPool) pool.get(GameApp.soundManager))
				.getResourcePlaybacks(R.raw.miss).get(0).leftVolume, 0.01f);
		assertNotNull(GameApp.worldSelectScene);
		assertNotNull(GameApp.scoreScene);
		assertTrue(GameApp.menuMusic.isPlaying() && GameApp.menuMusic.isLooping());
	}
}
