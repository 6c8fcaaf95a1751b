/*
 * Lays out the menu content: the logo, four tab buttons stacked at x 240 and four item slots at x
 * 395, all built from sprites the owning MainMenuScene has already loaded. Every tab and slot
 * reports its touch-up to listener, which handles selection. setInputEnabled is overridden to
 * switch the buttons one by one, and drawOverlay writes Shop's item names beside the slots.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.Engine;

/**
 * 	主菜单中的标签与道具选择面板
 */
final class MenuPanel extends org.aldatro.engine.tween.AnimatedNode implements org.aldatro.event.EventListener {
	
	/**
	 * 	各个标签
	 */
	org.aldatro.engine.widget.SpriteButton tabButton0;
	org.aldatro.engine.widget.SpriteButton tabButton1;
	org.aldatro.engine.widget.SpriteButton tabButton3;
	org.aldatro.engine.widget.SpriteButton tabButton2;
	
	/**
	 * 	所有道具按钮的视图
	 */
	org.aldatro.engine.widget.SpriteButton[] itemButtons;

	/**
	 * 	所属主菜单场景
	 */
	final MainMenuScene owner;
	
	/**
	 * owner supplies the sprites and must have created them already; listener receives clicks
	 * from every tab and item slot.
	 */
	public MenuPanel(MainMenuScene mainMenu, final MainMenuScene menuScene) {
		super();
		owner = mainMenu;
		// listener must be set before the buttons below register it.
		listener = menuScene;
		
		new org.aldatro.engine.tween.AnimatedNode();
		//标题
		org.aldatro.core.widget.SpriteNode logoNode = new org.aldatro.core.widget.SpriteNode();
		logoNode.setSprite(owner.logoSprite);
		logoNode.enableAutoSize();
		logoNode.setX(Engine.getInstance().getViewWidth() >> 1);
		logoNode.setY(0.0F);
		logoNode.setAnchor(17);
		addChild(logoNode);
		//设置各个标签
		{
			tabButton0 = new org.aldatro.engine.widget.SpriteButton();
			tabButton0.setSprite(owner.tab0Sprite);
			tabButton0.setPressedSprite(owner.tab0SpriteSelected);
			tabButton0.enableAutoSize();
			tabButton0.setX(240.0F);
			tabButton0.setY(190.0F);
			tabButton0.setAnchor(3);
			addChild(tabButton0);
			
			tabButton1 = new org.aldatro.engine.widget.SpriteButton();
			tabButton1.setSprite(owner.tab1Sprite);
			tabButton1.setPressedSprite(owner.tab1SpriteSelected);
			tabButton1.enableAutoSize();
			tabButton1.setX(240.0F);
			// Each tab's y is the previous tab's y plus its own getHeight2() minus 20, so tab0,
			// tab1, tab2 and tab3 must be built in this order.
			tabButton1.setY(tabButton0.getY() + tabButton1.getHeight2() - 20.0F);
			tabButton1.setAnchor(3);
			addChild(tabButton1);

			tabButton2 = new org.aldatro.engine.widget.SpriteButton();
			tabButton2.setSprite(owner.tab2Sprite);
			tabButton2.setPressedSprite(owner.tab2SpriteSelected);
			tabButton2.enableAutoSize();
			tabButton2.setX(240.0F);
			tabButton2.setY(tabButton1.getY() + tabButton2.getHeight2() - 20.0F);
			tabButton2.setAnchor(3);
			addChild(tabButton2);
			
			tabButton3 = new org.aldatro.engine.widget.SpriteButton();
			tabButton3.setSprite(owner.tab3Sprite);
			tabButton3.setPressedSprite(owner.tab3SpriteSelected);
			tabButton3.enableAutoSize();
			tabButton3.setX(240.0F);
			tabButton3.setY(tabButton2.getY() + tabButton3.getHeight2() - 20.0F);
			tabButton3.setAnchor(3);
			addChild(tabButton3);
		}
		//创建4个道具视图
		{
			itemButtons = new org.aldatro.engine.widget.SpriteButton[4];
			for (int i = 0; i < itemButtons.length; i++) {
				//创建道具卡面板
				itemButtons[i] = new org.aldatro.engine.widget.SpriteButton();
				itemButtons[i].setSprite(owner.slotSprite);
				itemButtons[i].setPressedSprite(owner.slotSpriteSelected);
				itemButtons[i].enableAutoSize();
				itemButtons[i].setX(395.0F);
				// Slots start at y 192 and step by tabButton1.getHeight2() - 20, so tabButton1 must exist
				// first.
				itemButtons[i].setY(192.0F + i * (tabButton1.getHeight2() - 20.0F));
				itemButtons[i].setAnchor(3);
				addChild(itemButtons[i]);
				itemButtons[i].touchUpDispatcher.addListener(listener);
			}
		}

		tabButton0.touchUpDispatcher.addListener(listener);
		tabButton1.touchUpDispatcher.addListener(listener);
		tabButton3.touchUpDispatcher.addListener(listener);
		tabButton2.touchUpDispatcher.addListener(listener);
	}

	/**
	 * 	清除选中标签，并恢复所有标签的普通图片
	 */
	static void resetTabs(MenuPanel panel) {
		// Only selectedIndex and the normal sprites are reset; pressed sprites are left as they
		// are, and callers set the new selection after this call.
		MainMenuScene.selectedIndex = -1;
		panel.tabButton0.setSprite(panel.owner.tab0Sprite);
		panel.tabButton1.setSprite(panel.owner.tab1Sprite);
		panel.tabButton3.setSprite(panel.owner.tab3Sprite);
		panel.tabButton2.setSprite(panel.owner.tab2Sprite);
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}
	
	
	public MainMenuScene listener;

	
	@Override
	public final void onEvent(org.aldatro.event.Dispatcher dispatcher) {
		if (PurchaseManager.status == 50
				|| owner.useDialog.isVisible() || !owner.successToast.isVisible()) {
			return;
		}
	}
	
	
	@Override
	public final void setInputEnabled(boolean inputEnabled) {
		// Switches only the four tabs and the item slots; the base setInputEnabled is not called.
		tabButton0.setInputEnabled(inputEnabled);
		tabButton1.setInputEnabled(inputEnabled);
		tabButton3.setInputEnabled(inputEnabled);
		tabButton2.setInputEnabled(inputEnabled);
		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i].setInputEnabled(inputEnabled);
		}
	}
	
	
	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		//设置画刷属性
		paint.setColor(0xffffffff);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		//绘制道具名称
		for (int i = 0; i < 4; i++) {
			// Names come from Shop.itemNames in slot order, start at x 197 with rows 132 pixels
			// apart, and wrap within 125 pixels.
			GameUtil.drawWrappedText(canvas, paint, Shop.itemNames[i], 
					197, 155 + (i * 132), 125, paint.getTextSize(), 0xff00ff00);
		}
	}
}
