/*
 * Fades the current scene to white, then fades from white to the incoming scene, in two phases
 * stepped by successive draws.
 */
package org.aldatro.engine.game.transition;

import android.graphics.Canvas;
import android.graphics.Color;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;

public final class FadeInScene extends TransitionScene
{
	int        alpha2;
	int        phase;
	int        color = Color.WHITE;

	public FadeInScene(GameScene from)
	{
		super(from, Engine.getInstance().getCurrentScene());
	}

	@Override
	protected final void drawContent(Canvas canvas)
	{
		super.drawContent(canvas);
		if (phase == 0)
		{
			// Each draw adds 25, so 11 draws reach full white (250, then 275 clamped to 255)
			// before phase 1 begins.
			alpha2 += 25;
			if (alpha2 >= 255)
			{
				alpha2 = 255;
				phase = 1;
			}

			to.draw(canvas);
			paint.setColor(color);
			paint.setAlpha(alpha2);
			// The overlay spans from the engine offset to the view's width and height.
			canvas.drawRect(Engine.getOffsetX(), Engine.getOffsetY(), Engine.getInstance().getViewWidth(), Engine.getInstance()
			        .getViewHeight(), paint);
		}
		else
		{
			from.draw(canvas);
			paint.setColor(color);
			paint.setAlpha(alpha2);
			canvas.drawRect(Engine.getOffsetX(), Engine.getOffsetY(), Engine.getInstance().getViewWidth(), Engine.getInstance()
			        .getViewHeight(), paint);
			// Starting from 255, the eleventh draw takes alpha below zero and calls finish(),
			// which makes from the next scene.
			alpha2 -= 25;
			if (alpha2 < 0)
			{
				alpha2 = 0;
				finish();
			}
		}
	}

	@Override
	protected final void onAttach()
	{
		super.onAttach();
		alpha2 = 0;
		phase = 0;
	}
}
