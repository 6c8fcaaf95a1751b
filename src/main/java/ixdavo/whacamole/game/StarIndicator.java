package ixdavo.whacamole.game;

import android.graphics.Bitmap;

import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;
import org.aldatro.core.widget.ImageNode;

/**
 * Shows three stars that are removed as missCount grows. With none left, the level ends in the pass
 * scene or game over.
 */
final class StarIndicator extends Node {
    PlayScene game;
    public int missCount;
    public int starsLeft;
    Bitmap starImage;
    ImageNode[] starSprites;
    Clock clock;
    long hideTime;

    public StarIndicator(final PlayScene game) {
        starsLeft = 3;
        this.game = game;
    }

    @Override
    protected void onStart() {
        super.onStart();
        clock = Clock.create();
        starImage = Engine.getInstance().bitmapManager.load(this, "gamerun/star.png");
        starSprites = new ImageNode[3];
        for (int index = 0; index < starSprites.length; ++index) {
            (starSprites[index] = new ImageNode()).setImage(starImage);
            // Stars run left to right, one image width plus 10 px apart, from this node's position
            // at start time.
            starSprites[index].setX(drawState.x + (starImage.getWidth() + 10) * index);
            starSprites[index].setY(drawState.y);
            starSprites[index].setAnchor(20);
            addChild(starSprites[index]);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, starImage);
        starImage = null;
        clock.release();
        clock = null;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        clock.start();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // While item slot 3 is used, only the count returns to 3. The sprites stay as they are
        // and the remaining checks are skipped.
        if (game.hudText.itemUsed[3]) {
            starsLeft = 3;
            return;
        }
        // a star is lost after the 1st, 3rd and 5th miss
        if (missCount > 0 && starsLeft == 3) {
            starsLeft = 2;
            if (starSprites[starsLeft].isVisible()) {
                starSprites[starsLeft].setVisible(false);
                hideTime = clock.getLapseTime();
            }
        }
        if (missCount >= 3 && starsLeft == 2) {
            starsLeft = 1;
            starSprites[starsLeft].setVisible(false);
        }
        if (missCount >= 5 && starsLeft == 1) {
            starsLeft = 0;
            starSprites[starsLeft].setVisible(false);
        }
        // This runs on every update while starsLeft is 0. The pass path is skipped while the fade
        // overlay runs.
        if (starsLeft <= 0) {
            if (Shop.hardCardBought) {
                if (!game.reviveDialog.isVisible()) {
                    game.requestRevive();
                }
            } else {
                game.handleGameOver();
            }
        }
    }

    /**
     * Needs onStart to have created starSprites.
     */
    public void reset() {
        starsLeft = 3;
        missCount = 0;
        for (int index = 0; index < 3; ++index) {
            starSprites[index].setVisible(true);
        }
    }
}
