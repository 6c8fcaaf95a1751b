/*
 * Switches the animator between the normal and pressed sprites as touches enter, go down and
 * leave; it remembers the normal sprite from setSprite so it can put it back.
 */
package org.aldatro.engine.widget;

import android.view.MotionEvent;

import org.aldatro.core.widget.SpriteNode;
import org.aldatro.engine.anim.Sprite;

/**
 * A SpriteNode that shows its pressed sprite while a touch is down on it, and consumes touches.
 * Listeners hear the tap through touchUpDispatcher. Without a pressed sprite nothing changes.
 */
public class SpriteButton extends SpriteNode {
	private Sprite sprite;
	private Sprite pressedSprite;
	private boolean pressed;

	public SpriteButton() {
		setConsumeTouch();
	}

	@Override
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
		// Stores the sprite first, so a later release can restore it.
		super.setSprite(sprite);
	}

	public void setPressedSprite(Sprite pressedSprite) {
		this.pressedSprite = pressedSprite;
	}

	private void setPressed(boolean pressed) {
		// Only a real change swaps sprites, so repeated enter and down calls leave the sprite
		// alone; after onFinish the animator is null and nothing is swapped.
		if (pressed != this.pressed && pressedSprite != null && animator != null)
			animator.setSprite(pressed ? pressedSprite : sprite);

		this.pressed = pressed;
	}

	@Override
	protected boolean onTouchEnter(MotionEvent touch) {
		setPressed(true);
		return super.onTouchEnter(touch);
	}

	@Override
	protected boolean onTouchDown(MotionEvent touch) {
		setPressed(true);
		return super.onTouchDown(touch);
	}

	// Node fires leave before release, so the tap's release also clears pressed.
	@Override
	protected boolean onTouchLeave(MotionEvent touch) {
		setPressed(false);
		return super.onTouchLeave(touch);
	}
}
