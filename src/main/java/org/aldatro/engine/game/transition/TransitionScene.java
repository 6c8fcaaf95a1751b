/*
 * Base for transitions between to, the scene current at construction, and from, the scene given to
 * the constructor. finish() makes from the engine's next scene.
 */
package org.aldatro.engine.game.transition;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.graphics.OffscreenBuffer;

public abstract class TransitionScene extends GameScene
{
	/**
	 * One buffer, sized to the view when the class loads, is shared and cleared by every
	 * transition that draws into it.
	 */
	public static OffscreenBuffer buffer = new OffscreenBuffer(Engine.getInstance().getViewWidth(),
			Engine.getInstance().getViewHeight());

	protected GameScene from;
	protected GameScene to;
	private boolean             finished;

	public TransitionScene(GameScene from, GameScene to)
	{
		this.from = from;
		this.to = to;

		// from is released as soon as the transition is built, before any drawing.
		from.release();
	}

	@Override
	protected void onAttach()
	{
		super.onAttach();
		finished = false;
	}
	protected final void finish()
	{
	    finished = true;

	    // to is scheduled for destruction only when its ready flag is set.
	    if (to.isReady())
	    {
		    to.scheduleDestroy();	    	
	    }
		Engine.getInstance().setNextScene(from);
	}
}
