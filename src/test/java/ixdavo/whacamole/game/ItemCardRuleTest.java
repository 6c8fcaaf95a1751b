/*
 * Enters the first world-0 level with card 1's count set to 0, dismisses help, and taps ItemPanel
 * sprites directly, checking itemUsed and itemCounts after each tap. A card works once per round
 * and costs one, and a card with a zero count never activates and shows its disabled bitmap. Taps
 * while paused do nothing, and a restart clears the used flags without refunding counts.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.*;

import ixdavo.whacamole.appydmm.Host;

import java.lang.reflect.Field;

import org.aldatro.core.widget.ImageNode;
import org.aldatro.scene.Node;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The item card rule (ItemPanel): one use a card a round, only with a count above zero. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemCardRuleTest {
	@Test
	public void oncePerRoundWithCount() throws Exception {
		// enter runs the lambda after MainMenu and before the grid opens. The check that
		// itemCounts[1] is 0 shows the level read this change.
		PlayScene play = Host.enter("74 207", () -> SaveData.getCurrent().getCoins()[1] = 0);
		Host.step("tap 390 668"); // the help overlay's OK
		assertFalse(play.blackoutOverlay.isVisible());
		ItemPanel cards = play.hudText;
		assertEquals(5, cards.itemCounts[0]);

		tap(cards.itemSprites[0]);
		assertTrue(cards.itemUsed[0]);
		assertEquals(4, cards.itemCounts[0]);
		tap(cards.itemSprites[0]); // used this round
		assertEquals(4, cards.itemCounts[0]);
		tap(cards.itemSprites[1]); // none left
		assertFalse(cards.itemUsed[1]);
		assertEquals(0, cards.itemCounts[1]);

		// paused: cards are inert; a restart begins a new round
		Host.step("tap 412 750");
		assertTrue(play.paused);
		tap(cards.itemSprites[2]);
		assertFalse(cards.itemUsed[2]);
		tap(play.restartPauseButton);
		assertFalse(play.paused || cards.itemUsed[0]);
		tap(cards.itemSprites[1]); // still none left
		assertFalse(cards.itemUsed[1]);
		// The image field is private to ImageNode, so image() reads it reflectively; assertSame
		// compares the bitmap references themselves.
		assertSame(cards.disabledItemBitmaps[1], image(cards.itemSprites[1]));
		tap(cards.itemSprites[0]);
		assertTrue(cards.itemUsed[0]);
		// Card 0 went 5, then 4 in the first round, then 3 after the restart, so a restart never
		// refunds a count.
		assertEquals(3, cards.itemCounts[0]);
		assertEquals(5, cards.itemCounts[2]);
	}

	static Object image(Node n) throws Exception {
		Field f = ImageNode.class.getDeclaredField("image");
		f.setAccessible(true);
		return f.get(n);
	}

	static void tap(Node n) throws Exception {
		// The 200 ms wait after the tap lets its effects run before the caller checks state.
		Host.tap(n);
		Host.step("wait 200");
	}
}
