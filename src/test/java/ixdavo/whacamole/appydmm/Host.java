/*
 * Plays the device's part for the game tests. start builds the activity, installs a BitmapHolder
 * as the engine's surface holder and calls surfaceCreated. From then on, the engine draws into the
 * holder's private frame, and each post copies it into the static display that tests read. step is
 * the single entry point for input and time: every action ends by idling the main looper, and
 * until, await, toLevel and onEngine are all loops of wait steps. start must run before any step,
 * because step reads the static controller that start sets.
 */
package ixdavo.whacamole.appydmm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ixdavo.whacamole.game.GameApp;
import ixdavo.whacamole.game.PlayScene;

import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;
import org.aldatro.scene.Node;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host example: does a device's part for the game under Robolectric. It starts an activity on a
 * 480x800 screen, gives the engine a display backed by a Bitmap (Robolectric's SurfaceView gives
 * no canvas) and media info for the raw sounds, then follows a script:
 * wait MS, tap X Y, drag X1 Y1 X2 Y2, key back|volume_up|volume_down, pause, resume,
 * dialog ok|cancel, shot NAME (target/shots/NAME.png). After each step it prints the scene.
 * Run: mvn -q test -Dtest=Host -Dscript=examples/start.script [-Dactivity=aldatro]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	/**
	 * Set by start and read by every step; steps run on whatever activity the latest start built.
	 */
	static ActivityController<? extends Activity> controller;
	/** The display: the last frame the engine posted. */
	static final Bitmap display = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	@Test
	public void run() throws Exception {
		// Any value of the activity property other than "aldatro", including none, runs
		// DiamondActivity.
		start("aldatro".equals(System.getProperty("activity")) ? aldatro.activity.AldaTroActivity.class
				: DiamondActivity.class);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "examples/start.script")))) {
			// The "#" test looks at the untrimmed line, so only a "#" in the first column marks a
			// comment line; blank or whitespace-only lines are skipped.
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				step(line.trim());
				System.out.println(line.trim() + " -> " + scene());
			}
		}
	}

	/** Starts the activity and hands the engine its display, as a device's surface would. */
	public static Activity start(Class<? extends Activity> type) {
		// Every media source reports a 1000 ms duration with no preparation delay, so MediaPlayer
		// can prepare and play the raw sounds under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// setup() takes the activity through create, start and resume before the surface is handed
		// over below.
		controller = Robolectric.buildActivity(type).setup();
		Activity activity = controller.get();
		SurfaceHolder holder = new BitmapHolder();
		// The holder goes into the engine before surfaceCreated is called, so it is already in
		// place when the callback runs; the cast that follows requires the activity to implement
		// SurfaceHolder.Callback.
		Engine.getInstance().surfaceHolder = holder;
		((SurfaceHolder.Callback) activity).surfaceCreated(holder);
		return activity;
	}

	/** The class name of the engine's current scene. */
	public static String scene() {
		Object scene = Engine.getInstance().getCurrentScene();
		return scene == null ? "none" : scene.getClass().getSimpleName();
	}

	/** Waits until the current scene is the named one; false if it isn't after ms. */
	public static boolean until(String name, long ms) throws Exception {
		// The scene is checked before the deadline, so a scene that is already current returns
		// true at once; each miss costs one 50 ms wait step.
		for (long end = System.currentTimeMillis() + ms; !scene().equals(name);) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step("wait 50");
		}
		return true;
	}

	/** Starts the game, sets the profile up and goes to the level at cell ("X Y"). */
	public static PlayScene enter(String cell, Runnable profile) throws Exception {
		start(DiamondActivity.class);
		assertTrue(until("MainMenu", 40000));
		profile.run();
		return toLevel(cell);
	}

	/** From the main menu: world select -> level grid -> the level at cell ("X Y"). */
	public static PlayScene toLevel(String cell) throws Exception {
		// Each row pairs a tap with the scene it must reach. Each tap comes after a 500 ms wait
		// and is followed by up to 20 s of waiting, and a failure names the expected scene.
		String[][] path = {{"tap 240 465", "LevelSelectScene2"}, {"tap 240 720", "LevelSelectScreen"},
				{"tap " + cell, "PlainScene"}};
		for (String[] s : path) {
			step("wait 500");
			step(s[0]);
			assertTrue(s[1], until(s[1], 20000));
		}
		step("wait 500");
		// Returns whatever GameApp.playScene holds after a last 500 ms wait; the scene reached is
		// checked only by its name, PlainScene.
		return GameApp.playScene;
	}

	/** Taps the centre of a node. */
	public static void tap(Node n) throws Exception {
		// The centre uses integer halves of getWidth2 and getHeight2. For example, left 100 and
		// width 81 tap x 140.
		step("tap " + (n.getLeft() + n.getWidth2() / 2) + " " + (n.getTop() + n.getHeight2() / 2));
	}

	/** Waits up to 30 s for c. */
	public static void await(BooleanSupplier c) throws Exception {
		// Each pass that finds c false takes a 20 ms wait step; after 30 s the assertion fails the
		// test rather than returning.
		for (long end = System.currentTimeMillis() + 30000; !c.getAsBoolean(); step("wait 20"))
			assertTrue(System.currentTimeMillis() < end);
	}

	/** Runs r on the engine thread, between two frames. */
	public static void onEngine(Runnable r) {
		// A fresh Dispatcher posts a null event, and its listener runs r and then raises the flag.
		// await keeps stepping until the flag is seen, and its checked exception is rethrown
		// unchecked so lambdas can call this.
		AtomicBoolean done = new AtomicBoolean();
		Dispatcher d = new Dispatcher(0);
		d.addListener(e -> {
			r.run();
			done.set(true);
		});
		d.post(null);
		try {
			await(done::get);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs one script step. */
	public static void step(String line) throws Exception {
		// Words are split on runs of whitespace, and w[0] selects the command. An unknown command
		// does nothing but the final idle, and a missing argument throws
		// ArrayIndexOutOfBoundsException.
		String[] w = line.split("\\s+");
		Activity activity = controller.get();
		if (w[0].equals("wait")) {
			// The body runs at least once, even for "wait 0". It alternates idling the main looper
			// with 10 ms sleeps, so both main-thread work and the engine thread advance while time
			// passes.
			long end = System.currentTimeMillis() + Long.parseLong(w[1]);
			do {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			} while (System.currentTimeMillis() < end);
		} else if (w[0].equals("tap")) {
			// A tap is a down and an up at the same point with no time between them.
			touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
			touch(MotionEvent.ACTION_UP, w[1], w[2]);
		} else if (w[0].equals("drag")) {
			touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
			// A drag makes ten moves 20 ms apart, each at i tenths of the way. For "drag 300 400
			// 110 400", the first move is at x 281 and the tenth at 110; the up then repeats the
			// end point.
			for (int i = 1; i <= 10; i++) {
				step("wait 20");
				touch(MotionEvent.ACTION_MOVE, "" + lerp(w[1], w[3], i), "" + lerp(w[2], w[4], i));
			}
			touch(MotionEvent.ACTION_UP, w[3], w[4]);
		} else if (w[0].equals("key")) {
			// Any key word other than back or volume_up sends volume down.
			int code = w[1].equals("back") ? KeyEvent.KEYCODE_BACK
					: w[1].equals("volume_up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN;
			// A down and an up pair is what makes one press; the volume test counts one notch per
			// step.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (w[0].equals("pause")) {
			controller.pause();
		} else if (w[0].equals("resume")) {
			controller.resume();
		} else if (w[0].equals("dialog")) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(w[1].equals("ok")
					? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		} else if (w[0].equals("shot")) {
			// mkdirs creates target/shots on first use. The PNG is written under the display lock,
			// so a frame copy cannot change pixels mid-compress.
			new File("target/shots").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/shots/" + w[1] + ".png")) {
				synchronized (display) {
					display.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
			}
		}
		// Idles again after every command, so handlers, dialog clicks and lifecycle posts started
		// by the step have run before the caller checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static float lerp(String a, String b, int i) {
		// Interpolates in floats at i tenths of the way. For example, a=100, b=400 and i=3 give
		// 190.
		return Float.parseFloat(a) + (Float.parseFloat(b) - Float.parseFloat(a)) * i / 10;
	}

	static void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0. The event goes straight to the
		// engine's surface view and is recycled afterwards because obtain takes it from a shared
		// pool.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		Engine.getInstance().getSurfaceView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A surface holder whose canvas draws into a Bitmap, paced like a 60 Hz screen. */
	static class BitmapHolder implements SurfaceHolder {
		/**
		 * The engine draws into this bitmap, which stays separate from display so readers never
		 * see a frame mid-draw; it is copied to display only on post.
		 */
		final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		long nextFrame;

		public Canvas lockCanvas() {
			// Sleeps until 16 ms after the previous lock, about 60 frames per second; on the first
			// call nextFrame is 0, so there is no wait.
			long wait = nextFrame - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
				}
			}
			// The next deadline is measured from after the sleep, so a slow frame does not shorten
			// the one after it.
			nextFrame = System.currentTimeMillis() + 16;
			// Each lock makes a new Canvas over the same bitmap, so the last frame's pixels remain
			// unless the engine draws over them.
			return new Canvas(frame);
		}

		public Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored; the whole frame is always returned.
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (display) {
				// The lock pairs with the readers in the tests and with the "shot" step, so they
				// never see a partly copied frame.
				new Canvas(display).drawBitmap(frame, 0, 0, null);
			}
		}

		/**
		 * Callbacks are not stored; Host calls surfaceCreated itself in start.
		 */
		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Surface getSurface() {
			// Only the canvas path is used, so no Surface is provided.
			return null;
		}

		public Rect getSurfaceFrame() {
			// A fixed 480x800 frame, matching both bitmaps and the w480dp-h800dp mdpi qualifiers.
			return new Rect(0, 0, 480, 800);
		}
	}
}
