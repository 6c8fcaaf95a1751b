/*
 * Walks the world pages of LevelSelectScene2 with drags and reads where the scroll settles. Short
 * or backward drags snap back, one full drag moves one page of 350, and there is no page past
 * -1050. A screenshot checks the page dots. Tapping locked world 1 slides a tip in that blocks
 * Back until Sure slides it out. World 0 opens its level grid, and both Back buttons lead home.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;

import org.aldatro.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** World pages swipe and snap, dots follow, a locked world shows the tip, world 0 opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldSelectTest {
	/**
	 * Set once the scene is current, and read by swipe.
	 */
	LevelSelectScene2 worlds;

	@Test
	public void pagesTipAndLevelGrid() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 30000));
		Host.step("tap 240 465");
		assertTrue(Host.until("LevelSelectScene2", 20000));
		worlds = (LevelSelectScene2) Engine.getInstance().getCurrentScene();
		// a short drag and a drag before the first page snap back
		assertEquals(0, swipe("300 400 200 400"));
		assertEquals(0, swipe("100 400 400 400"));
		assertEquals(-350, swipe("400 400 100 400"));
		Host.step("wait 300");
		Host.step("shot world-select");
		Bitmap shot = BitmapFactory.decodeStream(new FileInputStream("target/shots/world-select.png"));
		// After the 300 ms wait the dots are read at x 220 and x 200 on row 620.
		assertEquals(0xffe8912b, shot.getPixel(220, 620)); // highlight on dot 2
		assertEquals(0xffc93424, shot.getPixel(200, 620));
		// world 1 is locked: the tip slides in, Sure slides it out
		Host.step("tap 240 720");
		assertTrue(worlds.dimLayer.isVisible());
		// The tip's panel slides down until it rests at y 0.
		await(() -> worlds.dialogPanel.getY() == 0);
		assertEquals(0f, worlds.dialogPanel.getY(), 0f);
		Host.step("tap 65 50"); // Back waits for Sure
		Host.step("wait 1000");
		assertEquals("LevelSelectScene2", Host.scene());
		// Sure hides the dim layer, turns its input off, and slides the panel back to minus its
		// own height.
		Host.step("tap 240 482");
		await(() -> !worlds.dimLayer.isVisible());
		assertFalse(worlds.dimLayer.isVisible() || worlds.dimLayer.isInputEnabled());
		assertEquals(-worlds.dialogPanel.getHeight2(), worlds.dialogPanel.getY(), 0f);
		// no page after the last
		swipe("400 400 100 400");
		assertEquals(-1050, swipe("400 400 100 400"));
		assertEquals(-1050, swipe("400 400 100 400"));
		// Three drags right go back from -1050 to 0, the unlocked world 0.
		for (int i = 0; i < 3; i++) {
			swipe("100 400 400 400");
		}
		Host.step("tap 240 720");
		assertTrue(Host.until("LevelSelectScreen", 20000));
		assertEquals(0, LevelSelectScreen.selectedWorld);
		// The level grid's Back sits at 55 35, not 65 50.
		Host.step("tap 55 35");
		assertTrue(Host.until("LevelSelectScene2", 20000));
		Host.step("tap 65 50");
		assertTrue(Host.until("MainMenu", 20000));
	}

	/**
	 * Returns the offset only after scrollOffset equals targetOffset. On a 10 s timeout it returns
	 * the offset as it is, for the caller's assert to catch.
	 */
	int swipe(String drag) throws Exception {
		Host.step("drag " + drag);
		await(() -> worlds.scrollOffset == worlds.targetOffset);
		return worlds.scrollOffset;
	}

	/** Waits up to 10 s for the engine thread to get there. */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Host.step("wait 50");
		}
	}
}
