/*
 * Holds eight short settings in one static array that every class shares and writes in place.
 */
package org.aldatro.config;

/**
 * Shared settings, stored with every saved profile. The length is part of the save format and
 * must not change.
 */
public final class Config {
	public static short[] values = new short[8];

	private Config() {
	}
}
