/*
 * Keeps a fixed pool of eight mole sprites that scroll left across the screen and wrap back to the
 * right. spawnAll restarts a shared Clock and gives each mole a random bitmap, speed and position.
 * draw then moves and paints the active moles, timing each step against that clock. Pause and
 * resume freeze the shared clock, which stops movement because every step is timed by it.
 */
package ixdavo.whacamole.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.Clock;
import org.aldatro.graphics.Drawer;
import ixdavo.whacamole.game.GameUtil;

public final class MoleSprites {

	static Clock clock = Clock.create();

	/**
	 * Pool size; the array and every loop use it.
	 */
	static int count = 8;

	static Paint paint = new Paint();

	static MoleSprites[] moles = new MoleSprites[count];

	static {

		// All slots are filled once here, and hideAll and spawnAll index them without null checks.
		for (int i = 0; i < count; i++) {

			moles[i] = new MoleSprites();
		}
	}

	public static void hideAll() {
		for (int i = 0; i < count; i++) {
			moles[i].active = false;
		}
	}

	/**
	 * Expects a non-empty bitmaps array; each mole gets one randomly chosen entry.
	 */
	public static void spawnAll(Bitmap[] bitmaps) {

		clock.start();

		for (int i = 0; i < moles.length; i++) {

			MoleSprites mole = moles[i];

			mole.index = i;

			mole.bitmap = bitmaps[GameUtil.randomInt(0, bitmaps.length - 1)];

			mole.speed = GameUtil.randomInt(4, 6);

			mole.x = GameUtil.randomInt(500, 550);
			// Moles i and i+4 share row i%4. For mole 6 (row 2), y is one randomInt(100, 150)
			// value plus twice another.
			mole.y = GameUtil.randomInt(100, 150)
					+ (i % 4) * GameUtil.randomInt(100, 150);

			// start just reset the shared clock to 0, so each mole's last move time begins near 0.
			mole.lastMoveTime = clock.getLapseTime();

			mole.active = true;
		}
	}

	public static void draw(Canvas canvas) {
		for (int i = 0; i < count; i++) {

			if (moles[i] != null && moles[i].active) {
				MoleSprites mole = moles[i];

				// A mole takes at most one step per draw call, once more than 100 ms of clock time
				// have passed. A mole at speed 5 moves 5 pixels per step however long the gap was.
				if (clock.getLapseTime() - mole.lastMoveTime > 100) {

					mole.x -= mole.speed;
					mole.lastMoveTime = clock.getLapseTime();
				}

				// Past x = -200 the mole wraps to a new spot on the right and keeps its row.
				if (mole.x < -200) {
					int index = mole.index;
					mole.x = GameUtil.randomInt(500, 550);
					mole.y = GameUtil.randomInt(100, 150)
							+ (index % 4) * GameUtil.randomInt(100, 150);
				}

				Drawer.drawBitmap(mole.bitmap, canvas, paint, mole.x, mole.y, 0);
			}
		}
	}

	/**
	 * The clock is shared, so it pauses if any mole is active. Clock.pause ignores repeat calls.
	 */
	public static void pause() {
		for (int i = 0; i < count; i++) {
			if (moles[i] != null && moles[i].active) {
				clock.pause();
			}
		}
	}

	public static void resume() {
		for (int i = 0; i < count; i++) {
			if (moles[i] != null && moles[i].active) {
				clock.resume();
			}
		}
	}

	/**
	 * Per-mole state. index fixes the row used both on spawn and on wrap.
	 */
	boolean active;
	int index;

	Bitmap bitmap;
	int x;
	int y;
	int speed;
	long lastMoveTime;

}
