package org.aldatro.scene;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class MenuScene extends Node
{
	/**
	 * Geometry is copied once, at construction; drawTree refreshes drawState on every draw.
	 */
	public MenuScene()
	{
		// copy this node's own geometry into its draw state
		drawState.x = x;
		drawState.y = y;
		drawState.anchorX = getAnchorOffsetX();
		drawState.anchorY = getAnchorOffsetY();
		drawState.screenX = getAbsX();
		drawState.screenY = getAbsY();
		drawState.drawX = getLeft();
		drawState.drawY = getTop();
		drawState.width = width;
		drawState.height = height;
	}

	@Override
	public final boolean dispatchKey(KeyEvent event)
	{
		return super.dispatchKey(event);
	}

	@Override
	public final void drawTree(Canvas canvas)
	{
		// The root state is refreshed on every draw, before the tree is drawn.
		drawState.update(null);
		super.drawTree(canvas);
	}

	@Override
	public final boolean dispatchTouch(MotionEvent event)
	{
		return super.dispatchTouch(event);
	}

	@Override
	public final void updateTree()
	{
		super.updateTree();
	}

}
