/*
 * Caches decoded bitmaps by asset path and keeps a list of owners for each bitmap. load adds to
 * the list and release removes one entry; when the list empties, the bitmap is recycled and its
 * path forgotten.
 */
package org.aldatro.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Vector;

import org.aldatro.engine.Engine;

/**
 * Shares one Bitmap per asset path among its owners. Each load adds the owner once more; the
 * bitmap is recycled when the last owner has released it. A null owner keeps it for good.
 */
public final class BitmapManager {

	private final Hashtable bitmaps = new Hashtable();
	/**
	 * Identity maps key on the Bitmap object itself, so lookups never depend on Bitmap's equals or
	 * hashCode.
	 */
	private final IdentityHashMap paths = new IdentityHashMap();
	private final IdentityHashMap owners = new IdentityHashMap();

	/**
	 * Returns null if the asset is missing or cannot be decoded.
	 */
	public synchronized Bitmap load(Object owner, String path) {
		Bitmap bitmap = (Bitmap) bitmaps.get(path);

		if (bitmap == null) {
			InputStream is = Engine.getInstance().openAsset(path);
			if (is == null)
				return null;

			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// A failed decode is not cached, so the next load of that path tries again.
			if (bitmap == null) {
				Log.e("aldatro", "BitmapManager.load():cannot decode " + path);
				return null;
			}

			bitmaps.put(path, bitmap);
			paths.put(bitmap, path);
			owners.put(bitmap, new Vector());
		}

		((Vector) owners.get(bitmap)).addElement(owner);
		return bitmap;
	}

	/**
	 * Ignores a null bitmap, a null owner and an owner that did not load the bitmap.
	 */
	public synchronized void release(Object owner, Bitmap bitmap) {
		if (bitmap == null || owner == null)
			return;

		Vector list = (Vector) owners.get(bitmap);
		// removeElement drops one occurrence: with owners [A, A, B], releasing A leaves [A, B] and
		// the bitmap stays.
		if (list == null || !list.removeElement(owner))
			return;

		if (list.isEmpty()) {
			bitmaps.remove(paths.remove(bitmap));
			owners.remove(bitmap);
			bitmap.recycle();
		}
	}
}
