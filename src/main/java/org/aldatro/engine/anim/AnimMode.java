/*
 * Chooses how an Animator catches up when draws fall behind the clock.
 */
package org.aldatro.engine.anim;

/**
 * Simulate advances at most one frame per draw; RealTime steps through every elapsed frame.
 */
public enum AnimMode {
	Simulate, RealTime
}
