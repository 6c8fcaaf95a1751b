/*
 * Static helpers for the scenes. randomInt draws inclusive-range integers from one Random, and
 * shuffled and pickRandom build on it by removing each chosen element from a working Vector so
 * that no element is taken twice. drawWrappedText draws text character by character with
 * fixed-width wrapping, while splitLines only breaks text into an array of lines, which AboutScene
 * then draws with drawTextWhite.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

/**
 * 游戏中的公共函数，如随机数计算和文字处理。
 */
public final class GameUtil {
    static Random random = new Random();
    public static final Random sharedRandom = new Random();
    public static Vector cache = new Vector(1);

    public static int randomInt(int start, int end) {
        // Both ends are inclusive: randomInt(0, 2) takes abs(n) % 3, which is 0 to 2, and adds 0.
        // The range is end - start + 1, so end must not be below start.
        return start + (Math.abs(random.nextInt()) % (end - start + 1));
    }

    public static void drawTextWhite(Canvas c, Paint paint, String text, int x, int y) {
        paint.setColor(0xFFFFFFFF);
        c.drawText(text, x, y, paint);
    }

    /**
     * pos adds perch for every character. A '&' ends the line without drawing itself, and an
     * overflow past width steps i back so that the overflowing character starts the next line.
     * With perch 22 and width 310, the 15th character brings pos to 330, so the line keeps 14
     * characters.
     */
    public static void drawWrappedText(Canvas c, Paint paint, String text, int l, int t, int width, float perch, int color) {
        String tempText = null;
        int pos = 0, start = 0; // pos 为当前行累计宽度，start 为当前行起始下标
        int i;
        for (i = 0; i < text.length(); i++) {
            pos += perch;
            if (text.charAt(i) == '&') {
                tempText = text.substring(start, i);
                pos = 0;
                start = i + 1;
            } else if (pos > width) {
                i--;
                tempText = text.substring(start, i + 1);
                pos = 0;
                start = i + 1;

            } else if (i == text.length() - 1) {
                tempText = text.substring(start, i + 1);
                pos = 0;
            }
            if (tempText != null) {
                for (int j = 0; j < tempText.length(); j++) {
                    paint.setColor(color);
                    c.drawText(String.valueOf(tempText.charAt(j)), l + j * paint.getTextSize(), t + 2, paint);
                }
                // Each drawn line moves the baseline down by perch + 3, narrowed back to int.
                t += perch + 3;
                tempText = null;
            }
        }
    }

    public static boolean isWithinLimit(int roll) {
        return roll <= 15;
    }

    /**
     * Returns a random permutation in a new array and leaves the input untouched; an empty input
     * gives an empty result.
     */
    public static int[] shuffled(int orginal[]) {
        Vector vector = new Vector();
        for (int i = 0; i < orginal.length; i++) {
            vector.add(orginal[i]);
        }
        int[] result = new int[orginal.length];
        int index = 0;
        for (int i = 0; i < orginal.length; i++) {
            index = randomInt(0, vector.size() - 1);
            result[i] = (Integer) vector.elementAt(index);
            vector.remove(index);
        }
        return result;
    }

    /**
     * count must not exceed sourceArray.length. Once the Vector is empty, randomInt(0, -1) takes a
     * modulus of zero and throws ArithmeticException. A count of 0 returns an empty array.
     */
    public static int[] pickRandom(int sourceArray[], int count) {
        Vector vector = new Vector();
        for (int i = 0; i < sourceArray.length; i++) {
            vector.add(sourceArray[i]);
        }
        int[] result = new int[count];
        int index = 0;
        for (int i = 0; i < count; i++) {
            index = randomInt(0, vector.size() - 1);
            result[i] = (Integer) vector.elementAt(index);
            vector.remove(index);
        }
        return result;
    }

    /**
     * '|' and '&' both end a line and are dropped, so two delimiters in a row yield an empty line.
     * Returns null when no line is produced, for example for empty text.
     */
    static String[] splitLines(String text, Paint paint) {
        int i;
        int lineCount = 0;
        String[] lines = null;
        Vector lineTexts = new Vector(10, 5);

        StringBuffer lineBuffer = new StringBuffer();
        char currentChar;
        int textLength = text.length();
        for (i = 0; i < textLength; i++) {
            currentChar = text.charAt(i);
            if (currentChar == '|' || currentChar == '&') {
                lineTexts.addElement(lineBuffer.toString());
                lineBuffer.delete(0, lineBuffer.length());
            } else {
                // Treats each character as text-size wide. At size 22, 22 * 41 + 22 = 924 exceeds
                // 920, so a line holds at most 41 characters.
                float length = (int) (paint.getTextSize() * lineBuffer.toString().length()) + paint.getTextSize();
                if (length > 460 * 2) {
                    lineTexts.addElement(lineBuffer.toString());
                    lineBuffer.delete(0, lineBuffer.length());
                }
                lineBuffer.append(currentChar);
            }
        }
        // Adds any text after the last delimiter, and only when it is non-empty, so a trailing '&'
        // adds no blank line.
        if (i == textLength) {
            if (lineBuffer.length() > 0) {
                lineTexts.addElement(lineBuffer.toString());
            }
        }

        lineCount = lineTexts.size();
        if (lineCount > 0) {
            lines = new String[lineCount];
            for (i = 0; i < lineCount; i++) {
                lines[i] = (String) lineTexts.elementAt(i);
            }
        }
        return lines;
    }
}
