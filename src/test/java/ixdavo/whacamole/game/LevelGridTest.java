/*
 * Seeds world 0 with four cleared levels and best stars 3, 2, 1, 0, then opens the level grid and
 * checks its totals and locks. A tap on a locked level does nothing. The level needing the hard
 * card raises the buy dialog: Cancel leaves pendingItem at 0, while Sure closes the dialog and
 * sets it to 4. The test then goes back to world select, reopens the grid with openGrid and enters
 * level index 1. openGrid skips the world-select tap when that scene is already current.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Level grid of world 0: stars, locked levels, the hard-card buy dialog, play, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelGridTest {
	@Test
	public void gridBuyDialogAndPlay() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 30000));
		SaveData profile = SaveData.getCurrent();
		// Levels 0-3 are cleared with best stars 3, 2, 1 and 0, so the total is 6 and level 1
		// shows 2.
		for (int level = 0; level < 4; level++) {
			profile.setCleared(0, level);
			profile.setBestScore(0, level, 3 - level);
		}
		LevelSelectScreen grid = openGrid();
		assertEquals(6, grid.totalStars);
		assertEquals(2, grid.levelStars[1]);
		assertTrue(grid.unlocked[3] && !grid.unlocked[4]);
		Host.step("tap 74 306"); // locked level 5
		Host.step("wait 1000");
		assertEquals("LevelSelectScreen", Host.scene());
		assertFalse(grid.buyDialog.isVisible());
		Host.step("tap 409 207"); // level 4 needs the hard card
		Host.step("wait 500");
		assertTrue(grid.buyDialog.isVisible());
		assertTrue(grid.buyDialog.hintText.startsWith(Shop.confirmTexts[4]));
		Host.step("tap 340 572"); // Cancel
		Host.step("wait 500");
		assertFalse(grid.buyDialog.isVisible());
		assertEquals(0, Shop.pendingItem);
		Host.step("tap 409 207");
		Host.step("wait 500");
		Host.step("tap 102 572"); // Sure
		Host.step("wait 500");
		assertFalse(grid.buyDialog.isVisible());
		assertEquals(4, Shop.pendingItem);
		// The top-left tap returns to world select, LevelSelectScene2.
		Host.step("tap 55 35");
		assertTrue(Host.until("LevelSelectScene2", 20000));
		openGrid();
		Host.step("tap 184 207");
		assertTrue(Host.until("PlainScene", 30000));
		assertEquals(0, PlayScene.worldIndex);
		// Cell 184 207 entered world 0, level index 1.
		assertEquals(1, PlayScene.levelIndex);
	}

	static LevelSelectScreen openGrid() throws Exception {
		// From MainMenu it first taps into world select. From LevelSelectScene2 it taps straight
		// into the grid, then waits 300 ms and returns the current scene cast to
		// LevelSelectScreen.
		if (!Host.scene().equals("LevelSelectScene2")) {
			Host.step("tap 240 465");
			assertTrue(Host.until("LevelSelectScene2", 20000));
		}
		Host.step("tap 240 720");
		assertTrue(Host.until("LevelSelectScreen", 20000));
		Host.step("wait 300");
		return (LevelSelectScreen) Engine.getInstance().getCurrentScene();
	}
}
