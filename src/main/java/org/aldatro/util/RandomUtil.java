/*
 * Shares one Random; n must be positive, or nextInt throws IllegalArgumentException.
 */
package org.aldatro.util;

import java.util.Random;

public final class RandomUtil {
	private static final Random random = new Random();

	private RandomUtil() {
	}

	/**
	 * Uniform in 0..n-1.
	 */
	public static int nextInt(int n) {
		return random.nextInt(n);
	}
}
