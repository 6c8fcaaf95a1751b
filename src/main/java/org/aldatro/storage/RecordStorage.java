/*
 * Maps each record name to an app-private file through the engine's Context and wraps its streams
 * for typed reads and writes; callers close the streams.
 */
package org.aldatro.storage;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.aldatro.engine.Engine;

/**
 * Named records kept as private files of the application. A record is written whole: openOutput
 * replaces it, and closing the stream completes the write.
 */
public final class RecordStorage {

	private RecordStorage() {
	}

	public static boolean exists(String name) {
		return Engine.getInstance().getContext().getFileStreamPath(name)
				.exists();
	}

	public static DataInputStream openInput(String name) {
		try {
			return new DataInputStream(Engine.getInstance().getContext()
					.openFileInput(name));
		} catch (IOException e) {
			// For a missing record, openFileInput throws FileNotFoundException, which is an
			// IOException, so callers check exists first to avoid this RuntimeException.
			throw new RuntimeException("RecordStorage.openInput():" + name, e);
		}
	}

	public static DataOutputStream openOutput(String name) {
		try {
			// MODE_PRIVATE truncates an existing file, so the old record is gone once the stream
			// opens.
			return new DataOutputStream(Engine.getInstance().getContext()
					.openFileOutput(name, Context.MODE_PRIVATE));
		} catch (IOException e) {
			throw new RuntimeException("RecordStorage.openOutput():" + name, e);
		}
	}
}
