/*
 * Moves a node's x and y by linear interpolation on each update, timed by the engine clock.
 * Between updates it keeps the frame index, the frame's start time and the target's start
 * position. Nothing moves until start is called.
 */
package org.aldatro.core.tween;

import java.util.Vector;

import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;
import org.aldatro.scene.Node;

/**
 * Moves its target through its frames in order, then dispatches FINISHED_EVENT with itself as
 * source. It runs in onUpdate, so it must sit in the tree under input-enabled parents.
 */
public final class Tween extends Node {
	public static final int FINISHED_EVENT = Engine.stringHash("engine.tween.finished");

	/** Engine clock milliseconds that one move frame takes. */
	private static final long MOVE_TIME = 400L;

	public final Dispatcher finishDispatcher = new Dispatcher(FINISHED_EVENT);

	private final Node target;
	private final Vector frames = new Vector();
	// Index of the frame being played, -1 while stopped.
	private int current = -1;
	private boolean frameStarted;
	private long frameStart;
	private float fromX;
	private float fromY;

	public Tween(Node target) {
		this.target = target;
	}

	public void addFrame(AniPosition frame) {
		frames.addElement(frame);
	}

	/**
	 * Plays from the first frame, also when already playing or finished.
	 */
	public void start() {
		// Clearing frameStarted makes the first frame read the target's position afresh.
		frameStarted = false;
		current = 0;
	}

	@Override
	protected void onUpdate() {
		// Loops so that immediate and completed frames fall through to the next frame in the same
		// update; only an unfinished move frame returns.
		while (current >= 0) {
			if (current >= frames.size()) {
				current = -1;
				finishDispatcher.dispatch(this);
				return;
			}

			AniPosition frame = (AniPosition) frames.elementAt(current);
			long now = Engine.getInstance().clock.getLapseTime();

			// A move frame starts from wherever the target is when the frame begins.
			if (!frameStarted) {
				frameStarted = true;
				frameStart = now;
				fromX = target.getX();
				fromY = target.getY();
			}

			// Example: 200 ms into a move frame from x 0 to 100, t is 0.5 and x becomes 50; at 400
			// ms or later t is 1 and x is exactly 100.
			float t = frame.immediate ? 1f : Math.min(1f, (now - frameStart) / (float) MOVE_TIME);

			if (frame.hasX)
				target.setX(t < 1f ? fromX + (frame.x - fromX) * t : frame.x);
			if (frame.hasY)
				target.setY(t < 1f ? fromY + (frame.y - fromY) * t : frame.y);

			if (t < 1f)
				return;

			frameStarted = false;
			current++;
		}
	}
}
