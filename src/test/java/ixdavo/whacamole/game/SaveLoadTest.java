/*
 * Writes a "players" record by hand, starts the app, and checks that every field was loaded into
 * SaveData, PlayScene, Config and Shop. It also opens the loaded world 1 to show the unlock takes
 * effect. It then changes gold, unlocks world 2 and clears the hard card. The exit dialog's
 * confirm must write those changes back and kill the process. The byte layout written and read
 * here is two ints, a UTF name, 84 flags, 85 ints, total gold, eight shorts and one boolean.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** The "players" record is loaded at start and written by the exit dialog's confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLoadTest {
	@Test
	public void recordSurvivesRestart() throws Exception {
		File record = new File(RuntimeEnvironment.getApplication().getFilesDir(), "players");
		// the record as a previous run left it: one profile, worlds 0 and 1 open, the hard card
		DataOutputStream out = new DataOutputStream(new FileOutputStream(record));
		out.writeInt(1);
		out.writeInt(0);
		out.writeUTF("p");
		for (int i = 0; i < 84; i++) {
			// flag(i, 2) sets worlds 0 and 1 as unlocked, plus the cleared levels described on
			// flag.
			out.writeBoolean(flag(i, 2));
		}
		for (int i = 0; i < 85; i++) {
			// Int 23 (world 1 times 20 plus level 3) holds a best of 2. Ints 80 to 84 hold 1 to 5,
			// read back as the item counts.
			out.writeInt(i == 20 + 3 ? 2 : i >= 80 ? i - 79 : 0);
		}
		out.writeInt(777);
		for (int i = 0; i < 8; i++) {
			// Read back as the Config values; index 7 is checked.
			out.writeShort(9);
		}
		// The hard card flag.
		out.writeBoolean(true);
		out.close();

		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 30000));
		SaveData profile = SaveData.getCurrent();
		assertTrue(profile.isUnlocked(1) && !profile.isUnlocked(2));
		assertTrue(profile.getCleared(1)[3]);
		assertEquals(2, profile.getBestScore(1, 3));
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5 }, profile.getCoins());
		assertEquals(777, profile.getTotalScore());
		assertEquals(777, PlayScene.starCount);
		assertEquals(9, org.aldatro.config.Config.values[7]);
		assertTrue(Shop.hardCardBought);
		// the loaded world 1 opens its level grid
		Host.step("tap 240 465");
		assertTrue(Host.until("LevelSelectScene2", 20000));
		// One drag left moves to world page 1. The loop polls until scrollOffset settles at -350,
		// for at most 200 waits of 50 ms.
		Host.step("drag 400 400 100 400");
		LevelSelectScene2 worlds = (LevelSelectScene2) Engine.getInstance().getCurrentScene();
		for (int i = 0; i < 200 && worlds.scrollOffset != -350; i++) {
			Host.step("wait 50");
		}
		Host.step("tap 240 720");
		assertTrue(Host.until("LevelSelectScreen", 20000));
		assertEquals(1, LevelSelectScreen.selectedWorld);

		// Changed after loading, so the saved file can only match if the exit writes the current
		// state.
		profile.setTotalScore(1500);
		// Turns on flag 2, so the flags must now match flag(i, 3).
		profile.unlockLevel(2);
		Shop.hardCardBought = false;
		// The back key opens the exit dialog, and its ok saves the record and kills the process.
		Host.step("key back");
		Host.step("dialog ok");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		DataInputStream in = new DataInputStream(new FileInputStream(record));
		assertEquals(1, in.readInt());
		assertEquals(0, in.readInt());
		assertEquals("p", in.readUTF());
		for (int i = 0; i < 84; i++) {
			assertEquals("flag " + i, flag(i, 3), in.readBoolean());
		}
		for (int i = 0; i < 85; i++) {
			// The level ints and item counts are written back unchanged.
			assertEquals("int " + i, i == 20 + 3 ? 2 : i >= 80 ? i - 79 : 0, in.readInt());
		}
		assertEquals(1500, in.readInt());
		for (int i = 0; i < 8; i++) {
			assertEquals(9, in.readShort());
		}
		assertFalse(in.readBoolean());
		// Nothing may follow the hard card flag.
		assertEquals(-1, in.read());
		in.close();
	}

	/** Worlds below open are unlocked; level 1 of each world and world 1 level 4 are cleared. */
	static boolean flag(int i, int open) {
		return i < open || i >= 4 && (i - 4) % 20 == 0 || i == 4 + 20 + 3;
	}
}
