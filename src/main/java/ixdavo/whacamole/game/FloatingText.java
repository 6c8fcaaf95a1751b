/*
 * Draws short texts from a fixed pool of 150 slots with one shared Paint; drawAll scans every slot
 * and skips empty or hidden ones. Age comes from one Clock started when the class loads, so each
 * entry's startTime must come from that clock's lapse time.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.aldatro.engine.Clock;

public final class FloatingText
{
    private static FloatingText[] pool;
    private static Paint paint;
    private static Clock timer;
    private int posX;
    private int posY;
    private String text;
    private Typeface typeface;
    private boolean bold;
    private boolean visible;
    private long startTime;

    static {
        FloatingText.pool = new FloatingText[150];
        FloatingText.paint = new Paint();
        (FloatingText.timer = Clock.create()).start();
    }

    private FloatingText() {
    }

    // Draws the visible texts rising and fading out over two seconds
    public static void drawAll(final Canvas canvas) {
        for (int i = 0; i < FloatingText.pool.length; ++i) {
            if (FloatingText.pool[i] != null && FloatingText.pool[i].visible) {
                final FloatingText floatingText = FloatingText.pool[i];
                if (floatingText.typeface == null) {
                    if (floatingText.bold) {
                        FloatingText.paint.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    else {
                        FloatingText.paint.setTextAlign(Paint.Align.CENTER);
                    }
                    FloatingText.paint.setAntiAlias(true);
                }
                final long age = FloatingText.timer.getLapseTime() - floatingText.startTime;
                if (age > 2000L) {
                    floatingText.visible = false;
                }
                else {
                    // The shift is applied on every draw, not once: at age 500 each call moves the
                    // text up 5 pixels, at 1500 by 15, so the total rise depends on how often
                    // drawAll runs.
                    floatingText.posY -= (int)(age / 1000.0f * 10.0f);
                    // Alpha falls linearly from 255 at age 0 to 0 at 2000; at age 500 it is 1500 *
                    // 255 / 2000 = 191.
                    FloatingText.paint.setAlpha((int)((2000L - age) * 255.0f / 2000.0f));
                    canvas.drawText(floatingText.text, floatingText.posX, floatingText.posY, FloatingText.paint);
                }
            }
        }
    }
}
