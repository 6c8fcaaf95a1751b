/*
 * Builds a confirmation panel: a block image with two image buttons as its children, whose
 * touch-up events go straight to the listener scene. onUpdate shows and enables the buttons only
 * while PurchaseManager.status is 0, drawOverlay wraps MainMenuScene.selectedItem over the panel
 * when it is set, and onFinish releases the five bitmaps loaded in the constructor.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ixdavo.whacamole.billing.PurchaseManager;
import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

final class ShopScene2 extends AnimatedNode implements EventListener
{
    final MainMenuScene game;
    ImageButton sureButton;
    ImageButton chanelButton;
    Bitmap shopBlockImage;
    Bitmap sureImage;
    Bitmap sureSelectedImage;
    Bitmap chanelImage;
    Bitmap chanelSelectedImage;
    /**
     * Receives the touch-up events of both buttons.
     */
    MainMenuScene listener;

    public ShopScene2(final MainMenuScene game, final MainMenuScene listener) {
        this.game = game;
        this.listener = listener;
        // Each bitmap is loaded with this node as owner; onFinish releases all five under the same
        // owner.
        this.shopBlockImage = Engine.getInstance().bitmapManager.load(this, "shop/shopblock.png");
        this.sureImage = Engine.getInstance().bitmapManager.load(this, "shop/sure.png");
        this.sureSelectedImage = Engine.getInstance().bitmapManager.load(this, "shop/sures.png");
        this.chanelImage = Engine.getInstance().bitmapManager.load(this, "shop/chanel.png");
        this.chanelSelectedImage = Engine.getInstance().bitmapManager.load(this, "shop/chanels.png");
        final ImageNode shopBlockNode = new ImageNode();
        shopBlockNode.setImage(this.shopBlockImage);
        shopBlockNode.enableAutoSize();
        shopBlockNode.setX(240.0f);
        shopBlockNode.setY(400.0f);
        shopBlockNode.setAnchor(3);
        this.addChild(shopBlockNode);
        this.sureButton = new ImageButton();
        this.sureButton.setImage(this.sureImage);
        this.sureButton.setPressedImage(this.sureSelectedImage);
        this.sureButton.enableAutoSize();
        // The two buttons share y 412 and sit at x 62 and 300, 238 pixels apart.
        this.sureButton.setX(0 + 62);
        this.sureButton.setY(10 + 402);
        this.sureButton.setAnchor(3);
        shopBlockNode.addChild(this.sureButton);
        this.chanelButton = new ImageButton();
        this.chanelButton.setImage(this.chanelImage);
        this.chanelButton.setPressedImage(this.chanelSelectedImage);
        this.chanelButton.enableAutoSize();
        this.chanelButton.setX(240 + 60);
        this.chanelButton.setY(10 + 402);
        this.chanelButton.setAnchor(3);
        shopBlockNode.addChild(this.chanelButton);
        // Both buttons report to the listener scene, not to this node's onEvent.
        this.sureButton.touchUpDispatcher.addListener(this.listener);
        this.chanelButton.touchUpDispatcher.addListener(this.listener);
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    public final void onEvent(final Dispatcher dispatcher) {
        if (PurchaseManager.status == 50) {}
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, this.shopBlockImage);
        this.shopBlockImage = null;
        Engine.getInstance().bitmapManager.release(this, this.sureImage);
        this.sureImage = null;
        Engine.getInstance().bitmapManager.release(this, this.sureSelectedImage);
        this.sureSelectedImage = null;
        Engine.getInstance().bitmapManager.release(this, this.chanelImage);
        this.chanelImage = null;
        Engine.getInstance().bitmapManager.release(this, this.chanelSelectedImage);
        this.chanelSelectedImage = null;
    }

    @Override
    protected final void drawOverlay(final Canvas canvas) {
        super.drawOverlay(canvas);
        if (MainMenuScene.selectedItem != null) {
            // Sets the shared paint's text size on every draw before wrapping the selected item's
            // text.
            this.paint.setTextSize(22.0f);
            // Text starts at (95, 270) within a 310-pixel width, passing 22, the size just set,
            // and the opaque ARGB color 0xFFBEF179.
            GameUtil.drawWrappedText(canvas, this.paint, MainMenuScene.selectedItem, 95, 250 + 20, 310, this.paint.getTextSize(), 0xFFBEF179);
        }
    }

    @Override
    protected final void onUpdate() {
        super.onUpdate();
        // The buttons are only shown and usable while the purchase status is 0
        if (PurchaseManager.status == 0) {
            this.sureButton.setInputEnabled(true);
            this.sureButton.setVisible(true);
            this.chanelButton.setInputEnabled(true);
            this.chanelButton.setVisible(true);
        }
        else {
            // Any nonzero status hides and disables both, so neither can send a touch-up to the
            // listener.
            this.sureButton.setInputEnabled(false);
            this.sureButton.setVisible(false);
            this.chanelButton.setInputEnabled(false);
            this.chanelButton.setVisible(false);
        }
    }
}
