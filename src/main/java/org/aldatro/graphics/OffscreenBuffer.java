/*
 * Wraps an ARGB_8888 bitmap and a canvas bound to it, so drawing into the canvas fills the bitmap;
 * an owner field marks the buffer as taken.
 */
package org.aldatro.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * A bitmap with its own canvas to draw into. acquire/release mark it as used by one owner.
 */
public final class OffscreenBuffer {
	private final Bitmap bitmap;
	private final Canvas canvas;
	private Object owner;

	public OffscreenBuffer(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	/**
	 * Erases to fully transparent.
	 */
	public final void clear() {
		// CLEAR mode replaces every pixel with transparent instead of blending over it.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	public final Canvas getCanvas() {
		return canvas;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final boolean isInUse() {
		return owner != null;
	}

	public final void acquire(Object owner) {
		// acquire replaces any owner already set.
		this.owner = owner;
	}

	/**
	 * Only the owner that holds the buffer frees it.
	 */
	public final void release(Object owner) {
		if (this.owner == owner)
			this.owner = null;
	}
}
