/*
 * Checks reviving on a level the player can't finish with stars left. With the hard card and 600
 * gold, the revive dialog appears and pauses play instead of game over. Yes spends 500 gold,
 * restores three stars and writes the new total to the record straight away. On the next revive,
 * 100 gold is too little, so the buy coins dialog opens, and its yes leads to the paused shop.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;

import ixdavo.whacamole.billing.Shop;
import ixdavo.whacamole.appydmm.Host;
import java.io.DataInputStream;
import org.aldatro.storage.RecordStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** With the hard card, no stars left -> revive for 500 gold; too little gold -> buy coins -> shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviveTest {
	@Test
	public void revive() throws Exception {
		// The setup runs before the level opens: hard card owned, 600 gold, and a best of 1 on
		// world 0 level 0.
		PlayScene p = enter("74 207", () -> {
			Shop.hardCardBought = true;
			SaveData.getCurrent().setTotalScore(600);
			SaveData.getCurrent().setBestScore(0, 0, 1);
		});
		assertEquals(null, p.blackoutOverlay);
		await(() -> p.reviveDialog.isVisible());
		assertTrue(p.paused);
		assertFalse(p.gameOverScene.isVisible());
		tap(p.reviveDialog.yesButton);
		// 600 minus 500 for the revive leaves 100.
		assertEquals(100, PlayScene.starCount);
		assertEquals(3, p.progressBar.starsLeft);
		assertFalse(p.paused || p.reviveDialog.isVisible());
		DataInputStream in = RecordStorage.openInput("players");
		in.skipBytes(8);
		in.readUTF();
		// Skips 84 flags and 85 ints to land on total gold, which already holds the spent amount.
		in.skipBytes(84 + 85 * 4);
		assertEquals(100, in.readInt());
		in.close();
		await(() -> p.reviveDialog.isVisible());
		tap(p.reviveDialog.yesButton);
		// The second yes leaves gold at 100, because 100 is less than the 500 a revive costs.
		assertEquals(100, PlayScene.starCount);
		assertTrue(p.buyCoinsDialog.isVisible() && PlayScene.message != null);
		tap(p.buyCoinsDialog.yesButton);
		assertFalse(p.buyCoinsDialog.isVisible());
		assertTrue(p.shopPanel.isVisible() && p.paused);
	}



}
