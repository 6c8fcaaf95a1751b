/*
 * Holds plain public fields that SpriteManager.create reads to cut frames.
 */
package org.aldatro.engine.sprite;

/**
 * Describes a sprite cut from one bitmap: the frame size and one duration per frame.
 */
public class Data {
	public int width;
	public int height;
	public int[] frameSequence;
}
