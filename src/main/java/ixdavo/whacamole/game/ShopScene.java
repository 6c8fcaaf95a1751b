/*
 * Builds a purchase dialog node. onStart loads five bitmaps owned by this node, adds a panel image
 * at (240, 400), and places a confirm button and a cancel button under that panel. Every update
 * shows and enables both buttons while PurchaseManager.status is 0 and hides and disables them
 * otherwise. drawOverlay draws hintText, a public field that nothing in this class assigns, as
 * wrapped text whenever it is non-null. onFinish releases the five bitmaps.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import ixdavo.whacamole.billing.PurchaseManager;

public final class ShopScene extends AnimatedNode {
    Bitmap shopBlockImage;
    Bitmap sureImage;
    Bitmap sureSelectedImage;
    Bitmap chanelImage;
    Bitmap chanelSelectedImage;

    public org.aldatro.core.widget.ImageButton sureButton;
    public org.aldatro.core.widget.ImageButton chanelButton;

    public String hintText;

    @Override
    protected final void onStart() {
        super.onStart();

        // 初始化
        shopBlockImage = Engine.getInstance().bitmapManager.load(this, "shop/shopblock.png");
        // Each load names this node as owner, which the matching release calls in onFinish also
        // use.
        sureImage = Engine.getInstance().bitmapManager.load(this, "shop/sure.png");
        sureSelectedImage = Engine.getInstance().bitmapManager.load(this, "shop/sures.png");
        chanelImage = Engine.getInstance().bitmapManager.load(this, "shop/chanel.png");
        chanelSelectedImage = Engine.getInstance().bitmapManager.load(this, "shop/chanels.png");

        org.aldatro.core.widget.ImageNode node = new org.aldatro.core.widget.ImageNode();
        node.setImage(shopBlockImage);
        node.enableAutoSize();
        node.setX(240);
        node.setY(400);
        node.setAnchor(3);
        addChild(node);

        sureButton = new org.aldatro.core.widget.ImageButton();
        sureButton.setImage(sureImage);
        sureButton.setPressedImage(sureSelectedImage);
        sureButton.enableAutoSize();
        sureButton.setX(62);
        sureButton.setY(412);
        sureButton.setAnchor(3);
        // Both buttons are added under the panel node rather than directly under this node.
        node.addChild(sureButton);

        chanelButton = new org.aldatro.core.widget.ImageButton();
        chanelButton.setImage(chanelImage);
        chanelButton.setPressedImage(chanelSelectedImage);
        chanelButton.enableAutoSize();
        chanelButton.setX(300);
        chanelButton.setY(412);
        chanelButton.setAnchor(3);
        node.addChild(chanelButton);
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, shopBlockImage);
        shopBlockImage = null;

        Engine.getInstance().bitmapManager.release(this, sureImage);
        sureImage = null;

        Engine.getInstance().bitmapManager.release(this, sureSelectedImage);
        sureSelectedImage = null;

        Engine.getInstance().bitmapManager.release(this, chanelImage);
        chanelImage = null;

        Engine.getInstance().bitmapManager.release(this, chanelSelectedImage);
        chanelSelectedImage = null;

    }

    @Override
    protected final void drawOverlay(final Canvas c) {
        super.drawOverlay(c);
        if (hintText != null) {
            paint.setTextSize(22f);
            GameUtil.drawWrappedText(c, paint, hintText, 95, 270, 310, this.paint.getTextSize(), 0xFFBEF179);
        }
    }

    @Override
    protected final void onUpdate() {
        super.onUpdate();

        // 状态为 0 时才显示并启用按钮
        if (PurchaseManager.status == 0) {
            // This runs on every update, so the buttons follow any change of status on the next
            // frame.
            sureButton.setInputEnabled(true);
            sureButton.setVisible(true);
            chanelButton.setInputEnabled(true);
            chanelButton.setVisible(true);
        } else {
            sureButton.setInputEnabled(false);
            sureButton.setVisible(false);
            chanelButton.setInputEnabled(false);
            chanelButton.setVisible(false);
        }
    }


}
