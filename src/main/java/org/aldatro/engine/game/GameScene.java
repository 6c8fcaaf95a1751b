/*
 * A scene node that sizes itself to the engine's view when started and exposes a ready flag that
 * transitions check.
 */
package org.aldatro.engine.game;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

public class GameScene extends Node
{
    boolean                ready;

	public final boolean isReady()
	{
	    return ready;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		setWidth(Engine.getInstance().getViewWidth());
		setHeight(Engine.getInstance().getViewHeight());
	}
}
