/*
 * Cross-fades by drawing the incoming scene opaque, then the current scene over it from the shared
 * buffer. The current scene's alpha drops by 25 on each draw.
 */
package org.aldatro.engine.game.transition;

import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;

public final class FadeOutScene extends TransitionScene
{
	int alpha3;

	public FadeOutScene(GameScene from)
	{
		super(from, Engine.getInstance().getCurrentScene());
	}

	@Override
	protected final void drawContent(Canvas canvas)
	{
		super.drawContent(canvas);
		from.draw(canvas);

		buffer.clear();
		to.draw(buffer.getCanvas());
		paint.setAlpha(alpha3);
		canvas.drawBitmap(buffer.getBitmap(), 0, 0, paint);

		// From 255, the eleventh draw goes below zero and calls finish().
		alpha3 -= 25;
		if (alpha3 < 0)
		{
			alpha3 = 0;
			finish();
		}
	}

	@Override
	protected final void onAttach()
	{
		super.onAttach();
		alpha3 = 255;
		buffer.clear();
	}
}
