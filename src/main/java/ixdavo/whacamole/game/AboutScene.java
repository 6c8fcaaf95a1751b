/*
 * Shows the about screen. onStart loads a background and the two images of a back button, each
 * owned by this scene, and splits a '&'-separated text into the static aboutLines array. Each
 * drawContent call recomputes how many lines fit in the text box and draws lines from index 0
 * onward in white until the page or the text ends. Releasing the back button plays a click sound
 * and hands the engine a zoom-in transition to the menu scene. onFinish releases the three bitmaps
 * that onStart loaded.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.ZoomInScene;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

import ixdavo.whacamole.layout.Positions;

public final class AboutScene extends GameScene implements EventListener {
    Bitmap backgroundImage;
    Bitmap backImage;
    Bitmap backSelectedImage;
    org.aldatro.core.widget.ImageButton backButton;

    /**
     * Static fields shared between passes: onStart fills aboutLines, and drawContent reads it and
     * rewrites pageCount and linesPerPage, so drawing relies on onStart having run first.
     */
    public static String[] aboutLines;
    public static int pageCount;
    public static int linesPerPage;

    // 当前页
    static int currentPage = 0;

    /**
     * Index 0 is the left x of the text, index 1 the baseline y of the first line, and index 3 the
     * box height that drawContent divides by the text size to get lines per page.
     */
    public static final int[] textLayout = new int[]{20, 160, 980, 750};

    @Override
    protected final void onStart() {
        super.onStart();

        // Each load passes this scene as owner, and onFinish releases each bitmap with the same
        // owner.
        backgroundImage = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/menu_bg.png");

        backImage = Engine.getInstance().bitmapManager.load(this, "help/back.png");
        backSelectedImage = Engine.getInstance().bitmapManager.load(this, "help/backs.png");

        backButton = new org.aldatro.core.widget.ImageButton();
        backButton.setImage(backImage);
        backButton.setPressedImage(backSelectedImage);
        backButton.enableAutoSize();
        backButton.setX(Positions.iconSize[0]);
        backButton.setY(Positions.iconSize[1]);
        backButton.setAnchor(20);

        addChild(backButton);

        // Lets onEvent receive this button's touch-up events.
        backButton.touchUpDispatcher.addListener(this);

        // The size must be set before splitLines, because splitLines estimates line width from
        // paint.getTextSize().
        paint.setTextSize(22f);
        aboutLines = GameUtil.splitLines("游戏：疯狂庄园&游戏类型：休闲益智&公司名称：示范游戏工作室&客服邮箱：support@studio.example&客服电话：010-5550100", this.paint);
    }

    @Override
    protected final void drawContent(Canvas c) {
        super.drawContent(c);
        // Left alignment makes textLayout[0] the left edge of every line.
        paint.setTextAlign(Paint.Align.LEFT);

        c.drawBitmap(backgroundImage, 0, 0, paint);

        // With text size 22, 750 / 22 truncates to 34, plus one gives 35 lines per page; five
        // lines then give pageCount (5 - 1) / 35 + 1 = 1.
        AboutScene.linesPerPage = (int) ((int) (AboutScene.textLayout[3] / this.paint.getTextSize()) + 1f);
        AboutScene.pageCount = ((AboutScene.aboutLines.length - 1) / AboutScene.linesPerPage) + 1;

        int linesPerPage = 0;
        linesPerPage = AboutScene.linesPerPage;

        int pageStart = 0;

        int lineIndex = 0;
        int textY = 0;

        lineIndex = 0;

        int aboutLineCount = 0;
        aboutLineCount = AboutScene.aboutLines.length;

        // Stops at whichever comes first: a full page or the last line. pageStart is 0, so drawing
        // starts at the first line.
        while (lineIndex < linesPerPage && pageStart + lineIndex < aboutLineCount) {
            textY = AboutScene.textLayout[1];
            textY += ((paint.getTextSize() + 3) * lineIndex);
            GameUtil.drawTextWhite(c, this.paint, AboutScene.aboutLines[pageStart + lineIndex], AboutScene.textLayout[0], textY);
            lineIndex++;
        }
    }

    @Override
    public final void onEvent(Dispatcher dispatcher) {
        if (dispatcher.getType() == TOUCH_UP_EVENT) {
            if (dispatcher.getSource() == this.backButton) {
                GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
                // Stops the touch-up from reaching other listeners once the back button has
                // handled it.
                dispatcher.propagate = false;
                Engine.getInstance().setNextScene(new ZoomInScene(GameApp.menuScene));
            }
        }

    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, backgroundImage);
        backgroundImage = null;

        Engine.getInstance().bitmapManager.release(this, backImage);
        backImage = null;

        Engine.getInstance().bitmapManager.release(this, backSelectedImage);
        backSelectedImage = null;
    }

    @Override
    protected final void drawOverlay(Canvas c) {
        super.drawOverlay(c);

    }
}
