package ixdavo.whacamole.game;

import android.graphics.Canvas;

import org.aldatro.engine.b_2;

/**
 * 	道具购买成功标示
 */
final class PurchaseSuccessToast extends org.aldatro.a.b.c {
	
	/**
	 * 主菜单界面场景引用
	 */
	MainMenuScene listener4;
	final MainMenuScene owner;

	/**
	 * Built by MainMenuScene, which passes itself as both arguments and shows this layer once the
	 * purchase status reaches 100.
	 */
	public PurchaseSuccessToast(MainMenuScene mainMenuScene, MainMenuScene menuScene) {
		super();
		owner = mainMenuScene;
		this.listener4 = menuScene;
	}

	@Override
	protected final void a() {
		super.a();
		i(0);
		h(148);
		c(b_2.d());
		d(b_2.e());
	}
	
	@Override
	protected final void a(Canvas c) {
		super.a(c);
		//绘制购买成功
		aK.setColor(0xffffffff);
		aK.setTextSize(32);
		org.aldatro.f.c.a(c, aK, "购买成功", b_2.f().l() >> 1);
	}
	
	@Override
	protected final void b() {
		super.b();
	}
}
