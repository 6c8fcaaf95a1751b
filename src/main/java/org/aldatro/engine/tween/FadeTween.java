/*
 * Fades a node's alpha in or out over time. Each onUpdate turns the clock time elapsed since the
 * previous update into an alpha change. isFinished reports when alpha reaches 255 for a fade in or
 * 0 for a fade out. Call resetTime before the first update, otherwise lastTime is 0 and the first
 * step covers the clock's whole lapse time.
 */
package org.aldatro.engine.tween;

import org.aldatro.engine.Engine;

/**
 * 渐显,渐退效果
 */
public final class FadeTween extends AnimatedNode {

	private long duration; //变化持续时间
	private float speed;
	private FadeType type; // 渐显,渐退
	private long now;
	private long lastTime; // 上次变化的时间

	public FadeTween() {
		this(FadeType.FadeIn);
	}

	public FadeTween(FadeType t) {
		duration = 15L; // 以毫秒为单位
		speed = 4;
		type = t;
	}

	public final void setFadeType(FadeType t) {
		type = t;
	}

	@Override
	public final void onUpdate() {
		now = Engine.getInstance().clock.getLapseTime();
		long deltaTime = now - lastTime;
		//更新lastTime
		lastTime = now;
		int newAlpha;  //记录新的alpha值
		// The change is elapsed / duration * speed. With 15 and 4, a 30 ms frame gives 8 alpha
		// units, so a full fade takes about 956 ms. The int cast drops fractions, so on a fade in
		// a frame under about 4 ms changes nothing.
		float alphaChange = (float) deltaTime / duration * speed;
		switch (type) {
			case FadeIn: {
				newAlpha = (int) (alphaChange + this.getAlpha());
				this.setAlpha(newAlpha);
				break;
			}
			case FadeOut: {
				this.setAlpha((int) (this.getAlpha()-alphaChange));
				break;
			}
			default:
				break;
		}
	}

	public final void resetTime() {
		lastTime = Engine.getInstance().clock.getLapseTime();
	}

	public final boolean isFinished() {
		boolean finished = false;
		switch (type) {
			case FadeOut:
				if (this.getAlpha() <= 0)
					finished = true;
				break;
			case FadeIn:
				if (this.getAlpha() >= 0xff)
					finished = true;
				break;
			default:
				finished = false;
		}
		return finished;
	}
}
