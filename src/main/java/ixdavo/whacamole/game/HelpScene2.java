/*
 * Builds a help screen from a full-screen HelpCarousel and a back button, both drawn over the menu
 * background. Releasing the button returns to the main menu through a zoom transition. onStart
 * loads the three bitmaps and builds the nodes, onEvent reacts to the button's touch-up events,
 * and onFinish releases what onStart loaded. onCreate pauses the shared menu music if it is
 * playing, and onPause starts it again when music is switched on.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.ZoomInScene;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

public final class HelpScene2 extends GameScene implements EventListener {

    Bitmap menuBackground;
    Bitmap helpBack;
    Bitmap helpBackPressed;
    ImageButton backSprite;
    HelpCarousel pageGrid;

    @Override
    protected void onStart() {
        super.onStart();
        menuBackground = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/menu_bg.png");
        helpBack = Engine.getInstance().bitmapManager.load(this, "help/back.png");
        helpBackPressed = Engine.getInstance().bitmapManager.load(this, "help/backs.png");
        // The carousel receives the page list as given and is sized to the whole screen at the
        // origin. It is added before the back button, which therefore lies on top of it.
        pageGrid = new HelpCarousel(new int[]{0, 1, 2, 3, 4, 6});
        int screenWidth = Engine.getInstance().getScreenWidth();
        int screenHeight = Engine.getInstance().getScreenHeight();
        pageGrid.setWidth(screenWidth);
        pageGrid.setHeight(screenHeight);
        pageGrid.setX(0.0f);
        pageGrid.setY(0.0f);
        pageGrid.setAnchor(20);
        this.addChild(pageGrid);
        backSprite = new ImageButton();
        backSprite.setImage(helpBack);
        backSprite.setPressedImage(helpBackPressed);
        backSprite.enableAutoSize();
        backSprite.setX(20.0f);
        backSprite.setY(20.0f);
        backSprite.setAnchor(20);
        this.addChild(backSprite);
        // The scene registers only for the back button's touch-up events, so those are the only
        // dispatches onEvent handles here.
        backSprite.touchUpDispatcher.addListener(this);
    }

    @Override
    public void onEvent(final Dispatcher dispatcher) {
        // Stops propagation so no other listener handles the same release, plays the click, then
        // queues the menu scene wrapped in a zoom transition.
        if (dispatcher.getType() == TOUCH_UP_EVENT && dispatcher.getSource() == this.backSprite) {
            GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
            dispatcher.propagate = false;
            Engine.getInstance().setNextScene(new ZoomInScene(GameApp.menuScene));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The carousel is scheduled for destruction rather than released directly. Each bitmap is
        // released through the manager with this scene as owner, and its field is cleared.
        pageGrid.scheduleDestroy();
        Engine.getInstance().bitmapManager.release(this, menuBackground);
        menuBackground = null;
        Engine.getInstance().bitmapManager.release(this, helpBack);
        helpBack = null;
        Engine.getInstance().bitmapManager.release(this, helpBackPressed);
        helpBackPressed = null;
    }

    @Override
    protected void drawOverlay(final Canvas canvas) {
        super.drawOverlay(canvas);
    }

    @Override
    protected void drawBackground(final Canvas canvas) {
        super.drawBackground(canvas);
        // Drawn after the base background, at the origin and unscaled.
        canvas.drawBitmap(menuBackground, 0.0f, 0.0f, this.paint);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!GameApp.menuMusic.isPlaying() && SoundManager.musicOn) {
            GameApp.menuMusic.start();
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (GameApp.menuMusic.isPlaying()) {
            GameApp.menuMusic.pause();
        }
    }
}
