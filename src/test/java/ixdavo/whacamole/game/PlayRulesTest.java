/*
 * Plays a replayed boss level and checks the rules on misses, running out of lives and moving on.
 * Setup marks world 0 level 2 as cleared with a best of 2, so the run is a replay short of three
 * stars. Misses and lives are driven through BossTest.round and taps on the HoleGameScene's moles.
 * The checks then follow the pass screen into LevelSelectScreen.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;
import static ixdavo.whacamole.appydmm.Host.onEngine;

import ixdavo.whacamole.appydmm.Host;
import org.aldatro.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules on a replayed boss level: a star is lost at the 1st and 3rd miss; lives at 0 go
 * through finishLevel to the pass screen (no bonus card on a replay short of 3 stars) without lowering
 * the best; next after world 0 level 3 without the hard card opens the grid's buy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRulesTest {
	@Test
	public void rules() throws Exception {
		// a stage's kinds are the same in each phase; durations are in ms
		assertArrayEquals(LevelConfig.levels[0][14][2][1], LevelConfig.levels[0][14][2][0]);
		assertEquals(1500, LevelConfig.levels[3][1][4][2][3]);
		// enter runs the setup lambda before the level at that tap position is opened.
		PlayScene p = enter("297 207", () -> {
			SaveData.getCurrent().setCleared(0, 2);
			SaveData.getCurrent().setBestScore(0, 2, 2);
		});
		HoleGameScene h = p.enemySpawner;
		// stars[miss] is the starsLeft expected after that many misses: 3 drops to 2 at the first
		// miss and 2 drops to 1 at the third. Index 0 is never checked.
		int[] stars = {3, 2, 2, 1, 1};
		for (int miss = 1; miss < stars.length; miss++) {
			BossTest.round(h);
			// After a round, tapping the hole at spawnOrder[1] must add exactly one miss.
			tap(h.moles[h.spawnOrder[1]]);
			Host.step("wait 200");
			assertEquals(miss, p.progressBar.missCount);
			assertEquals(stars[miss], p.progressBar.starsLeft);
		}
		// Set on the engine thread. With one life left, tapping every spawned hole in the next
		// round brings lives to 0 and ends the level.
		onEngine(() -> h.lives = 1);
		BossTest.round(h);
		for (int i : h.spawnOrder)
			tap(h.moles[i]);
		await(() -> p.cellGrid.isVisible());
		assertFalse(p.bonusBoard.isVisible());
		// The best stays 2 even though this run ended with 1 star (stars[4]).
		assertEquals(2, SaveData.getCurrent().getBestScore(0, 2));
		await(() -> p.cellGrid.stars[0].isVisible());
		tap(p.nextButton);
		assertTrue(Host.until("LevelSelectScreen", 20000));
		Host.step("wait 500");
		// Next from world 0 level 3 without the hard card lands on the level grid with its buy
		// dialog already showing.
		assertTrue(((LevelSelectScreen) Engine.getInstance().getCurrentScene()).buyDialog.isVisible());
	}





}
