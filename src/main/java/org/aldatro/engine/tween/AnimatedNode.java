/*
 * A Node sized to the engine view when it is built, and refilled to its parent's size at the
 * top-left once Node.setParent gives it a parent. The key handlers are final and only forward to
 * Node, so subclasses cannot change key handling; the touch handlers stay overridable.
 */
package org.aldatro.engine.tween;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

public class AnimatedNode extends Node {

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs from the Node constructor, so fields a subclass sets in its own constructor
		// are not yet assigned here.
		this.setWidth(Engine.getInstance().getViewWidth());
		this.setHeight(Engine.getInstance().getViewHeight());
	}

	/*
	 * 事件侦听
	 */
	@Override
  protected final boolean onKeyDown(KeyEvent keyEvent) {
		return super.onKeyDown(keyEvent);
	}

	@Override
  protected boolean onTouchDown(MotionEvent touch) {
		return super.onTouchDown(touch);
	}

	@Override
  protected final boolean onKeyUp(KeyEvent keyEvent) {
		return super.onKeyUp(keyEvent);
	}

	@Override
  protected boolean onTouchMove(MotionEvent touch) {
		return super.onTouchMove(touch);
	}

	@Override
  protected boolean onTouchRelease(MotionEvent touch) {
		return super.onTouchRelease(touch);
	}
}
