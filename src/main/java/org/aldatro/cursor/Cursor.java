/*
 * Keeps the cursor's label and image in static fields; pause, resume and update do nothing, so
 * calling them has no effect.
 */
package org.aldatro.cursor;

import android.graphics.Bitmap;

/**
 * The focus cursor of the engine's cursor states. While image is null no cursor is drawn.
 */
public final class Cursor {
	public static String label;
	public static Bitmap image;

	private Cursor() {
	}

	public static void pause() {
	}

	public static void resume() {
	}

	public static void update() {
	}
}
