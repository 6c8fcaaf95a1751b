/*
 * Drives the game activity through Host script steps and checks three device behaviours in a fixed
 * order. First, Back raises an exit question, and Cancel dismisses it without killing the process.
 * Next, each volume key press moves the music stream by one step. Last, a pause/resume cycle shows
 * an all-white pause screen and stops the menu music, and the screen stays up after resume until a
 * tap. pauseScreen polls Host's shared display bitmap under its lock, so it only ever sees whole
 * frames the engine has posted.
 */
package ixdavo.whacamole.appydmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Process;

import ixdavo.whacamole.game.GameApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Back asks before exit, volume keys set the music stream, pause and resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiamondActivityTest {
	@Test
	public void backVolumePauseResume() throws Exception {
		Activity activity = Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 30000));
		Host.step("key back");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit_game_ask), shadowOf(dialog).getMessage());
		Host.step("dialog cancel");
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting from a known volume of 5 makes the expected values exact: one up gives 6, then
		// two downs give 4, since each key step sends a single down/up pair.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Host.step("key volume_up");
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Host.step("key volume_down");
		Host.step("key volume_down");
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		assertFalse(pauseScreen(false));
		Host.step("pause");
		assertTrue(pauseScreen(true));
		assertFalse(GameApp.menuMusic.isPlaying());
		Host.step("resume");
		Host.step("wait 500");
		assertTrue(pauseScreen(true)); // until a tap
		Host.step("tap 240 465"); // on Start: only continues
		assertFalse(pauseScreen(false));
		Host.step("wait 1000");
		assertEquals("MainMenu", Host.scene());
		assertTrue(GameApp.menuMusic.isPlaying());
	}

	/** Whether the display shows the engine's pause screen (all white), once it is as expected or 5 s on. */
	static boolean pauseScreen(boolean expected) throws Exception {
		// Polls at most 101 times with a 50 ms wait step between polls, about 5 s in all. It
		// returns the last observed value even if that never matched, so callers must assert on
		// the result.
		for (int i = 0;; i++) {
			boolean white;
			// Holds the same lock BitmapHolder.unlockCanvasAndPost takes, so all three pixels come
			// from one posted frame rather than from a copy in progress.
			synchronized (Host.display) {
				white = Host.display.getPixel(5, 5) == Color.WHITE && Host.display.getPixel(240, 465) == Color.WHITE
						&& Host.display.getPixel(470, 790) == Color.WHITE;
			}
			if (white == expected || i == 100) {
				return white;
			}
			Host.step("wait 50");
		}
	}
}
