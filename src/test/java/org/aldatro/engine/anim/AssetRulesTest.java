/*
 * Checks the engine's asset rules: BitmapManager shares one bitmap per path among owners and
 * recycles it after its last owner releases it. SpriteManager's sprites carry the frame counts,
 * durations and bounds read from anim/data.bin and anim/pic.bin. An Animator steps through frames
 * by their durations on its own clock, honouring play-once, pause and real-time mode. A profile
 * saved to the "players" record loads back as a new object. engine() prepares the engine and
 * sprite data before each test.
 */
package org.aldatro.engine.anim;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixdavo.whacamole.game.PlayScene;
import ixdavo.whacamole.game.SaveData;

import java.lang.reflect.Field;
import java.util.Vector;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import org.aldatro.graphics.BitmapManager;
import org.aldatro.storage.RecordStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Shared bitmaps, sprite tables from anim/data.bin + pic.bin, frame timing, records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetRulesTest {
	/**
	 * The target for run's draws; only the frame index matters, not the pixels.
	 */
	final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

	/**
	 * Creates the engine only once, but reinitialises SpriteManager and reloads both data files on
	 * every call.
	 */
	static void engine() {
		if (Engine.getInstance() == null)
			Engine.create(Robolectric.buildActivity(Activity.class).setup().get());
		SpriteManager.init(70);
		SpriteManager.loadData("anim/data.bin", "anim/pic.bin");
	}

	@Test
	public void bitmapIsSharedAndRecycledAfterItsLastOwner() {
		engine();
		BitmapManager m = Engine.getInstance().bitmapManager;
		Object a = new Object(), b = new Object();
		Bitmap yes = m.load(a, "gamerun/yes.png");
		assertNotNull(yes);
		// A second owner of the same path gets the same bitmap, and a missing file gives null.
		assertSame(yes, m.load(b, "gamerun/yes.png"));
		assertNull(m.load(a, "gamerun/none.png"));
		// Releases with a null bitmap or null owner, and a repeated release by a, don't recycle
		// while b still owns the bitmap. b's release recycles it, and the next load builds a new
		// one.
		m.release(a, null);
		m.release(null, yes);
		m.release(a, yes);
		m.release(a, yes);
		assertFalse(yes.isRecycled());
		m.release(b, yes);
		assertTrue(yes.isRecycled());
		Bitmap again = m.load(a, "gamerun/yes.png");
		assertNotSame(yes, again);
		assertFalse(again.isRecycled());
	}

	@Test
	public void spritesHaveTheFramesOfTheDataFiles() {
		engine();
		Sprite stand = SpriteManager.load(0, 0), down = SpriteManager.load(0, 3), bar = SpriteManager.load(23, 1);
		assertEquals(2, stand.frameCount);
		assertEquals(200, stand.getFrameDuration(1));
		assertEquals(4, down.frameCount);
		assertEquals(100, down.getFrameDuration(3));
		assertEquals(3, bar.frameCount);
		assertEquals(80, bar.getFrameDuration(2));
		// The bounds are relative to the drawing point. Drawn at 100,100, pixel 30,100 is 70 to
		// the left, outside the left edge of -65, so it stays empty.
		assertEquals(new Rect(-65, -79, 65, 75), stand.getBounds());
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		stand.drawFrame(new Canvas(b), new Paint(), 0, 100, 100);
		assertNotEquals(0, b.getPixel(100, 100));
		assertEquals(0, b.getPixel(30, 100));
		SpriteManager.prepare(75);
		SpriteManager.images[0].recycle();
		SpriteManager.load(0, 0);
		// Loading after image 0 was recycled replaces it with a live bitmap.
		assertFalse(SpriteManager.images[0].isRecycled());
		stand.destroy();
		// After destroy, frame data can't be read and any call throws.
		try {
			stand.getFrameDuration(0);
			fail();
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Draws, records the current frame, then ticks the clock, so the string has one digit per
	 * draw.
	 */
	String run(Animator a, int draws) {
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < draws; i++) {
			a.draw(canvas, new Paint(), 100, 100);
			frames.append(a.frame);
			Clock.tick();
		}
		return frames.toString();
	}

	@Test
	public void animatorStepsByFrameDurationOnItsOwnClock() throws Exception {
		engine();
		Clock.tick();
		final Animator a = new Animator();
		Field own = Animator.class.getDeclaredField("clock");
		own.setAccessible(true);
		// Both the engine clock and the animator's private clock advance 70 ms per tick, so the
		// frame timing can be predicted.
		for (Clock clock : new Clock[] {Engine.getInstance().clock, (Clock) own.get(a)}) {
			clock.fixedStep = true;
			clock.fixedStepMillis = 70;
		}
		Engine.getInstance().clock.start();
		final StringBuilder at = new StringBuilder();
		a.events.addListener(new EventListener() {
			public void onEvent(Dispatcher d) {
				at.append(d.getSource() == a ? "finished " : "?").append(a.frame);
			}
		});
		// As Mouse plays a one-shot state: playOnce set holds the last frame and finishes once.
		a.setSprite(SpriteManager.load(0, 3));
		a.setPlayOnce(true);
		a.play();
		// Frames 0 to 2 each last two draws, then frame 3 holds, and finish fires once with frame
		// 3.
		assertEquals("001122333333", run(a, 12));
		assertEquals("finished 3", at.toString());
		assertTrue(a.isFinished());
		// A state change starts the new sprite's first frame for its whole duration; with playOnce clear
		// it wraps and never finishes.
		a.setSprite(SpriteManager.load(0, 1));
		a.setPlayOnce(false);
		// With play-once clear, the new sprite starts at frame 0, wraps after frame 2 and never
		// finishes.
		assertEquals("0011220", run(a, 7));
		assertFalse(a.isFinished());
		// Time spent paused doesn't count.
		a.pause();
		run(a, 5);
		a.resume();
		// The five paused draws don't advance the frame, so play picks up where it stopped.
		assertEquals("0112", run(a, 4));
		// In real time each frame keeps its own duration: 100 then 200.
		Sprite stand = SpriteManager.load(0, 0);
		stand.frameDurations = new int[] {100, 200};
		((Clock) own.get(a)).fixedStepMillis = 100;
		a.setSprite(stand);
		a.setMode(AnimMode.RealTime);
		// With 100 ms steps, frame 0 (100 ms) lasts one draw and frame 1 (200 ms) lasts two,
		// giving "011" repeated.
		assertEquals("011011", run(a, 6));
	}

	@Test
	public void recordIsWrittenAndReadBack() throws Exception {
		engine();
		// Each test starts with no "players" record.
		assertFalse(RecordStorage.exists("players"));
		SaveData.createProfile("p");
		SaveData saved = SaveData.getCurrent();
		saved.setTotalScore(77);
		saved.unlockLevel(2);
		saved.getCoins()[4] = 9;
		SaveData.save(RecordStorage.openOutput("players"));
		assertTrue(RecordStorage.exists("players"));
		Field slots = SaveData.class.getDeclaredField("slots");
		slots.setAccessible(true);
		((Vector) slots.get(null)).clear();
		SaveData.load(RecordStorage.openInput("players"));
		SaveData read = SaveData.getCurrent();
		assertNotSame(saved, read);
		assertEquals(77, read.getTotalScore());
		// Loading also copies total gold into PlayScene.starCount.
		assertEquals(77, PlayScene.starCount);
		assertTrue(read.isUnlocked(2));
		assertEquals(9, read.getCoins()[4]);
	}
}
