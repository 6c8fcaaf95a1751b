/*
 * Opens the level at cell 409 207 with the hard card bought and five card counts set. play then
 * hits moles until one of a wanted kind is up, which lets the test compare a double-hit mole and a
 * spike without and then with the smash and shield cards. Pass then ends the level, passing
 * through the bonus board if it appears. The test closes by checking the saved stars and which
 * worlds unlock from the star totals seeded in the profile lambda.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;

import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.billing.Shop;
import java.util.Arrays;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Five cards with the profile's counts; smash kills a double-hit mole at once, shield makes a
 * spike harmless, pass ends the level with 3 stars (and worlds unlock at 40/85/125 stars).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemCardsTest {
	@Test
	public void cards() throws Exception {
		PlayScene p = enter("409 207", () -> {
			SaveData s = SaveData.getCurrent();
			s.setCleared(0, 3);
			// With the hard card bought, this cell enters the level instead of raising the buy
			// dialog seen in other tests.
			Shop.hardCardBought = true;
			s.setCoins(new int[] {2, 0, 1, 1, 1});
			// best stars: world 0 has 37 besides this level, world 1 44, world 2 41
			for (int l = 0; l < 16; l++) {
				// World 0: level 0 has 1 star, levels 1-3 have 0 and levels 4-15 have 3, for 37 in
				// all. World 1: 14 x 3 + 2 = 44. World 2: 13 x 3 + 2 = 41.
				s.setBestScore(0, l, l == 0 ? 1 : l < 4 ? 0 : 3);
				s.setBestScore(1, l, l < 14 ? 3 : l == 14 ? 2 : 0);
				s.setBestScore(2, l, l < 13 ? 3 : l == 13 ? 2 : 0);
			}
		});
		ItemPanel c = p.hudText;
		assertTrue(Arrays.equals(new int[] {2, 0, 1, 1, 1}, c.itemCounts));
		Host.step("tap 390 668");
		HoleGameScene h = p.enemySpawner;
		// without cards a double-hit mole takes a second hit and a spike costs a miss
		Mouse m = play(h, x -> x.mouseType == MouseType.Mouseshuangji && x.state != MouseState.hurt2);
		tap(m);
		assertEquals(MouseState.hurt2, m.state);
		m = play(h, x -> x.mouseType == MouseType.MouseDici);
		int misses = p.progressBar.missCount;
		tap(m);
		assertEquals(misses + 1, p.progressBar.missCount);
		// Uses cards 0 and 2 once each, dropping the counts to 1, 0, 0, 1, 1.
		tap(c.itemSprites[0]);
		tap(c.itemSprites[2]);
		assertTrue(Arrays.equals(new int[] {1, 0, 0, 1, 1}, c.itemCounts));
		m = play(h, x -> x.mouseType == MouseType.Mouseshuangji && x.state != MouseState.hurt2);
		tap(m);
		assertEquals(MouseState.die, m.state);
		m = play(h, x -> x.mouseType == MouseType.MouseDici);
		misses = p.progressBar.missCount;
		int hole = m.slot;
		tap(m);
		assertEquals(misses, p.progressBar.missCount);
		// The shielded spike costs no miss, and its hole is emptied.
		assertEquals(null, h.moles[hole]);
		// pass: 3 stars whatever was missed
		tap(c.itemSprites[3]);
		// Pass may show the bonus board first; its loopSprite is tapped only once it has reached x
		// 240.
		await(() -> p.cellGrid.isVisible() || p.bonusBoard.isVisible());
		if (p.bonusBoard.isVisible()) {
			await(() -> p.bonusBoard.loopSprite.getX() == 240);
			tap(p.bonusBoard.loopSprite);
			await(() -> p.cellGrid.isVisible());
		}
		assertEquals(3, SaveData.getCurrent().getBestScore(0, 3));
		boolean[] worlds = SaveData.getCurrent().getUnlockedLevels();
		// The totals add up world by world: 37 + 3 = 40 opens world 1, 40 + 44 = 84 stays below
		// 85, and 84 + 41 = 125 opens world 3.
		assertTrue(Arrays.equals(new boolean[] {true, true, false, true}, worlds));
	}

	/** Hits every mole up until one that matches is up; that one is returned. */
	static Mouse play(HoleGameScene h, Predicate<Mouse> wanted) throws Exception {
		// Fails after 60 s. It iterates a clone of moles, so taps that clear holes during the loop
		// do not change the array being walked.
		for (long end = System.currentTimeMillis() + 60000;; Host.step("wait 20")) {
			assertTrue(System.currentTimeMillis() < end);
			for (Mouse m : h.moles.clone()) {
				if (m == null || m.state != MouseState.up && m.state != MouseState.stand && m.state != MouseState.hurt2)
					continue;
				if (wanted.test(m))
					return m;
				// Spikes are never tapped while searching, so the search itself costs no misses
				// from them.
				if (m.mouseType != MouseType.MouseDici)
					tap(m);
			}
		}
	}



}
