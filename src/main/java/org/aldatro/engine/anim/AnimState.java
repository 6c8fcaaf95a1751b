/*
 * Lists the four playback states an Animator moves between; none follows Released.
 */
package org.aldatro.engine.anim;

/**
 * Playback state of an Animator; Released is final.
 */
public enum AnimState {
	Init, Playing, Pause, Released
}
