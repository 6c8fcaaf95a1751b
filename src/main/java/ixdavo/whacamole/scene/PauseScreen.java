/*
 * Draws a semi-transparent fill over the whole view while its visible flag is set; show and hide
 * toggle the flag.
 */
package ixdavo.whacamole.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.Engine;

public final class PauseScreen {

	static Paint paint = new Paint();

	public static boolean visible;

	public static void show() {
		visible = true;
	}

	public static void draw(Canvas canvas) {
		if (visible) {

			paint.setColor(0xff252739);
			// setAlpha after setColor replaces the color's alpha with 150 of 255.
			paint.setAlpha(150);
			paint.setStyle(Paint.Style.FILL);

			canvas.drawRect(0, 0, Engine.getInstance().getViewWidth(), Engine
					.getInstance().getViewHeight(), paint);
		}
	}

	public static void hide() {
		visible = false;
	}

}
