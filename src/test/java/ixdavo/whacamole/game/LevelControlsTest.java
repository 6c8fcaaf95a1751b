/*
 * Enters the first world-0 level and works the controls in order, checking PlayScene and
 * HoleGameScene fields after each tap. The help overlay holds the game in Unstart until OK, and
 * the sound toggle flips music, sound and win music together. The pause panel's resume and restart
 * are tested, then the shop button pauses and its back returns to the pause panel. Finally, with
 * no further taps, five misses bring game over, whose menu button returns to the level grid.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ixdavo.whacamole.appydmm.Host.enter;
import static ixdavo.whacamole.appydmm.Host.tap;
import static ixdavo.whacamole.appydmm.Host.await;

import ixdavo.whacamole.appydmm.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Help overlay, sound toggle, pause panel, shop button, game-over panel back to the level grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelControlsTest {
	@Test
	public void controls() throws Exception {
		PlayScene p = enter("74 207", () -> {});
		HoleGameScene h = p.enemySpawner;
		assertTrue(p.blackoutOverlay.isVisible());
		assertFalse(p.pauseToggle.isVisible() || GameApp.winMusic.isPlaying());
		Host.step("wait 1000");
		// A full second later the game is still Unstart, so play waits for the overlay's OK rather
		// than a timer.
		assertEquals(GameState.Unstart, h.state);
		Host.step("tap 390 668");
		assertFalse(p.blackoutOverlay.isVisible());
		await(() -> h.state == GameState.Playing);
		assertTrue(p.pauseToggle.isVisible() && GameApp.winMusic.isPlaying());
		tap(p.soundToggle);
		// One tap turns off both the music and sound flags and stops the win music; the second tap
		// turns them back on.
		assertFalse(SoundManager.musicOn || SoundManager.soundOn || GameApp.winMusic.isPlaying());
		tap(p.soundToggle);
		assertTrue(SoundManager.musicOn && SoundManager.soundOn && GameApp.winMusic.isPlaying());
		tap(p.pauseToggle);
		assertTrue(p.paused && p.mainScene.isVisible());
		assertEquals(GameState.Pause, h.state);
		tap(p.resumePauseButton);
		assertFalse(p.paused || p.mainScene.isVisible());
		assertEquals(GameState.Playing, h.state);
		// restart from the pause panel after some time
		Host.step("wait 3000");
		tap(p.pauseToggle);
		tap(p.restartPauseButton);
		assertFalse(p.paused);
		// Three seconds had passed before the restart, so an elapsed time under 1000 ms shows the
		// timer began again.
		assertTrue(p.timerBar.elapsed < 1000);
		// the shop button pauses the game; the shop's back leaves the pause panel
		tap(p.shopButton);
		assertTrue(p.shopPanel.isVisible() && p.paused);
		tap(p.shopPanel.backButton);
		assertFalse(p.shopPanel.isVisible());
		tap(p.resumePauseButton);
		assertEquals(GameState.Playing, h.state);
		// five misses: game over; its menu leaves for the level grid
		await(() -> p.gameOverScene.isVisible());
		assertEquals(0, p.progressBar.starsLeft);
		assertFalse(p.pauseToggle.isVisible());
		// The menu button is tapped only after the game-over helper has gone.
		await(() -> !p.gameOverHelper.isVisible());
		tap(p.menuOverButton);
		assertTrue(Host.until("LevelSelectScreen", 20000));
	}



}
