/*
 * Moves a camera offset toward a target node at a capped speed, keeping it within minX..maxX and
 * minY..maxY. update is meant to run once per frame; Node.updateTree calls it for a node's scroll.
 * It measures time with its own clock, created on the first call, and steps each axis toward the
 * target's position. When either axis moved, it puts the delta in moveDispatcher's args and
 * dispatches, so moveDispatcher must be set before any movement happens. Node reads getOffsetX/Y
 * to translate its children when drawing and to shift touch points.
 */
package org.aldatro.scene;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;

/**
 * 用于移动镜头的类
 * 以一定速度追踪一个节点,偏移量限定在 minX/minY 与 maxX/maxY 之间
 */
public final class CameraMover {
	public static final int CAMERA_MOVE_EVENT=Engine.stringHash("engine.camera.move");

	// 记录或X/Y方向上的偏移量
	protected float offsetX;
	protected float offsetY;
	
	float targetX;
	float targetY;
	boolean idle;
	protected float minX;
	protected float minY;
	protected float maxX;
	protected float maxY;
	
	protected float speed;

	protected Node target;
	Clock timer;
	long lastTime;
	public Dispatcher moveDispatcher;

	public final float getOffsetX() {
		return offsetX;
	}

	public final float getOffsetY() {
		return offsetY;
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		timer.release();
		timer = null;
	}

	public final void update() {
		long deltaTime;

		// The clock starts on the first update, so that frame's deltaTime is only the time since
		// start, close to zero.
		if (timer == null) {
			timer = Clock.create();
			timer.start();
			lastTime = 0L;
		}

		deltaTime = timer.getLapseTime() - lastTime;
		lastTime = timer.getLapseTime();
		if (target != null) {
			// The tracked point is targetX/Y shifted by the current offset. The offset keeps
			// moving until that point lands on the target node's position.
			float testX = targetX + offsetX;
			float testY = targetY + offsetY;

			float startOffsetX = offsetX;
			float startOffsetY = offsetY;

			float newOffsetX, newOffsetY;

			//移动距离=移动速度*deltaTime
			if (testX > target.getX()) {
				// actualMove is the remaining gap, negative in this branch. Keeping the larger of
				// the speed step and the gap stops exactly at the target instead of overshooting:
				// with speed 200 and deltaTime 50 the step is 10, but with a gap of 4 the offset
				// moves only 4.
				float actualMove = target.getX() - testX;
				newOffsetX = (offsetX + (-speed / 1000f) * deltaTime);
				if (newOffsetX < offsetX + actualMove)
					newOffsetX = offsetX + actualMove;
				// The limit is applied after the gap cap, so the offset can stop at minX short of
				// the target.
				newOffsetX = newOffsetX < minX ? minX : newOffsetX;
				offsetX = newOffsetX;
			} else if (testX < target.getX()) {
				float actualMove = target.getX() - testX;
				newOffsetX = (offsetX + (speed / 1000f) * deltaTime);
				if (newOffsetX > offsetX + actualMove)
					newOffsetX = offsetX + actualMove;
				newOffsetX = newOffsetX > maxX ? maxX : newOffsetX;
				offsetX = newOffsetX;

			}
			if (testY > target.getY()) {
				float actualMove = target.getY() - testY;
				newOffsetY = (offsetY + (-speed / 1000f) * deltaTime);
				if (newOffsetY < offsetY + actualMove)
					newOffsetY = offsetY + actualMove;
				newOffsetY = newOffsetY < minY ? minY : newOffsetY;

				offsetY = newOffsetY;
			} else if (testY < target.getY()) {
				float actualMove = target.getY() - testY;
				newOffsetY = (offsetY + (speed / 1000f) * deltaTime);
				if (newOffsetY > offsetY + actualMove)
					newOffsetY = offsetY + actualMove;
				newOffsetY = newOffsetY > maxY ? maxY : newOffsetY;

				offsetY = newOffsetY;
			}

			float deltaX = offsetX - startOffsetX;
			float deltaY = offsetY - startOffsetY;

			// idle becomes true only when neither axis moved, whether because the point sits on
			// the target or the offset is pinned at a limit.
			if (deltaX == 0 && deltaY == 0) {
				idle = true;
			}else{
				moveDispatcher.args[0]=deltaX;
				moveDispatcher.args[1]=deltaY;
				moveDispatcher.dispatch(this);
				idle=false;
			}
		}

	}

}
