/*
 * Full-screen dimmed overlay that shows the "purchase successful" text; LevelSelectScreen shows it
 * when the purchase status reaches 100 and hides it on tap.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.graphics.Drawer;

/**
 * <p>
 * Title: PurchaseDialog
 * 
 * 
 *
 */
final class PurchaseDialog extends AnimatedNode {

	final LevelSelectScreen screen;
	
	PurchaseDialog(LevelSelectScreen scene){
		this.screen = scene;
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		// Colour 0 with node alpha 0x94 (148 of 255) dims the scene beneath.
		setBgColor(0);
		setAlpha(0x94);
	}

	@Override
	protected final void drawContent(Canvas g) {
		super.drawContent(g);
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(26);
		// The text is centred horizontally at half the view height.
		Drawer.drawCenteredText(g, paint, "购买成功", Engine.getInstance().getViewHeight() >> 1);
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
	}

}
