/*
 * Swaps the bitmap it draws by the pressed flag; the enter and down touch callbacks set the flag
 * and the leave callback clears it, and each then calls Node's own handler.
 */
package org.aldatro.core.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * An ImageNode that shows its pressed image while a touch is down on it, and consumes touches.
 * Listeners hear the tap through touchUpDispatcher. Without a pressed image the normal one stays.
 */
public class ImageButton extends ImageNode {
	private Bitmap pressedImage;
	private boolean pressed;

	public ImageButton() {
		setConsumeTouch();
	}

	public void setPressedImage(Bitmap pressedImage) {
		this.pressedImage = pressedImage;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// The null check keeps a button without a pressed image drawing its normal image while it
		// is held.
		drawImage(canvas, pressed && pressedImage != null ? pressedImage : image);
	}

	@Override
	protected boolean onTouchEnter(MotionEvent touch) {
		pressed = true;
		return super.onTouchEnter(touch);
	}

	@Override
	protected boolean onTouchDown(MotionEvent touch) {
		pressed = true;
		return super.onTouchDown(touch);
	}

	// Node fires leave before release, so the tap's release also clears pressed.
	@Override
	protected boolean onTouchLeave(MotionEvent touch) {
		pressed = false;
		return super.onTouchLeave(touch);
	}
}
