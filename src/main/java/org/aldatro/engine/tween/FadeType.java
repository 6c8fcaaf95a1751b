/*
 * Names the two directions a FadeTween can take; ordinal 0 is FadeIn.
 */
package org.aldatro.engine.tween;

/**
 * Direction of a FadeTween.
 */
public enum FadeType {
	FadeIn, FadeOut
}
