/*
 * Loads one bitmap for its button in onStart and releases it in onFinish. The button's touch-up
 * events come back to onEvent.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;

import java.util.Objects;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

/**
 * Scene with one button. The button switches the engine to GameApp.loadingScene with a fresh
 * MusicScreenState.
 */
public final class TestScene extends GameScene implements EventListener {

    ImageButton testButton;
    Bitmap testBack;

    @Override
    protected void onStart() {
        super.onStart();
        this.testBack = Engine.getInstance().bitmapManager.load(this, "test/back.png");
        this.testButton = new ImageButton();
        this.testButton.setImage(this.testBack);
        this.testButton.enableAutoSize();
        this.testButton.setX(50.0f);
        this.testButton.setY(100.0f);
        this.addChild(this.testButton);
        this.testButton.touchUpDispatcher.addListener(this);
    }

    @Override
    public void onEvent(final Dispatcher dispatcher) {
        // Any event from the button counts, since its type is not checked. requireNonNull throws
        // if GameApp.instance is null, before the next scene is set.
        if (dispatcher.getSource() == this.testButton) {
            dispatcher.propagate = false;
            GameApp.loadingScene.setListener(new MusicScreenState(Objects.requireNonNull(GameApp.instance), false));
            Engine.getInstance().setNextScene(GameApp.loadingScene);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, this.testBack);
    }
}
