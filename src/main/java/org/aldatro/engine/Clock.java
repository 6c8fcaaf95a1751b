/*
 * Game clocks that only gain elapsed milliseconds when the static tick advances them, instead of
 * reading the wall clock on each query. create registers every clock in a static list. tick, run
 * once per engine frame, reads the wall clock once and adds each running, unreleased, unpaused
 * clock's delta. start, pause and resume use the time captured by the latest tick, not the current
 * instant.
 */
package org.aldatro.engine;

import android.util.Log;

import java.util.Enumeration;
import java.util.Vector;

public final class Clock {

	/** 是否按固定步长 */
	public boolean fixedStep;
	/** 固定步长*/
	public long fixedStepMillis;

	private boolean released;
	private boolean running;
	private boolean paused;

	private long startTime = 0L;
	private long lastTick = 0L;
	private long elapsed = 0L;

	/**
	 * Registry of all clocks made by create. tick walks it, and release removes from it.
	 */
	private static Vector timers = new Vector();

	/**
	 * Wall-clock milliseconds read by the latest tick.
	 */
	private static long now;

	private Clock() {
	}

	public static Clock create() {
		Clock timer = new Clock();
		timers.addElement(timer);
		return timer;
	}

	/**
	 * With fixedStep on and fixedStepMillis 70, each tick adds 70 whatever the real gap. Otherwise
	 * it adds the real gap since that clock's lastTick.
	 */
	public static void tick() {
		now = java.lang.System.currentTimeMillis();

		for (Enumeration e = timers.elements(); e.hasMoreElements();) {
			Clock t = (Clock) e.nextElement();
			if (!t.running)
				continue;
			if (t.released)
				continue;

			if (!t.running) {
				continue;
			}

			long delta = 0;
			if (t.fixedStep) {
				delta = t.fixedStepMillis;
			} else {
				delta = now - t.lastTick;
			}
			// lastTick advances even while paused, so time spent paused is never added after
			// resume.
			t.lastTick = now;

			if (!t.paused) {
				t.elapsed += delta;
			}
		}
	}

	public final void stop() {
		running = false;
		elapsed = 0;
	}

	/**
	 * Restarting sets elapsed back to 0 and clears any pause.
	 */
	public final void start() {
		startTime = lastTick = now;
		elapsed = 0;
		running = true;
		paused = false;
	}

	public final void pause() {
		if (!paused) {
			paused = true;
			if (running) {
				elapsed += now - lastTick;
			}
		}
	}

	public final void resume() {
		if (paused) {
			paused = false;
			lastTick = now;
		}
	}

	/**
	 * Milliseconds gathered by ticks since start, minus paused spans. Once released it logs and
	 * returns 0.
	 */
	public final long getLapseTime() {

		if (released) {
			Log.e("aldatro", "GameTimer.getLapseTime():timer already released!");
			return 0;
		}

		return elapsed;
	}

	/**
	 * After release, tick no longer sees this clock. A second release only logs.
	 */
	public final void release() {
		if (released) {
			Log.e("aldatro", "GameTimer.release():timer already released!");
		} else {
			released = true;
			timers.removeElement(this);
		}
	}
}
