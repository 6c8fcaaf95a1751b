/*
 * Lazily creates one shared holder under a lock; attach replaces any context set before, so the
 * latest call wins.
 */
package org.aldatro.util;

import android.content.Context;

/**
 * Holds the Context the application attached.
 */
public final class ContextHolder {
	private static ContextHolder instance;

	private Context context;

	private ContextHolder() {
	}

	public static synchronized ContextHolder getInstance() {
		if (instance == null)
			instance = new ContextHolder();
		return instance;
	}

	public final void attach(Context context) {
		this.context = context;
	}
}
