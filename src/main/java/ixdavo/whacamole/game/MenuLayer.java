/*
 * Builds the tip dialog used by the level select scene and writes its nodes and tweens straight
 * into that scene's fields. A half-transparent black dim layer holds a panel containing the tip
 * image and a sure button. showTween drops the panel from above the screen to y 0, and hideTween
 * lifts it back out. The sure button's touch-up events and both tweens' finish events go to the
 * given listener. The scene must have loaded tipImage and sureImage before this constructor runs.
 */
package ixdavo.whacamole.game;

import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.scene.Node;
import org.aldatro.core.tween.AniPosition;
import org.aldatro.core.tween.Tween;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;

final class MenuLayer extends AnimatedNode {

    final LevelSelectScene2 owner;
    LevelSelectScene2 listener;

    public MenuLayer(LevelSelectScene2 levelSelectScene, LevelSelectScene2 listener) {
        owner = levelSelectScene;
        this.listener = listener;

        // The dim layer starts hidden and ignoring input. The scene enables it when a locked world
        // is started, and that input flag is how onEvent tells that the dialog is open.
        levelSelectScene.dimLayer = new AnimatedNode();
        levelSelectScene.dimLayer.setBgColor(0xFF000000);
        levelSelectScene.dimLayer.setAlpha(128);
        levelSelectScene.dimLayer.setWidth(480.0F);
        levelSelectScene.dimLayer.setHeight(800.0F);
        levelSelectScene.dimLayer.setVisible(false);
        levelSelectScene.dimLayer.setInputEnabled(false);
        addChild(levelSelectScene.dimLayer);
        levelSelectScene.dialogPanel = new Node();
        levelSelectScene.dimLayer.addChild(levelSelectScene.dialogPanel);
        levelSelectScene.dialogPanel.setVisible(true);
        levelSelectScene.dialogPanel.setInputEnabled(true);
        levelSelectScene.tipSprite = new ImageNode();
        levelSelectScene.tipSprite.setImage(levelSelectScene.tipImage);
        levelSelectScene.tipSprite.setX(0.0F);
        levelSelectScene.tipSprite.setY(0.0F);
        levelSelectScene.tipSprite.enableAutoSize();
        levelSelectScene.sureButtonSprite = new ImageButton();
        levelSelectScene.sureButtonSprite.setImage(levelSelectScene.sureImage);
        levelSelectScene.sureButtonSprite.setPressedImage(levelSelectScene.sureImage);
        levelSelectScene.sureButtonSprite.enableAutoSize();
        levelSelectScene.sureButtonSprite.setX(180.0F);
        levelSelectScene.sureButtonSprite.setY(482.0F);
        levelSelectScene.sureButtonSprite.setAnchor(3);
        levelSelectScene.tipSprite.addChild(levelSelectScene.sureButtonSprite);
        // The panel takes the tip image's size, so its height sets how far both tweens move it.
        levelSelectScene.dialogPanel.setWidth(levelSelectScene.tipSprite.getWidth2());
        levelSelectScene.dialogPanel.setHeight(levelSelectScene.tipSprite.getHeight2());
        levelSelectScene.dialogPanel.addChild(levelSelectScene.tipSprite);
        // slides the dialog down from above the screen
        levelSelectScene.showTween = new Tween(levelSelectScene.dialogPanel);
        AniPosition startPosition = new AniPosition();
        startPosition.setY(-levelSelectScene.dialogPanel.getHeight2());
        // The first frame jumps at once to one panel height above the top. Each showing therefore
        // starts from the same place, wherever an earlier hideTween left the panel.
        startPosition.setImmediate();
        AniPosition endPosition = new AniPosition();
        endPosition.moveToY(0.0F);
        levelSelectScene.showTween.addFrame(startPosition);
        levelSelectScene.showTween.addFrame(endPosition);
        levelSelectScene.showTween.finishDispatcher.addListener(listener);
        // slides the dialog back up out of the screen
        levelSelectScene.hideTween = new Tween(levelSelectScene.dialogPanel);
        AniPosition hidePosition = new AniPosition();
        hidePosition.moveToY(-levelSelectScene.dialogPanel.getHeight2());
        levelSelectScene.hideTween.addFrame(hidePosition);
        levelSelectScene.hideTween.finishDispatcher.addListener(listener);
        // Both tweens are added as children of this layer, alongside the dim layer.
        addChild(levelSelectScene.showTween);
        addChild(levelSelectScene.hideTween);

        levelSelectScene.dialogPanel.setAnchor(17);
        // The panel is centred on this layer's width and parked above the screen until showTween
        // runs.
        levelSelectScene.dialogPanel.setX(getWidth2() / 2.0F);
        levelSelectScene.dialogPanel.setY(-levelSelectScene.dialogPanel.getHeight2());
        levelSelectScene.dialogPanel.setConsumeTouch();
        levelSelectScene.sureButtonSprite.touchUpDispatcher.addListener(listener);
    }
}
