/*
 * Draws frames cut from one sheet bitmap laid out as a grid of equal cells, and holds each frame's
 * duration for Animator to read. CompositeSprite replaces getBounds and drawFrame with a
 * piece-based version. Instances are built inside the package, and destroy() hands teardown to
 * SpriteManager.
 */
package org.aldatro.engine.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.aldatro.graphics.Drawer;

public class Sprite
{
    public Bitmap           image;
    int                     frameWidth;
    int                     frameHeight;
    int                     columns;
    boolean                 mirrored;
    int                     frameCount;
    int[]                   frameDurations;
    /**
     * Multiplies every duration: a stored 50 with speed 2 reads as 100, so higher values slow
     * playback.
     */
    public int              speed                     = 1;
    boolean                 destroyed;

    Sprite()
    {
    }

    public final int getFrameDuration(int index)
    {
        if (destroyed)
        {
            throw new RuntimeException(
                    "J2Sprite.getFrameDuration():this sprite already destroyed!");
        }
        return frameDurations[index] * speed;
    }

    /**
     * Returns the box of one cell from (0, 0), the same for every frame.
     */
    public Rect getBounds()
    {
        Rect rect = new Rect();
        rect.top = 0;
        rect.left = 0;
        rect.right = frameWidth;
        rect.bottom = frameHeight;
        return rect;
    }

    public void drawFrame(Canvas canvas, Paint paint, int frameIndex, float x,
            float y)
    {
        if (frameIndex >= frameCount || frameIndex < 0)
        {
            throw new IllegalArgumentException(
                    "J2Sprite.drawFrame():frameindex is illegal! frameIndex="
                            + frameIndex);
        }
        // Frames run left to right, then down: a 256-wide image with 64-wide frames puts frame 5
        // at row 1, column 1.
        int sy = (frameIndex / (image.getWidth() / frameWidth)) * frameHeight;
        int sx = (frameIndex % (image.getWidth() / frameWidth)) * frameWidth;
        // The frame is centered on (x, y): with 64x48 cells it starts at x - 32, y - 24.
        Drawer.drawRegion(image, canvas, paint, sx, sy, frameWidth, frameHeight, x
                - (frameWidth / 2), y - (frameHeight / 2), 20, 0);
    }

    public final void destroy()
    {
        if (destroyed)
        {
            throw new RuntimeException(
                    "J2Sprite.destroy():this sprite already destroyed!");
        }
        // SpriteManager does the teardown; this method only refuses a sprite already marked
        // destroyed.
        SpriteManager.destroy(this);
    }
}
