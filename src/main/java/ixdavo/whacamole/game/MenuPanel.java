package ixdavo.whacamole.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.b_2;

/**
 * 	主菜单中的标签与道具选择面板
 */
final class MenuPanel extends org.aldatro.a.b.c implements org.aldatro.b.a {
	
	/**
	 * 	各个标签
	 */
	org.aldatro.a.g.g tabButton0;
	org.aldatro.a.g.g tabButton1;
	org.aldatro.a.g.g tabButton3;
	org.aldatro.a.g.g tabButton2;
	
	/**
	 * 	所有道具按钮的视图
	 */
	org.aldatro.a.g.g[] itemButtons;

	/**
	 * 	所属主菜单场景
	 */
	final MainMenuScene owner;
	
	/**
	 * owner supplies the sprites and must have created them already; listener3 receives clicks
	 * from every tab and item slot.
	 */
	public MenuPanel(MainMenuScene mainMenu, final MainMenuScene menuScene) {
		super();
		owner = mainMenu;
		listener3 = menuScene;
		
		new org.aldatro.a.b.c();
		//标题
		org.aldatro.a.g.f logoNode = new org.aldatro.a.g.f();
		logoNode.a(owner.logoSprite);
		logoNode.N();
		logoNode.a(b_2.f().l() >> 1);
		logoNode.b(0.0F);
		logoNode.j(17);
		a(logoNode);
		//设置各个标签
		{
			tabButton0 = new org.aldatro.a.g.g();
			tabButton0.a(owner.label2Sprite0);
			tabButton0.b(owner.label2Sprite1);
			tabButton0.N();
			tabButton0.a(240.0F);
			tabButton0.b(190.0F);
			tabButton0.j(3);
			a(tabButton0);
			
			// Tabs must be created in this order, because each tab's y position is computed from
			// the tab before it.
			tabButton1 = new org.aldatro.a.g.g();
			tabButton1.a(owner.label2Sprite2);
			tabButton1.b(owner.label2Sprite3);
			tabButton1.N();
			tabButton1.a(240.0F);
			tabButton1.b(tabButton0.z() + tabButton1.B() - 20.0F);
			tabButton1.j(3);
			a(tabButton1);

			tabButton2 = new org.aldatro.a.g.g();
			tabButton2.a(owner.label2Sprite4);
			tabButton2.b(owner.label2Sprite5);
			tabButton2.N();
			tabButton2.a(240.0F);
			tabButton2.b(tabButton1.z() + tabButton2.B() - 20.0F);
			tabButton2.j(3);
			a(tabButton2);
			
			tabButton3 = new org.aldatro.a.g.g();
			tabButton3.a(owner.label2Sprite6);
			tabButton3.b(owner.label2Sprite7);
			tabButton3.N();
			tabButton3.a(240.0F);
			tabButton3.b(tabButton2.z() + tabButton3.B() - 20.0F);
			tabButton3.j(3);
			a(tabButton3);
		}
		//创建4个道具视图
		{
			itemButtons = new org.aldatro.a.g.g[4];
			for (int i = 0; i < itemButtons.length; i++) {
				//创建道具卡面板
				itemButtons[i] = new org.aldatro.a.g.g();
				itemButtons[i].a(owner.slotSprite);
				itemButtons[i].b(owner.slotSpriteSelected);
				itemButtons[i].N();
				itemButtons[i].a(395.0F);
				// Slots start at y 192 and step by tabButton1.B() - 20, so tabButton1 must exist
				// first.
				itemButtons[i].b(192.0F + i * (tabButton1.B() - 20.0F));
				itemButtons[i].j(3);
				a(itemButtons[i]);
				itemButtons[i].bc.a(listener3);
			}
		}

		tabButton0.bc.a(listener3);
		tabButton1.bc.a(listener3);
		tabButton3.bc.a(listener3);
		tabButton2.bc.a(listener3);
	}

	/**
	 * 	清除选中标签，并恢复所有标签的普通图片
	 */
	static void resetTabs(MenuPanel panel) {
		// Only the normal-state images are restored here; the selected-state images are left as
		// they are.
		MainMenuScene.selectedIndex = -1;
		panel.tabButton0.a(panel.owner.label2Sprite0);
		panel.tabButton1.a(panel.owner.label2Sprite2);
		panel.tabButton3.a(panel.owner.label2Sprite6);
		panel.tabButton2.a(panel.owner.label2Sprite4);
	}

	@Override
	protected final void a() {
		super.a();
	}
	
	
	public MainMenuScene listener3;

	
	@Override
	public final void a(org.aldatro.b.b dispatcher) {
		if (PurchaseManager.status == 50
				|| owner.useDialog.v() || !owner.successToast.v()) {
			return;
		}
	}
	
	
	/**
	 * Toggles input on each tab and each slot one by one; MainMenuScene calls this to lock the
	 * panel while the use dialog is open.
	 */
	@Override
	public final void a(boolean inputEnabled) {
		tabButton0.a(inputEnabled);
		tabButton1.a(inputEnabled);
		tabButton3.a(inputEnabled);
		tabButton2.a(inputEnabled);
		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i].a(inputEnabled);
		}
	}
	
	
	@Override
	protected final void b(Canvas canvas) {
		super.b(canvas);
		//设置画刷属性
		aK.setColor(0xffffffff);
		aK.setTextSize(20);
		aK.setTextAlign(Paint.Align.LEFT);
		aK.setAntiAlias(true);
		//绘制道具名称
		for (int i = 0; i < 4; i++) {
			GameUtil.drawWrappedText(canvas, aK, Shop.itemNames[i], 
					197, 155 + (i * 132), 125, aK.getTextSize(), 0xff00ff00);
		}
	}
}
