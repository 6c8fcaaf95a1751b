/*
 * Opens help from the main menu, then takes the HelpCarousel and the shadow of SoundManager's
 * private SoundPool. swipe drags across the pages and checks that offset and targetOffset snap to
 * a multiple of -480, with scene_swipe playing once per page moved. dot samples Host's display at
 * y 650 to read the indicator colours. The test ends by checking which pages keep bitmaps and by
 * tapping the top-left to return to the menu.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.appydmm.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/** The help carousel: a drag past 200 px turns one page, the ends hold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
	HelpCarousel c;
	ShadowSoundPool pool;

	@Test
	public void helpCarousel() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 40000));
		Host.step("tap 240 536");
		assertTrue(Host.until("HelpScene2", 20000));
		c = GameApp.helpScene.pageGrid;
		Field f = SoundManager.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		pool = shadowOf((SoundPool) f.get(GameApp.soundManager));

		swipe(300, 110, 0); // 190 px: back to the same page
		swipe(100, 400, 0); // first page: stays
		swipe(400, 150, 1); // 250 px: next page
		assertEquals(0xffe8912b, dot(200));
		assertEquals(0xffffffff, dot(180));
		// Drags of 300 px turn one page each, from page 2 up to page 5.
		for (int p = 2; p <= 5; p++)
			swipe(400, 100, p);
		swipe(400, 100, 5); // last page: stays
		assertEquals(0xffe8912b, dot(280));
		swipe(110, 300, 5);
		swipe(150, 400, 4); // previous page
		assertEquals(0xffe8912b, dot(260));
		// only the page and its neighbours keep their bitmaps
		assertTrue(c.pages[3] != null && c.pages[4] != null && c.pages[5] != null && c.pages[2] == null);

		Host.step("tap 40 40");
		assertTrue(Host.until("MainMenu", 20000));
	}

	static int dot(int x) throws Exception {
		// display is package-private in Host's package, so this test in another package reads it
		// through reflection.
		Field f = Host.class.getDeclaredField("display");
		f.setAccessible(true);
		return ((Bitmap) f.get(null)).getPixel(x, 650);
	}

	/** Drags from x1 to x2, waits for the snap and checks the page and one slide sound a turn. */
	void swipe(int x1, int x2, int page) throws Exception {
		int turns = pool.getResourcePlaybacks(R.raw.scene_swipe).size();
		// The starting page comes from targetOffset. For example, -960 / 480 gives 2.
		int before = -c.targetOffset / 480;
		Host.step("drag " + x1 + " 400 " + x2 + " 400");
		// Polls for up to 10 s for offset to reach targetOffset, then waits 200 ms more so a late
		// sound would still be counted.
		for (int t = 0; c.offset != c.targetOffset && t < 200; t++)
			Host.step("wait 50");
		Host.step("wait 200");
		assertEquals(-page * 480, c.offset);
		assertEquals(-page * 480, c.targetOffset);
		// The sound count must rise by the number of pages moved: 0 when the drag snaps back or
		// stops at an end, 1 for a turn.
		assertEquals(turns + Math.abs(page - before), pool.getResourcePlaybacks(R.raw.scene_swipe).size());
	}
}
