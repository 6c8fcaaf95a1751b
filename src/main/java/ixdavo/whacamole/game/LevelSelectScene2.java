/*
 * Shows the four worlds as horizontally scrolling pages that the player drags between, with page
 * dots, a back button and a start button. Starting a locked world slides in a tip dialog instead
 * of opening the level screen. The touch callbacks move a shared scrollOffset with the finger and,
 * when the finger lifts, choose targetOffset and pendingPage. onUpdate then slides pageLayer
 * toward targetOffset in fixed steps and commits currentPage on arrival, while drawOverlay reads
 * scrollOffset to place the current dot. The dialog nodes and its two tweens are created by
 * MenuLayer and stored back in this scene's fields, and button and tween events come back through
 * onEvent.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.scene.Node;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.FadeInScene;
import org.aldatro.engine.game.transition.FadeOutScene;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.core.tween.Tween;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.core.widget.SpriteNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

public final class LevelSelectScene2 extends GameScene implements EventListener {

    public static final int[] pageOffsets = new int[]{0, 40, 85, 125};

    Bitmap menuBackground;
    Bitmap lockBig;
    Bitmap backButton;
    Bitmap backButtonPressed;
    Bitmap startButton;
    Bitmap startButtonPressed;
    Bitmap seasonBlock;
    Bitmap tipImage;
    Bitmap moneyIcon;
    Bitmap sureImage;
    Bitmap sureImagePressed;
    Bitmap[] sceneSelectImages;
    Bitmap[] lockImages;
    ImageNode[] pageSprites;
    ImageNode seasonSprite;
    ImageButton startButtonSprite;
    ImageButton backButtonSprite;
    ImageButton sureButtonSprite;
    Sprite pageStripSprite;
    SpriteNode pageStrip;
    AnimatedNode pageLayer;
    Node dialogPanel;
    ImageNode tipSprite;
    AnimatedNode dimLayer;
    MenuLayer menuLayer;
    Tween showTween;
    Tween hideTween;
    /**
     * currentPage is the page (0..3) the layer rests on. pendingPage is the page a slide is
     * heading for; it is copied into currentPage when onUpdate reaches targetOffset.
     */
    private int currentPage;
    private int pendingPage;
    /**
     * scrollOffset is the current x of pageLayer in pixels: 0 for the first page and -pageWidth*n
     * for page n. targetOffset is where the layer should come to rest.
     */
    int scrollOffset;
    float lastTouchX;
    int targetOffset;
    /**
     * pageWidth is the screen width minus 130 and is set in onStart; for example, a width of 480
     * gives 350.
     */
    int pageWidth;
    boolean pressed;
    long touchTime;
    /**
     * animating makes the touch callbacks ignore input while onUpdate slides the pages. dragging
     * is set by onTouchMove and holds the slide back while the finger is down.
     */
    boolean animating;
    boolean dragging;
    float scrollSpeed;
    int offsetBase;

    /**
     * Toggles input on the back and start buttons only; it locks them while the tip dialog is
     * shown and unlocks them when it is hidden.
     */
    private void setButtonsEnabled(boolean enabled) {
        this.backButtonSprite.setInputEnabled(enabled);
        this.startButtonSprite.setInputEnabled(enabled);
    }

    /**
     * Creates one page per world from sceneSelectImages. Pages of worlds the save data marks as
     * locked get the big lock and that world's own lock image as children. Needs the bitmaps,
     * pageWidth and pageLayer from onStart, and an unlocked array of at least four entries.
     */
    private void buildPages() {
        boolean[] unlocked = SaveData.getCurrent().getUnlockedLevels();
        for (int i = 0; i < 4; ++i) {
            this.pageSprites[i] = new ImageNode();
            this.pageSprites[i].setImage(this.sceneSelectImages[i]);
            this.pageSprites[i].enableAutoSize();
            if (!unlocked[i]) {
                ImageNode lockBigSprite = new ImageNode();
                lockBigSprite.setImage(this.lockBig);
                lockBigSprite.enableAutoSize();
                lockBigSprite.setX(20.0F);
                lockBigSprite.setY(136.0F);
                lockBigSprite.setAnchor(20);
                this.pageSprites[i].addChild(lockBigSprite);
                ImageNode lockSprite = new ImageNode();
                lockSprite.setImage(this.lockImages[i]);
                lockSprite.enableAutoSize();
                lockSprite.setX(20.0F);
                lockSprite.setY(310.0F);
                lockSprite.setAnchor(20);
                this.pageSprites[i].addChild(lockSprite);
            }
            // Pages sit one pageWidth apart, so shifting pageLayer by -pageWidth*n brings page n
            // to x 240. For example, with pageWidth 350, page 2 starts at x 940 and reaches 240 at
            // offset -700.
            this.pageSprites[i].setX(240 + this.pageWidth * i);
            this.pageSprites[i].setY(400.0F);
            this.pageSprites[i].setAnchor(3);
            this.pageLayer.addChild(this.pageSprites[i]);
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Refreshes the shared star count from the saved total on every attach, as onStart also
        // does.
        PlayScene.starCount = SaveData.getCurrent().getTotalScore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!GameApp.menuMusic.isPlaying() && SoundManager.musicOn) {
            GameApp.menuMusic.start();
        }
    }

    @Override
    public void onEvent(Dispatcher dispatcher) {
        if (dispatcher.getType() == TOUCH_UP_EVENT) {
            // The dim layer takes input only while the tip dialog is open. In that state only the
            // sure button is handled, and start and back are ignored.
            if (this.dimLayer.isInputEnabled()) {
                if (dispatcher.getSource() == sureButtonSprite) {
                    dispatcher.propagate = false;
                    this.hideTween.start();
                    GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
                }
            } else if (dispatcher.getSource() == startButtonSprite) {
                dispatcher.propagate = false;
                // currentPage is kept within 0..3 by the touch callbacks, so the modulo leaves it
                // unchanged.
                LevelSelectScreen.selectedWorld = currentPage % 4;
                GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
                // A locked world opens the dialog: the buttons are disabled, the dim layer is
                // shown and takes input, and the panel is moved one panel height above the top.
                // showTween then slides it down.
                if (!SaveData.getCurrent().isUnlocked(LevelSelectScreen.selectedWorld)) {
                    // locked level: block the buttons and slide the tip dialog in
                    setButtonsEnabled(false);
                    this.dialogPanel.setInputEnabled(true);
                    this.dialogPanel.setVisible(true);
                    this.dimLayer.setVisible(true);
                    this.dimLayer.setInputEnabled(true);
                    this.dialogPanel.setY(-this.dialogPanel.getHeight2());
                    this.showTween.start();
                } else {
                    GameApp.initLevelSelectScreen();
                    Engine.getInstance().setNextScene(new FadeInScene(GameApp.levelSelectScreen));
                }
            } else if (dispatcher.getSource() == backButtonSprite) {
                GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
                dispatcher.propagate = false;
                Engine.getInstance().setNextScene(new FadeOutScene(GameApp.menuScene));
            }
        } else if (dispatcher.getType() == Tween.FINISHED_EVENT && dispatcher.getSource() == hideTween) {
            dispatcher.propagate = false;
            dimLayer.setInputEnabled(false);
            dimLayer.setVisible(false);
            setButtonsEnabled(true);
        }
    }

    @Override
    protected boolean onTouchDown(MotionEvent motionEvent) {
        if (!animating) {
            // Records the start x for onTouchMove; during a slide the old value is kept.
            lastTouchX = (int) motionEvent.getX();
        }
        return false;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, menuBackground);
        menuBackground = null;
        Engine.getInstance().bitmapManager.release(this, lockBig);
        lockBig = null;
        Engine.getInstance().bitmapManager.release(this, backButton);
        backButton = null;
        Engine.getInstance().bitmapManager.release(this, backButtonPressed);
        backButtonPressed = null;
        Engine.getInstance().bitmapManager.release(this, startButton);
        startButton = null;
        Engine.getInstance().bitmapManager.release(this, startButtonPressed);
        startButtonPressed = null;
        Engine.getInstance().bitmapManager.release(this, tipImage);
        tipImage = null;
        Engine.getInstance().bitmapManager.release(this, sureImage);
        sureImage = null;
        Engine.getInstance().bitmapManager.release(this, sureImagePressed);
        sureImagePressed = null;
        Engine.getInstance().bitmapManager.release(this, seasonBlock);
        seasonBlock = null;
        Engine.getInstance().bitmapManager.release(this, moneyIcon);
        moneyIcon = null;
        int index;
        for (index = 0; index < sceneSelectImages.length; ++index) {
            Engine.getInstance().bitmapManager.release(this, sceneSelectImages[index]);
            sceneSelectImages[index] = null;
        }
        sceneSelectImages = null;
        for (index = 0; index < lockImages.length; ++index) {
            Engine.getInstance().bitmapManager.release(this, lockImages[index]);
            lockImages[index] = null;
        }

        lockImages = null;
        pageStripSprite.destroy();
        pageStripSprite = null;
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        canvas.save();
        // page indicator dots, the current position drawn on top
        this.paint.setColor(-3591132);
        this.paint.setAntiAlias(true);
        for (int i = 0; i < 4; ++i) {
            canvas.drawCircle((Engine.getInstance().getScreenWidth() - 80) / 2.0F + 20 * i, 620.0F, 5.0F, this.paint);
        }
        this.paint.setColor(-1535701);
        // The current dot is clamped to the first dot when scrolled past page 0, and to the last
        // dot when scrolled past page 3.
        if (this.scrollOffset > 0) {
            canvas.drawCircle((Engine.getInstance().getScreenWidth() - 80) / 2.0F, 620.0F, 5.0F, this.paint);
        } else if (this.scrollOffset < -3 * this.pageWidth) {
            canvas.drawCircle((Engine.getInstance().getScreenWidth() - 80) / 2.0F + 3 * this.pageWidth / (pageWidth / 20), 620.0F, 5.0F, this.paint);
        } else {
            // pageWidth / 20 is integer division, so one page of scroll moves the dot about 20 px.
            // For example, pageWidth 350 gives a divisor of 17, and scrollOffset -350 places the
            // dot 350 / 17 ≈ 20.6 px right of the first.
            canvas.drawCircle((Engine.getInstance().getScreenWidth() - 80) / 2.0F - (float) this.scrollOffset / (pageWidth / 20), 620.0F, 5.0F, this.paint);
        }
        canvas.restore();
    }

    @Override
    protected boolean onTouchMove(MotionEvent motionEvent) {
        if (!animating) {
            int currentX = (int) motionEvent.getX();
            // deltaX is positive when the finger moves left, which lowers scrollOffset and brings
            // the next page in.
            float deltaX = lastTouchX - currentX;
            lastTouchX = currentX;
            this.scrollOffset = (int) (this.scrollOffset - deltaX);
            this.dragging = true;
            this.pageLayer.setX(this.scrollOffset);
        }
        // Returns true even while animating, when the move itself is ignored.
        return true;
    }

    @Override
    protected boolean onTouchLeave(MotionEvent motionEvent) {
        this.pressed = false;
        this.touchTime = Engine.getInstance().clock.getLapseTime();
        this.dragging = false;
        // A drag more than 200 px right of targetOffset goes back one page, and one more than 200
        // px left goes forward one, within the 0..3 range. Otherwise targetOffset is kept and
        // onUpdate slides back to the current page. For example, from page 0 with pageWidth 350,
        // ending at scrollOffset -250 sets pendingPage 1 and targetOffset -350.
        if (scrollOffset - targetOffset > 200) {
            if (currentPage > 0) {
                pendingPage = currentPage - 1;
                targetOffset = -pendingPage * pageWidth;
            }
        } else if (targetOffset - scrollOffset > 200 && currentPage < 3) {
            pendingPage = currentPage + 1;
            targetOffset = -pendingPage * pageWidth;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayScene.starCount = SaveData.getCurrent().getTotalScore();
        // Resets all paging state so each start shows the first page at offset 0.
        pendingPage = 0;
        currentPage = 0;
        scrollOffset = 0;
        offsetBase = 0;
        targetOffset = 0;
        // Must be set before buildPages, which places the pages by this width.
        pageWidth = Engine.getInstance().getScreenWidth() - 130;
        pageStripSprite = SpriteManager.load(26, 0);
        menuBackground = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/menu_bg.png");
        seasonBlock = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/seasonblock.png");
        backButton = Engine.getInstance().bitmapManager.load(this, "help/back.png");
        backButtonPressed = Engine.getInstance().bitmapManager.load(this, "help/backs.png");
        startButton = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/start.png");
        startButtonPressed = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/starts.png");
        tipImage = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/tip.png");
        sureImage = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/sure.png");
        sureImagePressed = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/srues.png");
        lockBig = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/lock_big.png");
        moneyIcon = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/money.png");
        // Four entries each, matching the four pages and the fixed loop bounds in buildPages and
        // drawOverlay.
        sceneSelectImages = new Bitmap[4];
        lockImages = new Bitmap[4];
        for (int i = 0; i < sceneSelectImages.length; ++i) {
            sceneSelectImages[i] = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/sceneselect_" + i + ".png");
            lockImages[i] = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/lock" + i + ".png");
        }
        pageLayer = new AnimatedNode();
        pageLayer.enableAutoSize();
        addChild(pageLayer);
        pageSprites = new ImageNode[4];
        buildPages();
        pageStrip = new SpriteNode();
        pageStrip.setSprite(pageStripSprite);
        pageStrip.enableAutoSize();
        pageStrip.setX(Engine.getInstance().getScreenWidth() / 2);
        pageStrip.setY(0.0F);
        pageStrip.setAnchor(17);
        addChild(pageStrip);
        backButtonSprite = new ImageButton();
        backButtonSprite.setImage(backButton);
        backButtonSprite.setPressedImage(backButtonPressed);
        backButtonSprite.enableAutoSize();
        backButtonSprite.setX(20.0F);
        backButtonSprite.setY(25.0F);
        backButtonSprite.setAnchor(20);
        // The back button is a child of the page strip, so its position is relative to the strip.
        pageStrip.addChild(backButtonSprite);
        seasonSprite = new ImageNode();
        seasonSprite.setImage(seasonBlock);
        seasonSprite.enableAutoSize();
        seasonSprite.setX(240.0F);
        seasonSprite.setY(720.0F);
        seasonSprite.setAnchor(3);
        addChild(seasonSprite);
        startButtonSprite = new ImageButton();
        startButtonSprite.setImage(startButton);
        startButtonSprite.setPressedImage(startButtonPressed);
        startButtonSprite.enableAutoSize();
        // Centred on the season block, since the button is added as its child.
        startButtonSprite.setX(seasonBlock.getWidth() / 2);
        startButtonSprite.setY(seasonBlock.getHeight() / 2);
        startButtonSprite.setAnchor(3);
        seasonSprite.addChild(startButtonSprite);
        // The scene listens to the touch-up events of both buttons. The sure button and the tweens
        // are hooked up inside MenuLayer.
        backButtonSprite.touchUpDispatcher.addListener(this);
        startButtonSprite.touchUpDispatcher.addListener(this);
        // Built last, because its constructor reads tipImage and sureImage and fills dimLayer,
        // dialogPanel, sureButtonSprite and both tweens, which onEvent uses. Z order 100 keeps it
        // above the pages.
        menuLayer = new MenuLayer(this, this);
        menuLayer.setZOrder(100);
        addChild(menuLayer);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (GameApp.menuMusic.isPlaying()) {
            GameApp.menuMusic.pause();
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
        canvas.drawBitmap(menuBackground, 0.0F, 0.0F, paint);
    }

    @Override
    protected boolean onTouchRelease(MotionEvent motionEvent) {
        boolean flag = false;
        // Returns false without choosing a target while a drag is flagged. Otherwise it applies
        // the same 200 px rule as onTouchLeave and returns true in every branch.
        if (dragging) {
            return flag;
        }
        this.dragging = false;
        if (this.scrollOffset - this.targetOffset > 200) {
            if (this.currentPage > 0) {
                this.pendingPage = this.currentPage - 1;
                this.targetOffset = -this.pendingPage * this.pageWidth;
            }
            flag = true;
        } else if (this.targetOffset - this.scrollOffset > 200) {
            if (this.currentPage < 3) {
                this.pendingPage = this.currentPage + 1;
                this.targetOffset = -this.pendingPage * this.pageWidth;
            }
            flag = true;
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // slide the pages towards the target page once the finger is up
        if (this.targetOffset != this.scrollOffset && !this.dragging) {
            this.animating = true;
            if (this.scrollOffset > this.targetOffset) {
                this.scrollSpeed = -500.0F;
            } else {
                this.scrollSpeed = 500.0F;
            }
            this.scrollOffset = (int) (this.scrollOffset + (this.scrollSpeed / 1000.0F) * 30.0F);
            this.pageLayer.setX(this.scrollOffset);
            // On reaching or passing the target, the offset is set exactly and the page is
            // committed. Clearing animating lets touches move the pages again.
            if (this.scrollSpeed < 0.0F && this.scrollOffset <= this.targetOffset) {
                this.currentPage = this.pendingPage;
                this.dragging = false;
                this.scrollOffset = this.targetOffset;
                this.pageLayer.setX(this.scrollOffset);
                this.animating = false;
            } else if (this.scrollSpeed > 0.0F && this.scrollOffset >= this.targetOffset) {
                this.currentPage = this.pendingPage;
                this.dragging = false;
                this.scrollOffset = this.targetOffset;
                this.pageLayer.setX(this.scrollOffset);
                this.animating = false;
            }
        }
    }
}
