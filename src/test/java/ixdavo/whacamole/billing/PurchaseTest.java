/*
 * Walks the real menus to the world-0 level grid, taps a cell that opens the buy dialog and
 * confirms. It then checks that the billing answer logs once under IAPListener and leaves status,
 * gold and card counts unchanged. Next, it calls PurchaseListener.onBillingFinish itself with two
 * result codes and checks the grants. Finally, it zeroes the in-memory values and reloads the
 * players record to prove they were saved. Static fields on Shop, PlayScene and PurchaseManager
 * carry state from step to step, so the order of calls matters.
 */
package ixdavo.whacamole.billing;

import static org.junit.Assert.*;

import android.app.Activity;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.game.GameApp;
import ixdavo.whacamole.game.LevelSelectScreen;
import ixdavo.whacamole.game.PlayScene;
import ixdavo.whacamole.game.SaveData;

import java.util.HashMap;

import org.aldatro.scene.Node;
import org.aldatro.storage.RecordStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** A purchase from the level grid's buy dialog: answered unpaid; the paid path by the test's own call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
	@Test
	public void hardCardPurchase() throws Exception {
		Activity activity = Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 40000));
		// The clear is made before the grid is opened, so the grid is built with it. gold and
		// cards are the baseline, cloned so later changes to the profile's array cannot alter the
		// copy.
		SaveData.getCurrent().setCleared(0, 3);
		int gold = SaveData.getCurrent().getTotalScore();
		int[] cards = SaveData.getCurrent().getCoins().clone();
		Host.step("tap 240 465");
		assertTrue(Host.until("LevelSelectScene2", 20000));
		Host.step("wait 1500");
		Host.step("tap 240 720");
		assertTrue(Host.until("LevelSelectScreen", 20000));
		Host.step("wait 1500");
		LevelSelectScreen grid = GameApp.levelSelectScreen;

		// level 4's buy dialog: Sure orders the hard card; the stand-in answers unpaid and nothing changes
		ShadowLog.clear();
		Host.step("tap 409 207");
		tap(grid.buyDialog.sureButton);
		assertFalse(grid.buyDialog.isVisible());
		assertEquals(4, Shop.pendingItem);
		// Polls for up to 200 waits of 50 ms, 10 s in all, for the first log line; exactly one
		// must exist.
		for (int t = 0; ShadowLog.getLogsForTag("IAPListener").isEmpty() && t < 200; t++)
			Host.step("wait 50");
		assertEquals(1, ShadowLog.getLogsForTag("IAPListener").size());
		// An extra wait, so any delayed change to status, gold or cards would show in the checks
		// that follow.
		Host.step("wait 500");
		assertEquals(0, PurchaseManager.status);
		assertFalse(Shop.hardCardBought);
		assertEquals(gold, SaveData.getCurrent().getTotalScore());
		assertArrayEquals(cards, SaveData.getCurrent().getCoins());
		// ready for the next try
		Host.step("tap 409 207");
		assertTrue(grid.buyDialog.isVisible() && grid.buyDialog.sureButton.isVisible());
		assertEquals("LevelSelectScreen", Host.scene());

		// paid answers, which only these calls can give, grant the hard card with 2000 gold, then cards
		PurchaseListener listener = new PurchaseListener(activity, new PurchaseHandler(activity));
		listener.onBillingFinish(102, new HashMap());
		assertTrue(Shop.hardCardBought);
		assertEquals(gold + 2000, PlayScene.starCount);
		// pendingItem is set to 1 before the second answer. The check shows cards 0 and 4 each
		// rising by 10 while card 1 stays the same.
		Shop.pendingItem = 1;
		listener.onBillingFinish(104, new HashMap());
		int[] now = SaveData.getCurrent().getCoins();
		assertTrue(now[0] == cards[0] + 10 && now[4] == cards[4] + 10 && now[1] == cards[1]);
		assertEquals(0, PurchaseManager.status);
		// and saved them
		Shop.hardCardBought = false;
		// Clears the in-memory flag and star count, and now[0], so the values seen after load can
		// only come from the saved players record.
		PlayScene.starCount = now[0] = 0;
		SaveData.load(RecordStorage.openInput("players"));
		assertTrue(Shop.hardCardBought);
		assertEquals(gold + 2000, PlayScene.starCount);
		assertEquals(cards[0] + 10, SaveData.getCurrent().getCoins()[0]);
	}

	static void tap(Node n) throws Exception {
		// The 200 ms wait after the tap lets its effects run before the caller checks state.
		Host.tap(n);
		Host.step("wait 200");
	}
}
