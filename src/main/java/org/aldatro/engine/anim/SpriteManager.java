/*
 * Reads the animation tables and packed PNG images into static arrays, then builds sprites that
 * point into those shared tables. The calls must run in order: init sizes the arrays, loadData
 * fills them and decodes every image, and load hands out CompositeSprites whose frame table is the
 * stored array itself. The raw PNG bytes are kept next to the bitmaps so that prepare can rebuild
 * a recycled image.
 */
package org.aldatro.engine.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.aldatro.engine.Engine;
import org.aldatro.engine.sprite.Data;

/**
 * Holds the animation tables and images that CompositeSprites are drawn from, and makes the
 * sprites. Both data files are big-endian, as read by DataInputStream, with no header.
 *
 * data.bin, one block per anim id from 0 on (ids past init's count are skipped):
 * <pre>
 * short animCount
 * animCount x {
 *   short defCount;    defCount x { short imageId, srcX, srcY, width, height }
 *   short layoutCount; layoutCount x { short pieceCount;
 *                                      pieceCount x { short defIndex, x, y, transform } }
 *   short spriteCount; spriteCount x { short frameCount;
 *                                      frameCount x { short layoutIndex, durationMs } }
 * }
 * </pre>
 * An unused anim id has all three counts 0. Piece offsets are from the sprite's origin, the
 * point it is drawn at; transforms are Drawer's codes.
 *
 * pic.bin, the images by id (an id in imageDefs is taken & 0xff):
 * <pre>
 * short imageCount
 * imageCount x { int byteLength; byte[byteLength] png }
 * </pre>
 */
public final class SpriteManager {

	/** [animId][spriteId][frame] = {layoutIndex, durationMs} */
	static short[][][][] frameConfigs;
	/** [animId][layoutIndex][piece] = {defIndex, x, y, transform} */
	static short[][][][] frameLayouts;
	/** [animId][defIndex] = {imageId, srcX, srcY, width, height} */
	static short[][][] imageDefs;
	/**
	 * Indexed by image id masked with 0xff, so 256 slots cover every id; for example, an id of -1
	 * maps to slot 255.
	 */
	static Bitmap[] images;

	/**
	 * Kept after decoding so that a recycled or missing bitmap can be decoded again without
	 * reopening the asset.
	 */
	private static byte[][] imageData;

	private SpriteManager() {
	}

	/**
	 * Sizes the tables for animCount anim ids. Runs before Engine.create.
	 */
	public static void init(int animCount) {
		// Calling init again drops every table and image loaded before.
		frameConfigs = new short[animCount][][][];
		frameLayouts = new short[animCount][][][];
		imageDefs = new short[animCount][][];
		images = new Bitmap[256];
		imageData = new byte[256][];
	}

	/**
	 * Reads both files through Engine.openAsset and decodes every image.
	 */
	public static void loadData(String dataPath, String picPath) {
		// One try covers both files, so an error in the data file leaves the picture file unread;
		// anims and images read before any error stay stored.
		try {
			DataInputStream in = new DataInputStream(Engine.getInstance()
					.openAsset(dataPath));
			try {
				int animCount = in.readShort();
				// Every block is read even past init's count, because skipping one would leave the
				// stream partway through a block.
				for (int a = 0; a < animCount; a++) {
					short[][] defs = new short[in.readShort()][];
					for (int d = 0; d < defs.length; d++)
						defs[d] = readShorts(in, 5);

					short[][][] layouts = new short[in.readShort()][][];
					for (int l = 0; l < layouts.length; l++) {
						layouts[l] = new short[in.readShort()][];
						for (int p = 0; p < layouts[l].length; p++)
							layouts[l][p] = readShorts(in, 4);
					}

					short[][][] configs = new short[in.readShort()][][];
					for (int s = 0; s < configs.length; s++) {
						configs[s] = new short[in.readShort()][];
						for (int f = 0; f < configs[s].length; f++)
							configs[s][f] = readShorts(in, 2);
					}

					if (a < imageDefs.length) {
						imageDefs[a] = defs;
						frameLayouts[a] = layouts;
						frameConfigs[a] = configs;
					}
				}
			} finally {
				in.close();
			}

			in = new DataInputStream(Engine.getInstance().openAsset(picPath));
			try {
				int imageCount = in.readShort();
				for (int i = 0; i < imageCount; i++) {
					byte[] png = new byte[in.readInt()];
					in.readFully(png);
					// Images past the 256 slots are still read, which keeps the stream aligned,
					// and are then dropped.
					if (i < imageData.length) {
						imageData[i] = png;
						decodeImage(i);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("AldaTro", "SpriteManager.loadData():cannot read " + dataPath
					+ " or " + picPath, e);
		}
	}

	private static short[] readShorts(DataInputStream in, int count)
			throws IOException {
		short[] values = new short[count];
		for (int i = 0; i < count; i++)
			values[i] = in.readShort();
		return values;
	}

	private static void decodeImage(int id) {
		// BitmapFactory returns null for bytes it cannot decode; the slot then stays null, and
		// prepare tries the decode again on each call.
		if (imageData[id] != null)
			images[id] = BitmapFactory.decodeByteArray(imageData[id], 0,
					imageData[id].length);
	}

	/**
	 * Decodes again the missing or recycled images of an anim. Ids without a table are ignored.
	 */
	public static void prepare(int animId) {
		if (animId < 0 || animId >= imageDefs.length
				|| imageDefs[animId] == null)
			return;

		for (int d = 0; d < imageDefs[animId].length; d++) {
			// Several defs may share one image; the first decode fills the slot, so that image is
			// decoded only once.
			int id = imageDefs[animId][d][0] & 0xff;
			if (images[id] == null || images[id].isRecycled())
				decodeImage(id);
		}
	}

	/**
	 * A new sprite of the anim's table; the caller destroys it.
	 */
	public static Sprite load(int animId, int spriteId) {
		prepare(animId);

		CompositeSprite sprite = new CompositeSprite();
		sprite.animId = animId;
		sprite.spriteId = spriteId;
		// Needs an animId below init's count whose table was loaded, and a spriteId inside that
		// table; the frame table is shared, not copied.
		sprite.frameTable = frameConfigs[animId][spriteId];
		sprite.frameCount = sprite.frameTable.length;
		sprite.frameDurations = new int[sprite.frameCount];
		// Example: a table {{3,100},{4,120}} gives frameCount 2 and durations {100,120}.
		for (int f = 0; f < sprite.frameCount; f++)
			sprite.frameDurations[f] = sprite.frameTable[f][1];
		return sprite;
	}

	/**
	 * A sprite cut from one bitmap that stays the caller's: frames of data's size, left to right
	 * then down, each shown for its frameSequence entry.
	 */
	public static Sprite create(Bitmap bitmap, Data data) {
		Sprite sprite = new Sprite();
		sprite.image = bitmap;
		sprite.frameWidth = data.width;
		sprite.frameHeight = data.height;
		// Integer division drops a partial column: a bitmap 200 px wide with 48 px frames has 4
		// columns.
		sprite.columns = bitmap.getWidth() / data.width;
		sprite.frameCount = data.frameSequence.length;
		// The durations array is data's own, so a later change to frameSequence also changes the
		// sprite.
		sprite.frameDurations = data.frameSequence;
		return sprite;
	}

	/**
	 * Images stay with the manager, and a plain sprite's bitmap with its caller.
	 */
	static void destroy(Sprite sprite) {
		// Only flags the sprite; no bitmap is recycled here.
		sprite.destroyed = true;
	}
}
