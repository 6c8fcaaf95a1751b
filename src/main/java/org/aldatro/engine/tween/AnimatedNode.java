package org.aldatro.engine.tween;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

public class AnimatedNode extends Node {

	@Override
	protected void onStart() {
		super.onStart();
		// Starts at full engine size; setParent later resizes an AnimatedNode to its parent when
		// it is added as a child.
		this.setWidth(Engine.getInstance().getViewWidth());
		this.setHeight(Engine.getInstance().getViewHeight());
	}

	/*
	 * 事件侦听
	 */
	@Override
  protected final boolean onKeyDown(KeyEvent keyCode) {
		// Key handlers are final here, so subclasses can only change touch handling.
		return super.onKeyDown(keyCode);
	}

	@Override
  protected boolean onTouchDown(MotionEvent touch) {
		return super.onTouchDown(touch);
	}

	@Override
  protected final boolean onKeyUp(KeyEvent keyCode) {
		return super.onKeyUp(keyCode);
	}

	@Override
  protected boolean onTouchUp(MotionEvent touch) {
		return super.onTouchUp(touch);
	}

	@Override
  protected boolean onTouchRelease(MotionEvent touch) {
		return super.onTouchRelease(touch);
	}
}
