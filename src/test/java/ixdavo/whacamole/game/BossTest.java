/*
 * Enters the level at cell 297 207 with level 2 cleared, dismisses help, and plays boss mode
 * (HoleGameScene.mode 2) by reading the scene's fields. A mark card used before the first round
 * leaves spawnOrder empty, and tapping the boss in hole 4 costs no miss. Tapping a round's holes
 * in spawnOrder takes one life, while an out-of-order tap drops every round mole, resets
 * sequenceIndex and costs one miss. Taking the last life removes the boss and shows the bonus
 * board.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;
import static ixdavo.whacamole.appydmm.Host.onEngine;

import ixdavo.whacamole.appydmm.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The boss in hole 4 summons moles in an order; wrong holes cost a miss, rounds cost lives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossTest {
	@Test
	public void boss() throws Exception {
		PlayScene p = enter("297 207", () -> SaveData.getCurrent().setCleared(0, 2));
		Host.step("tap 390 668");
		HoleGameScene h = p.enemySpawner;
		assertEquals(2, h.mode);
		assertTrue(p.bloodBar != null && !p.timerBar.isVisible());
		// the mark card, used before the first round has picked its order
		tap(p.hudText.itemSprites[1]);
		// Host.tap only dispatches the touch, so the card's effect is awaited, for up to 30 s.
		await(() -> p.hudText.itemUsed[1]);
		assertEquals(0, h.spawnOrder.length);
		assertEquals(4, p.hudText.itemCounts[1]);
		await(() -> h.moles[4] != null);
		assertEquals(MouseType.MouseBoss2, h.moles[4].getMouseType());
		tap(h.moles[4]);
		assertEquals(0, p.progressBar.missCount);
		round(h);
		// A round's order holds three or four holes.
		assertTrue(h.spawnOrder.length >= 3 && h.spawnOrder.length <= 4);
		for (int i : h.spawnOrder)
			tap(h.moles[i]);
		assertEquals(9, h.lives);
		round(h);
		// spawnOrder[1] is the second expected hole, so this first tap is out of order.
		tap(h.moles[h.spawnOrder[1]]);
		for (int i : h.spawnOrder)
			assertEquals(MouseState.down, h.moles[i].state);
		assertEquals(0, h.sequenceIndex);
		assertEquals(1, p.progressBar.missCount);
		assertEquals(9, h.lives);
		assertEquals(10, h.initialLives);
		// The write runs through onEngine so it lands between frames, not alongside the engine's
		// own updates; from 1 life, one completed round brings lives to 0.
		onEngine(() -> h.lives = 1);
		round(h);
		for (int i : h.spawnOrder)
			tap(h.moles[i]);
		assertEquals(0, h.lives);
		await(() -> p.bonusBoard.isVisible());
		assertEquals(null, h.moles[4]);
	}

	/** Waits for the next round's moles to be up. */
	static void round(HoleGameScene h) throws Exception {
		// First waits for subState to leave 4, so moles still up from the last round are not taken
		// for the next one. It then waits for subState 4 with every hole in spawnOrder holding a
		// mole in the up or stand state.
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




}
