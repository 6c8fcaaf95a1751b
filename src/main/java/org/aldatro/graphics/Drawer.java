/*
 * Draws bitmap regions by building one affine matrix per call that flips or rotates the region and
 * places its anchor point; the canvas then maps a destination rectangle at the origin through that
 * matrix. The scratch rectangles, matrix and array are static and shared, which is why drawRegion
 * is synchronized.
 */
package org.aldatro.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import org.aldatro.engine.Engine;

/**
 * Drawing helpers. Anchors use the J2ME bits: 1 horizontal centre, 2 vertical centre, 4 left,
 * 8 right, 16 top, 32 bottom; 0 is top-left. Transforms use the J2ME sprite codes: 0 none,
 * 1 mirror + rot180, 2 mirror, 3 rot180, 4 mirror + rot270, 5 rot90, 6 rot270, 7 mirror + rot90;
 * any other code draws untransformed.
 */
public final class Drawer {

	private static final Rect srcRect = new Rect();
	private static final Rect dstRect = new Rect();
	private static final Matrix matrix = new Matrix();
	private static final float[] values = new float[9];

	private Drawer() {
	}

	public static void drawBitmap(Bitmap img, Canvas c, Paint p, int x, int y,
			int anchor) {
		drawRegion(img, c, p, 0, 0, img.getWidth(), img.getHeight(), x, y,
				anchor, 0);
	}

	/**
	 * Copies the width x height region at (srcX, srcY), transformed, so that the anchor point of
	 * the transformed region lands on (x, y).
	 */
	public static synchronized void drawRegion(Bitmap img, Canvas c, Paint p,
			float srcX, float srcY, int width, int height, float x, float y,
			int anchor, int transform) {
		// Codes 4 to 7 turn the region a quarter, so its on-screen width and height swap before
		// anchoring.
		boolean swap = transform >= 4 && transform <= 7;
		int w = swap ? height : width;
		int h = swap ? width : height;

		// Integer halves round down: a region 31 px wide centred at x 100 starts at 85.
		if ((anchor & 1) != 0)
			x -= w / 2;
		else if ((anchor & 8) != 0)
			x -= w;
		if ((anchor & 2) != 0)
			y -= h / 2;
		else if ((anchor & 32) != 0)
			y -= h;

		// Maps (sx, sy) of the region to (a*sx + b*sy + tx, d*sx + e*sy + ty).
		float a = 1, b = 0, tx = 0, d = 0, e = 1, ty = 0;
		// Example: a 40x20 region with transform 5 and anchor 3 at (100,100) gives w 20, h 40, x
		// 90 and y 80; it maps (0,0) to (110,80) and (40,20) to (90,120), filling 90..110 by
		// 80..120.
		switch (transform) {
		case 1:
			e = -1;
			ty = height;
			break;
		case 2:
			a = -1;
			tx = width;
			break;
		case 3:
			a = -1;
			tx = width;
			e = -1;
			ty = height;
			break;
		case 4:
			a = 0;
			b = 1;
			d = 1;
			e = 0;
			break;
		case 5:
			a = 0;
			b = -1;
			tx = height;
			d = 1;
			e = 0;
			break;
		case 6:
			a = 0;
			b = 1;
			d = -1;
			e = 0;
			ty = width;
			break;
		case 7:
			a = 0;
			b = -1;
			tx = height;
			d = -1;
			e = 0;
			ty = width;
			break;
		default:
			break;
		}

		srcRect.set((int) srcX, (int) srcY, (int) srcX + width, (int) srcY
				+ height);
		// The destination starts at 0,0 because the matrix carries the translation to x, y.
		dstRect.set(0, 0, width, height);

		values[0] = a;
		values[1] = b;
		values[2] = x + tx;
		values[3] = d;
		values[4] = e;
		values[5] = y + ty;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		matrix.setValues(values);

		// save and restore keep the matrix from applying to later draws on the canvas.
		c.save();
		c.concat(matrix);
		c.drawBitmap(img, srcRect, dstRect, p);
		c.restore();
	}

	/**
	 * Centres the text across the view width with its baseline at y.
	 */
	public static void drawCenteredText(Canvas c, Paint p, String text, int y) {
		Paint.Align align = p.getTextAlign();
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText(text, Engine.getInstance().getViewWidth() / 2, y, p);
		// The previous alignment is restored, so the caller's paint is left as it was.
		p.setTextAlign(align);
	}
}
