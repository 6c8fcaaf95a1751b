/*
 * Offscreen 2D effects attached to a node, sharing a static pool of two buffers the size of the
 * engine view. initBuffers must run first, because the pool array is null until then. An effect
 * borrows a free buffer through getCanvas and gives it back through releaseBuffer.
 */
package org.aldatro.engine.effect;

import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.graphics.OffscreenBuffer;

/**
 * 2D特效基类,对于Node中的每一个子Node,都可以加一个Effect进去
 */
public abstract class Effect {
	public static final int FINISHED_EVENT = Engine.stringHash("engine.effect.finished");
	static OffscreenBuffer[] buffers;

	public static void initBuffers() {
		buffers = new OffscreenBuffer[2];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = new OffscreenBuffer(Engine.getInstance().getViewWidth(), Engine.getInstance().getViewHeight());
		}
	}

	OffscreenBuffer buffer;
	boolean done;
	
	public abstract void update();

	/**
	 * Takes the first free buffer on the first call and keeps it until releaseBuffer. When both
	 * buffers are held by other effects it throws, so at most two effects can draw offscreen at
	 * the same moment.
	 */
	public final Canvas getCanvas() {
		if (buffer == null) {
			for (int i = 0; i < buffers.length; i++) {
				if (!buffers[i].isInUse()) {
					buffer = buffers[i];
					buffer.acquire(this);
					break;
				}
			}
			// 没有空闲的离屏缓冲
			if (buffer == null) {
				throw new RuntimeException("J2Effect.getBuffer():离屏缓冲耗尽,特效用的太多了!");
			}
		}
		return buffer.getCanvas();
	}

	/**
	 * Does nothing when no buffer is held, so repeated calls are harmless.
	 */
	public final void releaseBuffer() {
		if (buffer != null) {
			buffer.release(this);
			buffer = null;
		}
	}

	public final boolean isDone() {
		return done;
	}
}
