/*
 * Drives the stock activity through the test host in one scenario. It checks that the engine uses
 * the activity's surface view, receives keys, draws a distinct pause screen, rebinds to a new
 * activity and runs the exit dialog. The frame helper polls screenshots, because an expected frame
 * appears only after some waiting.
 */
package aldatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.io.FileInputStream;

import ixdavo.whacamole.appydmm.Host;

import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The engine's stock activity: surface, keys to the engine, pause screen, exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AldaTroActivityTest {
	/**
	 * Last key code seen by the engine's keyDown listener.
	 */
	int key;

	@Test
	public void surfaceKeysPauseExit() throws Exception {
		AldaTroActivity activity = (AldaTroActivity) Host.start(AldaTroActivity.class);
		Engine engine = Engine.getInstance();
		assertSame(activity.surfaceView, engine.getSurfaceView());
		assertSame(activity.surfaceView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		engine.keyDownDispatcher.addListener(new EventListener() {
			public void onEvent(Dispatcher event) {
				key = ((KeyEvent) event.args[0]).getKeyCode();
			}
		});
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 lets the test see the volume key raise the music stream to 6 as well as
		// reach the engine.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Host.step("key volume_up");
		assertEquals(KeyEvent.KEYCODE_VOLUME_UP, key);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Host.step("key back"); // the engine takes it: the activity stays
		assertEquals(KeyEvent.KEYCODE_BACK, key);
		assertFalse(activity.isFinishing());

		engine.toggleRun(); // an app on the stock activity starts the engine
		// Pixel (5,5) is black while the engine runs and white while it is paused.
		assertEquals(Color.BLACK, frame(Color.BLACK));
		Host.step("pause");
		assertEquals(Color.WHITE, frame(Color.WHITE));
		Host.step("resume");
		Host.step("tap 100 100");
		assertEquals(Color.BLACK, frame(Color.BLACK));
		// a new activity, as after a rotation, gets its own surface on the engine
		AldaTroActivity again = Robolectric.buildActivity(AldaTroActivity.class).setup().get();
		assertNotNull(again.surfaceView);
		assertSame(again.surfaceView, engine.getSurfaceView());
		assertSame(again.surfaceView, ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));

		// Message 1 asks for the exit dialog; the wait lets the looper handle it before the dialog
		// is read.
		AldaTroActivity.handler.sendEmptyMessage(1);
		Host.step("wait 100");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出游戏?", shadowOf(dialog).getMessage());
		Host.step("dialog cancel");
		// Cancel must close the dialog without killing the process; only OK, below, kills it.
		assertFalse(dialog.isShowing() || ShadowProcess.wasKilled(Process.myPid()));
		AldaTroActivity.handler.sendEmptyMessage(1);
		Host.step("wait 100");
		Host.step("dialog ok");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** A pixel of the display, once it is as expected or 5 s on. */
	static int frame(int expected) throws Exception {
		// Up to 101 tries 50 ms apart, about 5 s; the last pixel is returned even on a mismatch,
		// so the assertion shows the real colour.
		for (int i = 0;; i++) {
			Host.step("wait 50");
			Host.step("shot aldatro");
			// The shot step writes target/shots/aldatro.png, which is decoded and sampled at
			// (5,5).
			int pixel = BitmapFactory.decodeStream(new FileInputStream("target/shots/aldatro.png")).getPixel(5, 5);
			if (pixel == expected || i == 100) {
				return pixel;
			}
		}
	}
}
