/*
 * Builds each frame from several bitmap pieces described by SpriteManager's static short tables,
 * indexed by this sprite's animId and spriteId. A frame's config selects a layout, and each layout
 * entry names an image definition, an x and y offset and a transform code. drawFrame draws every
 * piece at its offset from (x, y). getBounds unions the per-frame boxes that frameBounds computes
 * from the same tables.
 */
package org.aldatro.engine.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;

import org.aldatro.graphics.Drawer;

public final class CompositeSprite extends Sprite
{
    /**
     * Both ids start at -1, so they must be set before use, or every table lookup throws an index
     * exception.
     */
    int                     animId                    = -1;
    int                     spriteId                  = -1;
    short[][]               frameTable;

    CompositeSprite()
    {
    }

    @Override
    public final Rect getBounds()
    {
        Region bounds = new Region();
        if (destroyed)
        {
            throw new RuntimeException(
                    "J2Sprite.getFrameCount():this sprite already destroyed!");
        }
        // Every frame is included, so the result encloses the sprite whichever frame is showing.
        for (int i = 0; i < frameCount; i++)
        {
            bounds.op(frameBounds(i), Region.Op.UNION);
        }
        return bounds.getBounds();
    }

    /**
     * Gives one frame's box in offsets from the draw point, and it always contains (0, 0). Pieces
     * at (-10, 5) sized 20x30 and (4, -2) sized 8x8 give left -10, top -2, right 12, bottom 35. An
     * empty layout leaves every edge at zero.
     */
    private Rect frameBounds(int frameIndex)
    {
        Rect rect = new Rect();
        short left = 0;
        int right = 0;
        short top = 0;
        int buttom = 0;

        // Element 0 of the frame's config picks which layout in frameLayouts[animId] to use.
        short[] frameConfig = SpriteManager.frameConfigs[animId][spriteId][frameIndex];
        short[][] frameObjStructure = SpriteManager.frameLayouts[animId][frameConfig[0]];
        for (int objIndex = 0; objIndex < frameObjStructure.length; objIndex++)
        {
            short[] frameStructure = frameObjStructure[objIndex];
            // Entries 3 and 4 of an image definition are its width and height, and entry 0 is its
            // bitmap id. Entries 1 and 2 are passed to drawRegion ahead of the size.
            short[] imgDef = SpriteManager.imageDefs[animId][frameStructure[0]];
            int thisWidth, thisHeight;

            // transforms 4..7 rotate the image, swapping width and height
            switch (frameStructure[3])
            {
            case 4:
            case 5:
            case 6:
            case 7:
                thisWidth = imgDef[4];
                thisHeight = imgDef[3];
                break;
            default:
                thisWidth = imgDef[3];
                thisHeight = imgDef[4];
                break;
            }

            if (frameStructure[1] < left)
            {
                left = frameStructure[1];
            }
            if (frameStructure[1] + thisWidth > right)
            {
                right = frameStructure[1] + thisWidth;
            }
            if (frameStructure[2] < top)
            {
                top = frameStructure[2];
            }
            if (frameStructure[2] + thisHeight > buttom)
            {
                buttom = frameStructure[2] + thisHeight;
            }
            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = buttom;
        }
        return rect;
    }

    @Override
    public final void drawFrame(Canvas canvas, Paint paint, int frameIndex,
            float x, float y)
    {
        if (frameIndex >= frameCount || frameIndex < 0)
        {
            throw new IllegalArgumentException(
                    "J2MigSprite.drawFrame():frameindex is illegal! frameIndex="
                            + frameIndex);
        }
        short[] frameConfig = SpriteManager.frameConfigs[animId][spriteId][frameIndex];
        short[][] frameObjStructure = SpriteManager.frameLayouts[animId][frameConfig[0]];
        for (int objIndex = 0; objIndex < frameObjStructure.length; objIndex++)
        {
            short[] frameStructure = frameObjStructure[objIndex];
            short[] imgDef = SpriteManager.imageDefs[animId][frameStructure[0]];
            int imgId = imgDef[0];
            // Masking keeps the id in 0..255, so a negative short such as -1 indexes slot 255 of
            // SpriteManager.images.
            imgId = imgId & 0xff;
            Bitmap image = SpriteManager.images[imgId];
            // A missing or recycled bitmap is logged and only that piece is skipped; the frame's
            // other pieces still draw.
            if ((image == null) || (image.isRecycled()))
            {
                Log.v("AldaTro", "sprite image already recycled!image id = "
                        + imgDef[0] + ",anim id = " + animId + ",sprite id ="
                        + spriteId);
            }
            else
            {
                // Unlike Sprite.drawFrame, pieces are placed from (x, y) by their offsets without
                // centering, and the transform code is passed through to drawRegion.
                Drawer.drawRegion(image, canvas, paint, imgDef[1], imgDef[2], imgDef[3],
                        imgDef[4], x + frameStructure[1], y + frameStructure[2], 20,
                        frameStructure[3]);
            }
        }
    }
}
