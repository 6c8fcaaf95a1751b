/*
 * Records a target position per axis; the has flags tell Tween which axes to touch, and immediate
 * chooses a jump over a move.
 */
package org.aldatro.core.tween;

/**
 * One frame of a Tween: where the target goes on the axes it sets. A move frame takes the target
 * there over time; an immediate frame puts it there at once.
 */
public final class AniPosition {
	float x;
	float y;
	boolean hasX;
	boolean hasY;
	boolean immediate;

	public void setX(float x) {
		this.x = x;
		hasX = true;
	}

	public void setY(float y) {
		this.y = y;
		hasY = true;
	}

	public void moveToX(float x) {
		setX(x);
		// moveTo clears immediate, so setImmediate must come after it; setX alone leaves the flag
		// as it was.
		immediate = false;
	}

	public void moveToY(float y) {
		setY(y);
		immediate = false;
	}

	public void setImmediate() {
		immediate = true;
	}
}
