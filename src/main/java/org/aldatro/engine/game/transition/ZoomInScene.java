/*
 * Runs the zoom in reverse: to is drawn opaque at a scale shrinking from 1 toward 0.9, while from
 * fades in over it and shrinks from 1.1 to full-view size. It replaces both drawContent and
 * onAttach rather than extending them, and reuses ZoomOutScene's buffer, rectangles and fields.
 */
package org.aldatro.engine.game.transition;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;

public final class ZoomInScene extends ZoomOutScene
{
	public ZoomInScene(GameScene from)
	{
		super(from);
	}

	@Override
	protected final void drawContent(Canvas canvas)
	{
		buffer.clear();
		paint.reset();
		to.draw(buffer.getCanvas());
		Bitmap bitmap = buffer.getBitmap();
		dstRect.top = (int) (Engine.getInstance().getViewHeight() - Engine.getInstance().getViewHeight() * nextScale) / 2;
		dstRect.left = (int) (Engine.getInstance().getViewWidth() - Engine.getInstance().getViewWidth() * nextScale) / 2;
		dstRect.right = (int) (dstRect.left + Engine.getInstance().getViewWidth() * nextScale);
		dstRect.bottom = (int) (dstRect.top + Engine.getInstance().getViewHeight() * nextScale);
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

		buffer.clear();
		from.draw(buffer.getCanvas());
		Bitmap bitmap1 = buffer.getBitmap();
		// At the starting scale 1.1 on an 800x480 view the box runs from -40, -24 to 840, 504,
		// overhanging every edge.
		dstRect.top = (int) (Engine.getInstance().getViewHeight() - Engine.getInstance().getViewHeight() * scale) / 2;
		dstRect.left = (int) (Engine.getInstance().getViewWidth() - Engine.getInstance().getViewWidth() * scale) / 2;
		dstRect.right = (int) (dstRect.left + Engine.getInstance().getViewWidth() * scale);
		dstRect.bottom = (int) (dstRect.top + Engine.getInstance().getViewHeight() * scale);
		paint.setAlpha(alpha4);
		canvas.drawBitmap(bitmap1, srcRect, dstRect, paint);

		alpha4 += 25;
		if (alpha4 > 255)
		{
			alpha4 = 255;
		}

		// Alpha reaches 255 on the eleventh draw, and scale has been clamped to 1 by then, so
		// finish() runs on that draw.
		scale -= 0.01;
		nextScale = scale - .10f;
		if (scale <= 1f)
		{
			scale = 1f;
		}
		if (alpha4 == 255 && scale == 1f)
		{
			finish();
		}
	}

	@Override
	protected final void onAttach()
	{
		// Paint is not reset here because drawContent resets it on every draw.
		scale = 1.1f;
		nextScale = 1.f;
		alpha4 = 0;
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = Engine.getInstance().getViewWidth();
		srcRect.bottom = Engine.getInstance().getViewHeight();
	}
}
