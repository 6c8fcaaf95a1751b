/*
 * Sizes the node from its bitmap and draws that bitmap at the node's computed draw position,
 * applying the node's alpha to the shared paint; bounds and drawing read the same image field.
 */
package org.aldatro.core.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.aldatro.scene.Node;

/**
 * Draws one bitmap with its top-left at the node's top-left. Without a bitmap it draws nothing and
 * is a plain container.
 */
public class ImageNode extends Node {
	Bitmap image;

	/**
	 * The node takes the image's size, so anchors place the image; with auto-size on, the box
	 * also covers the children.
	 */
	public void setImage(Bitmap image) {
		this.image = image;

		// A null image leaves the old width and height in place.
		if (image != null) {
			setWidth(image.getWidth());
			setHeight(image.getHeight());
		}
		if (isAutoSize())
			updateSize();
	}

	/**
	 * With auto-size on, the box covers the bitmap as well as the children.
	 */
	@Override
	protected RectF computeBounds(float left, float top, float right,
			float bottom) {
		if (image != null) {
			// Example: children ending at 30 by 20 and a 64x48 image give right 64 and bottom 48.
			right = Math.max(right, image.getWidth());
			bottom = Math.max(bottom, image.getHeight());
		}

		return super.computeBounds(left, top, right, bottom);
	}

	@Override
	protected void drawContent(Canvas canvas) {
		drawImage(canvas, image);
	}

	final void drawImage(Canvas canvas, Bitmap bitmap) {
		if (bitmap == null)
			return;

		// Alpha is set on the paint at every draw, so a change to the node's alpha shows on the
		// next frame.
		paint.setAlpha(getAlpha());
		canvas.drawBitmap(bitmap, drawState.drawX, drawState.drawY, paint);
	}
}
