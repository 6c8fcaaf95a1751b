/*
 * Plays world 0 level 0 end to end. It hits one mole and waits for its coin, then collects the
 * bonus card. On the pass screen it checks the in-memory profile, then reads the "players" record
 * back field by field. The round is cut short through the static timeLimit so that time runs out
 * during the test.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;

import ixdavo.whacamole.appydmm.Host;
import java.io.DataInputStream;
import org.aldatro.storage.RecordStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Moles pop up, a tap kills and its coin adds gold, time-up -> bonus card -> pass, all saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	@Test
	public void play() throws Exception {
		PlayScene p = enter("74 207", () -> {});
		// starCount mirrors the profile's total gold, so this is the gold baseline.
		int gold = PlayScene.starCount;
		// a short round: time runs out before the second wave of moles
		PlayScene.timeLimit = 3800;
		// Closes the help overlay so the round starts.
		Host.step("tap 390 668");
		HoleGameScene h = p.enemySpawner;
		// A one-element array lets the lambda store the hole it found.
		int[] hole = {-1};
		await(() -> (hole[0] = up(h)) >= 0);
		Mouse m = h.moles[hole[0]];
		tap(m);
		assertEquals(MouseState.die, m.state);
		assertEquals(1, h.hitCount);
		await(() -> PlayScene.starCount == gold + 1);
		await(() -> p.bonusBoard.isVisible());
		// card is the index the bonus board landed on, and count is its item count before the card
		// is collected.
		int card = p.bonusBoard.loopIndex, count = p.hudText.itemCounts[card];
		// The card sprite must reach x 240 before it takes the tap.
		await(() -> p.bonusBoard.loopSprite.getX() == 240);
		tap(p.bonusBoard.loopSprite);
		await(() -> p.cellGrid.isVisible());
		assertEquals(count + 1, p.hudText.itemCounts[card]);
		int stars = p.progressBar.starsLeft;
		assertTrue(stars > 0);
		assertEquals(stars, SaveData.getCurrent().getBestScore(0, 0));
		assertTrue(SaveData.getCurrent().getCleared(0)[1]);
		// Skips two ints, the name and 84 flags to reach int 0 of 85. Int 0 is the best of world 0
		// level 0, because int 23 holds world 1 level 3, giving world times 20 plus level.
		// Skipping 79 more ints reaches ints 80 to 84, the five item counts, followed by total
		// gold.
		DataInputStream in = RecordStorage.openInput("players");
		in.skipBytes(8);
		in.readUTF();
		in.skipBytes(84);
		assertEquals(stars, in.readInt());
		in.skipBytes(79 * 4);
		assertEquals(count + 1, new int[] {in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt()}[card]);
		assertEquals(gold + 1, in.readInt());
		in.close();
	}

	/** A hole whose mole can be hit, or -1. */
	static int up(HoleGameScene h) {
		// Only the first nine holes are scanned, and null holes are skipped. The first mole that
		// is up or standing wins.
		for (int i = 0; i < 9; i++) {
			Mouse m = h.moles[i];
			if (m != null && (m.state == MouseState.up || m.state == MouseState.stand))
				return i;
		}
		return -1;
	}



}
