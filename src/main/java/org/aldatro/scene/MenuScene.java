package org.aldatro.scene;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class MenuScene extends Node
{
	/**
	 * Geometry is copied once, at construction; nothing in this class refreshes drawState if x, y,
	 * width or height change later.
	 */
	public MenuScene()
	{
		// copy this node's own geometry into its draw state
		drawState.x = x;
		drawState.y = y;
		drawState.anchorOffsetX = getAnchorOffsetX();
		drawState.anchorOffsetY = getAnchorOffsetY();
		drawState.absX = getAbsX();
		drawState.absY = getAbsY();
		drawState.left = getLeft();
		drawState.top = getTop();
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
		// The parent link is cleared on every draw, before the tree is drawn.
		drawState.setParent(null);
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
