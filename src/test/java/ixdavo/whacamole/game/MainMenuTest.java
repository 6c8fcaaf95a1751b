/*
 * Drives the running app from the main menu through each of its four buttons and back. It then
 * checks that the about text is split into five lines, that menu music plays, and that the score
 * screen's drawn total grows after the profile's gold changes. Last, it rebuilds the menu through
 * the loading scene and checks that the old menu's images are recycled. Every step is a Host
 * action followed by a wait on a scene name, so each check relies on the step before it having
 * returned to MainMenu.
 */
package ixdavo.whacamole.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.FileInputStream;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.transition.FadeOutScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each main menu button opens its screen and each Back returns to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	@Test
	public void buttonsAndBack() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 30000));
		// Each row holds the y of a tap on the centre column x 240, the scene name expected, and
		// the "x y" of that scene's Back button. The rows run in order, and each one must end back
		// on MainMenu before the next tap.
		String[][] ways = { { "465", "LevelSelectScene2", "65 50" }, { "536", "HelpScene2", "65 45" },
				{ "607", "LevelSelectScene", "65 45" }, { "682", "AboutScene", "65 45" } };
		for (String[] way : ways) {
			Host.step("tap 240 " + way[0]);
			assertTrue(way[1], Host.until(way[1], 20000));
			Host.step("wait 300");
			Host.step("tap " + way[2]);
			assertTrue(way[1] + " back", Host.until("MainMenu", 20000));
		}
		// the about text is split into lines at '&'
		assertEquals(5, AboutScene.aboutLines.length);
		assertTrue(GameApp.menuMusic.isPlaying());
		// the score screen shows the profile's total gold: "0", then "1888"
		int zero = goldPixels();
		SaveData.getCurrent().setTotalScore(1888);
		// The count must be more than double the baseline, which shows the new total was read from
		// the profile when the score screen was opened again.
		assertTrue(goldPixels() > 2 * zero);
		// switching to scene 0 builds a new menu; the old one's images are released
		MainMenu menu = GameApp.menuScene;
		// Taken before the switch, because GameApp.menuScene is replaced and these are the only
		// references left to the old menu's images.
		Bitmap shop = menu.shopImage, moreGames = menu.moreGamesImage;
		// Runs on the engine thread: the loading scene is given a SceneSwitcher to scene 0 and is
		// entered through a fade-out.
		Host.onEngine(() -> {
			GameApp.loadingScene.setListener(new SceneSwitcher(GameApp.instance, 0));
			Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
		});
		// A new menu object must be stored in GameApp.menuScene and also be the engine's current
		// scene.
		Host.await(() -> GameApp.menuScene != menu && Engine.getInstance().getCurrentScene() == GameApp.menuScene);
		assertTrue(shop.isRecycled() && moreGames.isRecycled());
	}

	/** Opens the score screen and counts the white pixels of the number drawn on it. */
	static int goldPixels() throws Exception {
		Host.step("tap 240 607");
		assertTrue(Host.until("LevelSelectScene", 20000));
		Host.step("wait 500");
		Host.step("shot main-menu");
		Host.step("tap 65 45");
		assertTrue(Host.until("MainMenu", 20000));
		// Reads the image that the "shot main-menu" step saved under that name.
		Bitmap shot = BitmapFactory.decodeStream(new FileInputStream("target/shots/main-menu.png"));
		int count = 0;
		for (int x = 200; x < 330; x++) {
			for (int y = 390; y < 430; y++) {
				count += shot.getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		return count;
	}
}
