/*
 * Wraps an Animator that plays a sprite and draws it at the node's screen position; sizing reads
 * the current sprite's bounds, and onFinish ends the animator's life.
 */
package org.aldatro.core.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.aldatro.engine.anim.Animator;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.scene.Node;

/**
 * Plays a Sprite with the sprite's origin at the node's anchor point.
 */
public class SpriteNode extends Node {
	/**
	 * Built by the field initializer, so subclass constructors can use it (Node's constructor runs
	 * onStart before it exists). onFinish releases it and sets it to null.
	 */
	protected Animator animator = new Animator();

	/**
	 * Shows the sprite from its first frame and starts playback.
	 */
	public void setSprite(Sprite sprite) {
		animator.setSprite(sprite);
		animator.play();

		if (isAutoSize())
			updateSize();
	}

	/**
	 * With auto-size on, the box is at least the size of the current sprite's bounds.
	 */
	@Override
	protected RectF computeBounds(float left, float top, float right,
			float bottom) {
		// The animator is null after onFinish, and bounds then ignore the sprite.
		if (animator != null && animator.getSprite() != null) {
			Rect box = animator.getSprite().getBounds();
			// Example: a sprite box 40 wide and 30 high, with children reaching 20 by 50, gives
			// right 40 and bottom 50.
			right = Math.max(right, box.width());
			bottom = Math.max(bottom, box.height());
		}

		return super.computeBounds(left, top, right, bottom);
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// Drawing uses screenX/Y, the anchor point, rather than the top-left drawX/Y that
		// ImageNode uses, and it is skipped once onFinish has run.
		if (animator != null)
			animator.draw(canvas, paint, drawState.screenX, drawState.screenY);
	}

	@Override
	protected void onFinish() {
		super.onFinish();

		if (animator != null) {
			animator.release();
			animator = null;
		}
	}
}
