/*
 * Full-screen translucent layer that writes 购买成功 centred across the view; MainMenuScene shows it
 * when a purchase succeeds, listens for its touch-up and hides it again.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;

import org.aldatro.engine.Engine;

/**
 * 	道具购买成功标示
 */
final class PurchaseSuccessToast extends org.aldatro.engine.tween.AnimatedNode {
	
	/**
	 * 主菜单界面场景引用
	 */
	MainMenuScene listener;
	final MainMenuScene owner;

	public PurchaseSuccessToast(MainMenuScene mainMenuScene, MainMenuScene menuScene) {
		super();
		owner = mainMenuScene;
		this.listener = menuScene;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		setBgColor(0);
		setAlpha(148);
		setWidth(Engine.getScreenWidth());
		setHeight(Engine.getScreenHeight());
	}
	
	@Override
	protected final void drawContent(Canvas c) {
		super.drawContent(c);
		//绘制购买成功
		paint.setColor(0xffffffff);
		paint.setTextSize(32);
		// The text is centred on half the view width.
		org.aldatro.graphics.Drawer.drawCenteredText(c, paint, "购买成功", Engine.getInstance().getViewWidth() >> 1);
	}
	
	@Override
	protected final void onFinish() {
		super.onFinish();
	}
}
