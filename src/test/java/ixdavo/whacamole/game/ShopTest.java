/*
 * Opens the shop overlay from the main menu and checks its tab rule and the confirm dialog's lock
 * and cancel. It then buys through Sure and waits for the purchase listener's log line. Gold, item
 * counts and the hard card must stay as they were, because no purchase is paid. The same overlay
 * is then opened in play, where it pauses the level. buy, tap and sprite are shared helpers: tap
 * adds a settle wait, and sprite reads SpriteButton's private field by reflection.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.*;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.aldatro.engine.widget.SpriteButton;
import org.aldatro.scene.Node;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The shop overlay and its purchase, in the menu and in play; the tab and confirm rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	@Test
	public void shopOverlay() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 40000));
		MainMenuScene shop = (MainMenuScene) GameApp.menuScene.overlay;
		MenuPanel panel = shop.menuPanel;
		// Baselines: no purchase here completes, so gold and item counts must end unchanged.
		int gold = SaveData.getCurrent().getTotalScore();
		int[] cards = SaveData.getCurrent().getCoins().clone();
		// Opens the shop overlay from the menu.
		Host.step("tap 85 740");
		assertTrue(shop.isVisible() && shop.isInputEnabled());

		// a tab is selected alone; the other goes back to its plain sprite
		tap(panel.tabButton1);
		assertEquals(1, MainMenuScene.selectedIndex);
		assertSame(shop.tab1SpriteSelected, sprite(panel.tabButton1));
		tap(panel.tabButton0);
		assertEquals(0, MainMenuScene.selectedIndex);
		assertSame(shop.tab0SpriteSelected, sprite(panel.tabButton0));
		assertSame(shop.tab1Sprite, sprite(panel.tabButton1));

		// a slot opens the confirm dialog with its text; the slots and Back are locked; Cancel closes
		tap(panel.itemButtons[2]);
		assertTrue(shop.useDialog.isVisible());
		assertEquals(Shop.confirmTexts[2], MainMenuScene.selectedItem);
		tap(panel.itemButtons[0]);
		tap(shop.backButton);
		assertEquals(Shop.confirmTexts[2], MainMenuScene.selectedItem);
		assertTrue(shop.isVisible());
		tap(shop.useDialog.chanelButton);
		assertFalse(shop.useDialog.isVisible());
		assertNull(MainMenuScene.selectedItem);

		// Sure buys the slot's item: the order reaches the stand-in and comes back unpaid
		buy(shop, 1);
		assertEquals(gold, SaveData.getCurrent().getTotalScore());
		assertArrayEquals(cards, SaveData.getCurrent().getCoins());
		assertFalse(Shop.hardCardBought);
		// ready for the next try
		buy(shop, 0);
		assertEquals(gold, PlayScene.starCount);

		// Back hides the overlay, turns its input off, clears the tab selection to -1 and restores
		// tab 0's plain sprite.
		tap(shop.backButton);
		assertFalse(shop.isVisible() || shop.isInputEnabled());
		assertEquals(-1, MainMenuScene.selectedIndex);
		assertSame(shop.tab0Sprite, sprite(panel.tabButton0));

		// in play: the shop button pauses the level and opens the same overlay
		PlayScene play = Host.toLevel("74 207");
		Host.step("tap 390 668"); // the help overlay's OK
		assertFalse(play.blackoutOverlay.isVisible());
		tap(play.shopButton);
		assertTrue(play.shopPanel.isVisible() && play.paused);
		// A purchase in play leaves the item counts unchanged.
		buy(play.shopPanel, 3);
		assertArrayEquals(cards, SaveData.getCurrent().getCoins());
		tap(play.shopPanel.backButton);
		assertFalse(play.shopPanel.isVisible());
	}

	/** Buys slot i through the confirm dialog and waits for the stand-in's answer. */
	static void buy(MainMenuScene shop, int i) throws Exception {
		// Clearing the log first makes sure the IAPListener line checked belongs to this purchase.
		// The wait allows up to 200 steps of 50 ms, which is 10 s.
		ShadowLog.clear();
		tap(shop.menuPanel.itemButtons[i]);
		assertEquals(Shop.confirmTexts[i], MainMenuScene.selectedItem);
		tap(shop.useDialog.sureButton);
		assertFalse(shop.useDialog.isVisible());
		assertEquals(i, Shop.pendingItem);
		for (int t = 0; ShadowLog.getLogsForTag("IAPListener").isEmpty() && t < 200; t++)
			Host.step("wait 50");
		assertTrue(ShadowLog.getLogsForTag("IAPListener").get(0).msg.startsWith("billing finish"));
		// A status of 0 shows the purchase manager is back at rest for the next try.
		assertEquals(0, PurchaseManager.status);
	}

	/**
	 * The 200 ms wait lets the engine handle the touch before the caller asserts on its effects.
	 */
	static void tap(Node n) throws Exception {
		Host.tap(n);
		Host.step("wait 200");
	}

	/**
	 * Reads the private "sprite" field, so tests can compare the button's current image by
	 * identity.
	 */
	static Object sprite(SpriteButton b) throws Exception {
		Field f = SpriteButton.class.getDeclaredField("sprite");
		f.setAccessible(true);
		return f.get(b);
	}
}
