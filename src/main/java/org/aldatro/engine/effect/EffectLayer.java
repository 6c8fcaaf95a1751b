/*
 * Times its fade from its own clock, which the constructor starts, measured against startTime, so
 * that draw and update agree on when the fade ends.
 */
package org.aldatro.engine.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.Clock;
import org.aldatro.event.Dispatcher;
import org.aldatro.scene.Node;

/**
 * Brings a target on screen. The owner parks the target at (-800, -800), shows and enables this
 * layer and stamps startTime from clock. The layer then draws the target with drawAbsolute, which
 * shifts it back by 800, fading it in with the given paint. Once in, the target is put at (0, 0),
 * where it was drawn and where its buttons take touches; the layer hides and disables itself and
 * dispatches FINISHED with itself as source.
 */
public final class EffectLayer extends Node {
	public static final int FINISHED = Effect.FINISHED_EVENT;

	/** Milliseconds from startTime until the target is in. */
	private static final long FADE_TIME = 500L;

	public final Dispatcher dispatcher = new Dispatcher(FINISHED);
	public Clock clock = Clock.create();
	public long startTime;

	private final Node target;

	public EffectLayer(Node target) {
		this.target = target;
		clock.start();
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// Example: 250 ms after startTime, alpha is 255 * 250 / 500 = 127 in integer math; from
		// 500 ms on it is 255.
		long time = clock.getLapseTime() - startTime;
		// The paint's old alpha is put back after drawing, so anyone else using this paint sees it
		// unchanged.
		int alpha = paint.getAlpha();

		paint.setAlpha(time < FADE_TIME ? (int) (255 * time / FADE_TIME) : 255);
		// saveLayer composites everything drawn until restore with the paint's alpha, so the whole
		// target fades as one image.
		canvas.saveLayer(null, paint);
		target.drawAbsolute(canvas);
		canvas.restore();
		paint.setAlpha(alpha);
	}

	@Override
	protected void onUpdate() {
		// Uses the same 500 ms limit as drawContent, so the move to 0,0 comes when the fade
		// reaches full alpha.
		if (clock.getLapseTime() - startTime < FADE_TIME)
			return;

		// Both targets are AnimatedNode children, whose place is their parent's origin.
		target.setX(0);
		target.setY(0);
		setVisible(false);
		setInputEnabled(false);
		dispatcher.dispatch(this);
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		clock.release();
	}
}
