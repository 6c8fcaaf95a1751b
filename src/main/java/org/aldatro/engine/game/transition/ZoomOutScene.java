/*
 * Draws from at full opacity, its scale growing from 0.9 toward 1, with to layered on top at a
 * slightly larger scale and fading out. Each scene is first rendered into the shared buffer, then
 * stretched into a rectangle centered on the view. The transition finishes once to is transparent
 * and from fills the view.
 */
package org.aldatro.engine.game.transition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;

public class ZoomOutScene extends TransitionScene
{
	float scale;
	float  nextScale;
	int    alpha4;
	Rect   dstRect = new Rect();
	/**
	 * Always covers the whole view, as set in onAttach.
	 */
	Rect   srcRect = new Rect();

	public ZoomOutScene(GameScene from)
	{
		super(from, Engine.getInstance().getCurrentScene());
	}

	@Override
	protected void drawContent(Canvas canvas)
	{
		super.drawContent(canvas);

		buffer.clear();
		// Resetting clears the alpha left from the previous draw, so from is drawn opaque.
		paint.reset();
		from.draw(buffer.getCanvas());
		Bitmap bitmap = buffer.getBitmap();
		// Centers the scaled box: for an 800x480 view at scale 0.9 it runs from 40, 24 to 760,
		// 456.
		dstRect.top = (int) (Engine.getInstance().getViewHeight() - Engine.getInstance().getViewHeight() * scale) / 2;
		dstRect.left = (int) (Engine.getInstance().getViewWidth() - Engine.getInstance().getViewWidth() * scale) / 2;
		dstRect.right = (int) (dstRect.left + Engine.getInstance().getViewWidth() * scale);
		dstRect.bottom = (int) (dstRect.top + Engine.getInstance().getViewHeight() * scale);
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

		buffer.clear();
		to.draw(buffer.getCanvas());
		Bitmap bitmap1 = buffer.getBitmap();
		paint.setAlpha(alpha4);
		dstRect.top = (int) (Engine.getInstance().getViewHeight() - Engine.getInstance().getViewHeight() * nextScale) / 2;
		dstRect.left = (int) (Engine.getInstance().getViewWidth() - Engine.getInstance().getViewWidth() * nextScale) / 2;
		dstRect.right = (int) (dstRect.left + Engine.getInstance().getViewWidth() * nextScale);
		dstRect.bottom = (int) (dstRect.top + Engine.getInstance().getViewHeight() * nextScale);
		canvas.drawBitmap(bitmap1, srcRect, dstRect, paint);

		alpha4 -= 25;
		if (alpha4 < 0)
		{
			alpha4 = 0;
		}

		scale += 0.01;
		// nextScale is computed before scale is clamped, so to stays about 0.1 larger than from.
		nextScale = scale + .10f;
		if (scale >= 1f)
		{
			scale = 1f;
		}
		// Alpha needs 11 draws to reach 0, and scale has reached 1 by then, so finish() comes on
		// the eleventh draw.
		if (alpha4 == 0 && scale == 1f)
		{
			finish();
		}
	}

	@Override
	protected void onAttach()
	{
		super.onAttach();
		scale = .90f;
		nextScale = 1.f;
		alpha4 = 255;
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = Engine.getInstance().getViewWidth();
		srcRect.bottom = Engine.getInstance().getViewHeight();
	}
}
