package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;
import org.aldatro.scene.Node;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue #6 rules on a replayed boss level: a star is lost at the 1st and 3rd miss; lives at 0 go
 * through tryRevive to the pass screen (no bonus card on a replay short of 3 stars) without lowering
 * the best; next after world 0 level 3 without the hard card opens the grid's buy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRulesTest {
	@Test
	public void rules() throws Exception {
		PlayScene p = enter("297 207", () -> {
			SaveData.getCurrent().setCleared(0, 2);
			SaveData.getCurrent().setBestScore(0, 2, 2);
		});
		HoleGameScene h = p.enemySpawner;
		int[] stars = {3, 2, 2, 1, 1};
		for (int miss = 1; miss < stars.length; miss++) {
			round(h);
			tap(h.moles[h.spawnOrder[1]]);
			Host.step("wait 200");
			assertEquals(miss, p.progressBar.hitCount);
			assertEquals(stars[miss], p.progressBar.starsLeft);
		}
		onEngine(() -> h.lives = 1);
		round(h);
		for (int i : h.spawnOrder)
			tap(h.moles[i]);
		await(() -> p.cellGrid.isVisible());
		assertFalse(p.bonusBoard.isVisible());
		assertEquals(2, SaveData.getCurrent().getBestScore(0, 2));
		await(() -> p.cellGrid.stars[0].isVisible());
		tap(p.nextButton);
		assertTrue(Host.until("LevelSelectScreen", 20000));
		Host.step("wait 500");
		assertTrue(((LevelSelectScreen) Engine.getInstance().getCurrentScene()).buyDialog.isVisible());
	}

	/** Waits for the next round's moles to be up. */
	static void round(HoleGameScene h) throws Exception {
		await(() -> h.subState != 4);
		await(() -> {
			if (h.subState != 4)
				return false;
			for (int i : h.spawnOrder)
				if (h.moles[i] == null || h.moles[i].state != MouseState.up && h.moles[i].state != MouseState.stand)
					return false;
			return true;
		});
	}

	static PlayScene enter(String cell, Runnable profile) throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 40000));
		profile.run();
		String[][] path = {{"tap 240 465", "LevelSelectScene2"}, {"tap 240 720", "LevelSelectScreen"},
				{"tap " + cell, "PlainScene"}};
		for (String[] s : path) {
			Host.step("wait 500");
			Host.step(s[0]);
			assertTrue(s[1], Host.until(s[1], 20000));
		}
		Host.step("wait 500");
		return GameApp.playScene;
	}

	static void tap(Node n) throws Exception {
		Host.step("tap " + (n.getLeft() + n.getWidth2() / 2) + " " + (n.getTop() + n.getHeight2() / 2));
	}

	static void await(BooleanSupplier c) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; !c.getAsBoolean(); Host.step("wait 20"))
			assertTrue(System.currentTimeMillis() < end);
	}

	/** Runs r on the engine thread, between two frames. */
	static void onEngine(Runnable r) {
		AtomicBoolean done = new AtomicBoolean();
		Dispatcher d = new Dispatcher(0);
		d.addListener(e -> {
			r.run();
			done.set(true);
		});
		d.post(null);
		try {
			await(done::get);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
