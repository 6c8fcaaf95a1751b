/*
 * Picks what the game scene shows from integer scene types, and drives drawing, pause and resume
 * for the mole pool, the pause overlay and one animated sprite. setScene always destroys any
 * current sprite first. Depending on the type it then shows the overlay, loads an easy or hard
 * sprite into the shared Animator, spawns the moles or resets the screen fade. draw paints the
 * overlay, then the moles, then the sprite, so later layers cover earlier ones.
 */
package ixdavo.whacamole.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.effect.ScreenFade;
import org.aldatro.engine.anim.AnimState;
import org.aldatro.engine.anim.Animator;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;

public final class SceneManager {

	/**
	 * Scene type codes read by setScene; any other value only clears the sprite.
	 */
	public static int NONE = 0;
	public static int PAUSE = 1;
	public static int MODE_EASY = 2;
	public static int MODE_HARD = 3;
	public static int MOLES = 4;
	public static int CLEANUP = 5;

	/**
	 * Sprite from the last easy or hard load, or null. The Animator is created once and set
	 * playing in the static block.
	 */
	static Sprite game;
	static Animator engine = new Animator();

	static {
		engine.play();
	}

	/**
	 * Hides the moles and the overlay and destroys the sprite; the Animator itself is left as it
	 * is.
	 */
	public static void release() {
		MoleSprites.hideAll();
		PauseScreen.hide();

		if (game != null) {
			game.destroy();
			game = null;
		}
	}

	public static void draw(Canvas canvas, Paint paint) {

		PauseScreen.draw(canvas);
		MoleSprites.draw(canvas);
		Layer.update();

		if (game != null && engine != null && engine.getSprite() != null) {

			// 240 and 400 are half of the 480x800 design size set by Engine.setDesignSize.
			engine.draw(canvas, paint, 240.0F, 400.0F);
		}

	}

	public static void setScene(Bitmap[] bmps, int type) {
		// Because this runs first, every type, NONE included, drops the previous sprite.
		if (game != null) {
			game.destroy();
			game = null;
		}

		if (type == NONE)
			return;
		else if (type == PAUSE) {
			PauseScreen.show();
		} else if (type == NONE) {
		} else if (type == MODE_EASY) {

			// Easy and hard differ only in the second argument passed to SpriteManager.load.
			game = SpriteManager.load(30, 2);
			engine.setSprite(game);

		} else if (type == MODE_HARD) {

			game = SpriteManager.load(30, 3);

			engine.setSprite(game);

		} else if (type == MOLES) {

			MoleSprites.spawnAll(bmps);

		} else if (type == CLEANUP) {
			ScreenFade.resetBorderSteps();
		}

	}

	public static void pause() {

		MoleSprites.pause();
		Layer.pause();

		if (engine != null && engine.getSprite() != null) {
			// Skips the call when the Animator already reports Pause.
			if (engine.getState() != AnimState.Pause)
				engine.pause();
		}
	}

	public static void resume() {

		MoleSprites.resume();
		Layer.resume();

		if (engine != null && engine.getSprite() != null) {
			engine.play();
		}
	}
}
