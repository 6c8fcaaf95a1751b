/*
 * Cuts four digit sprite sheets into ten equal-width bitmaps each and draws numeric strings from a
 * sheet. Static field initializers load the sheets first, and the static block then slices them,
 * creates the pool, the 16-slot instance array and a paint, and starts a clock. All of this runs
 * once, on first use of the class, and calls Engine.getInstance(), so the engine must be ready by
 * then. drawNumber takes a whole sheet rather than the cut arrays and finds each character's cell
 * as sheet width / 10 times its index.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.graphics.Drawer;

public final class NumberRenderer {
    public static Bitmap[] levelDigits = new Bitmap[10];
    public static Bitmap[] normalDigits = new Bitmap[10];
    public static Bitmap[] unmarkedDigits = new Bitmap[10];
    public static Bitmap[] appDigits = new Bitmap[10];
    /**
     * Loaded with a null owner rather than a scene.
     */
    public static Bitmap levelNumberSheet = Engine.getInstance().bitmapManager.load(null, "number/num_level.png");
    public static Bitmap normalNumberSheet = Engine.getInstance().bitmapManager.load(null, "number/num_normal.png");
    public static Bitmap unmarkedNumberSheet = Engine.getInstance().bitmapManager.load(null, "number/num_unm.png");
    public static Bitmap appNumberSheet = Engine.getInstance().bitmapManager.load(null, "number/num_app.png");

    private static Vector instancePool;
    private static NumberRenderer[] instances;
    private static Paint paint;
    private static Clock clock;

    static {
        // The cell width is integer division by 10: a 305-pixel sheet gives 30-pixel cells
        // starting at 30 * i, and the last five columns are never cut.
        int digitWidth = levelNumberSheet.getWidth() / 10;
        int digitHeight = levelNumberSheet.getHeight();
        for (int i = 0; i < levelDigits.length; i++) {
            levelDigits[i] = Bitmap.createBitmap(levelNumberSheet, i * digitWidth, 0, digitWidth, digitHeight);
        }

        digitWidth = normalNumberSheet.getWidth() / 10;
        digitHeight = normalNumberSheet.getHeight();
        for (int i = 0; i < normalDigits.length; i++) {
            normalDigits[i] = Bitmap.createBitmap(normalNumberSheet, i * digitWidth, 0, digitWidth, digitHeight);
        }

        digitWidth = unmarkedNumberSheet.getWidth() / 10;
        digitHeight = unmarkedNumberSheet.getHeight();
        for (int i = 0; i < unmarkedDigits.length; i++) {
            unmarkedDigits[i] = Bitmap.createBitmap(unmarkedNumberSheet, i * digitWidth, 0, digitWidth, digitHeight);
        }


        digitWidth = appNumberSheet.getWidth() / 10;
        digitHeight = appNumberSheet.getHeight();
        for (int i = 0; i < appDigits.length; i++) {
            appDigits[i] = Bitmap.createBitmap(appNumberSheet, i * digitWidth, 0, digitWidth, digitHeight);
        }

        instancePool = new Vector();
        instances = new NumberRenderer[16];

        paint = new Paint();
        // The clock is created and started at class load, before any drawing.
        clock = Clock.create();
        clock.start();
    }

    private int frameIndex = 0;
    private int frameCount = 0;

    private int hitCount = 0;
    private int missCount = 0;
    private int score = 0;
    private int lives = 0;

    /**
     * Maps '+' to cell 10, '-' to cell 11 and any other character to its value minus '0', so '7'
     * reads from x = 7 * digitWidth. The alignment value is also passed on to drawRegion as its
     * anchor.
     */
    public static final void drawNumber(
            Canvas c,
            Paint paint,
            Bitmap image,
            String drawStr,
            float x,
            float y,
            int alignment) {
        int digitHeight = image.getHeight();
        int digitWidth = image.getWidth() / 10;
        int digitCount = drawStr.length();
        int digitIndex;
        float drawX = 0f;

        for (int i = 0; i != digitCount; i++) {
            switch (drawStr.charAt(i)) {
                case '+':
                    digitIndex = 10;
                    break;
                case '-':
                    digitIndex = 11;
                    break;
                default:
                    digitIndex = drawStr.charAt(i) - 0x30;
                    break;
            }
            // 对齐标志：4 左对齐，8 右对齐，1 水平居中
            drawX = (alignment & 4) == 4 ? x : x;
            drawX = (alignment & 8) == 8 ? x - (digitCount - 1) * digitWidth : drawX;
            drawX = (alignment & 1) == 1 ? x - ((digitCount - 1) * digitWidth) / 2 : drawX;
            // The source rectangle is the character's cell in the sheet, and each character lands
            // one cell to the right of the previous one.
            Drawer.drawRegion(
                    image,
                    c,
                    paint,
                    digitIndex * digitWidth,
                    0f,
                    digitWidth,
                    digitHeight,
                    drawX + (i * digitWidth),
                    y,
                    alignment,
                    0);
        }
    }
}
