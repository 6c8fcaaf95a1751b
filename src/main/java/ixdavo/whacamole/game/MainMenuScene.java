/*
 * Builds the pause menu overlay: a translucent panel with the tab and item-slot panel, a back
 * button, a confirmation dialog and a purchase-success toast, whose taps all go through one
 * onEvent. Tapping a tab highlights it and stores its index in the static selectedIndex. Tapping
 * an item slot stores the slot index, opens useDialog and disables the panel; the dialog's sure
 * button starts a purchase of selectedIndex, and cancel closes the dialog. onUpdate watches
 * PurchaseManager.status to show the toast and lock the buttons, and tapping the toast unlocks
 * them. Other classes reach the menu through the statics instance, selectedIndex and selectedItem.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

/**
 * 	主菜单(首次暂停显示的界面)
 */
public final class MainMenuScene extends org.aldatro.engine.tween.AnimatedNode 
					implements org.aldatro.event.EventListener {
	
	/**
	 * 	静态成员变量
	 */
	public static String selectedItem;
	/**
	 * Set in onStart(), so only the most recently built menu is reachable through instance.
	 */
	public static MainMenuScene instance;
	/**
	 * -1 means nothing is chosen; a tab tap sets 0 to 3, and an item-slot tap sets the slot index.
	 */
	public static int selectedIndex;
	public static Shop itemRepository;
	
	/**
	 * 	游戏名称
	 */
	org.aldatro.engine.anim.Sprite logoSprite;

	/**
	 * 	各个标签
	 */
	org.aldatro.engine.anim.Sprite tab1Sprite;
	org.aldatro.engine.anim.Sprite tab1SpriteSelected;
	org.aldatro.engine.anim.Sprite tab2Sprite;
	org.aldatro.engine.anim.Sprite tab2SpriteSelected;
	org.aldatro.engine.anim.Sprite tab3Sprite;
	org.aldatro.engine.anim.Sprite tab3SpriteSelected;
	org.aldatro.engine.anim.Sprite tab0Sprite;
	org.aldatro.engine.anim.Sprite tab0SpriteSelected;
	
	/**
	 * 	按钮板块
	 */
	org.aldatro.engine.anim.Sprite slotSprite;
	org.aldatro.engine.anim.Sprite slotSpriteSelected;
	org.aldatro.engine.anim.Sprite backSprite;
	org.aldatro.engine.anim.Sprite backSpriteSelected;
	
	/**
	 * 	道具选择菜单
	 */
	public MenuPanel menuPanel;
	/**
	 * 	返回游戏按钮
	 */
	org.aldatro.engine.widget.SpriteButton backButton;
	/**
	 * 	使用对话框
	 */
	ShopScene2 useDialog;
	/**
	 * 	购买对话框
	 */
	ShopScene2 buyDialog;
	/**
	 * 	购买成功标示
	 */
	PurchaseSuccessToast successToast;
	
	
	/**
	 * onStart() is called here directly, so every sprite and child exists once the constructor returns.
	 */
	public MainMenuScene() {
		onStart();
	}

	@Override
	protected final void onStart() {
		super.onStart();
		//初始化所有静态常量
		instance = this;
		//设置半透明黑色背景
		setBgColor(0);
		setAlpha(178);
		
		//商品仓库
		itemRepository = new Shop();
		
		//创建标题板块
		logoSprite = org.aldatro.engine.anim.SpriteManager.load(32, 0);
		//创建主界面各个标签
		tab0Sprite = org.aldatro.engine.anim.SpriteManager.load(32, 1);
		tab0SpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 2);
		tab1Sprite = org.aldatro.engine.anim.SpriteManager.load(32, 3);
		tab1SpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 4);
		tab2Sprite = org.aldatro.engine.anim.SpriteManager.load(32, 5);
		tab2SpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 6);
		tab3Sprite = org.aldatro.engine.anim.SpriteManager.load(32, 7);
		tab3SpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 8);
		//创建主界面各个物品板块
		slotSprite = org.aldatro.engine.anim.SpriteManager.load(32, 9);
		slotSpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 10);
		backSprite = org.aldatro.engine.anim.SpriteManager.load(32, 11);
		// Every sprite is loaded before the panel and buttons below are built, because the
		// MenuPanel constructor reads them from this scene.
		backSpriteSelected = org.aldatro.engine.anim.SpriteManager.load(32, 12);
		
		//设置道具选择视图
		menuPanel = new MenuPanel(this, this);
		menuPanel.setVisible(true);
		menuPanel.setInputEnabled(true);
		addChild(menuPanel);	
		
		//设置返回游戏按钮
		backButton = new org.aldatro.engine.widget.SpriteButton();
		backButton.setSprite(backSprite);
		backButton.setPressedSprite(backSpriteSelected);
		backButton.enableAutoSize();
		backButton.setX(432.0F);
		backButton.setY(15.0F);
		backButton.setAnchor(17);
		addChild(backButton);
		
		//设置使用与购买对话框
		useDialog = new ShopScene2(this, this);
		// Both dialogs start hidden and ignore input until an item slot is tapped.
		useDialog.setInputEnabled(false);
		useDialog.setVisible(false);
		addChild(useDialog);

		buyDialog = new ShopScene2(this, this);
		buyDialog.setInputEnabled(false);
		buyDialog.setVisible(false);
		addChild(buyDialog);

		// Only the back button and the toast are registered here; MenuPanel registers its own tabs
		// and slots with this scene.
		backButton.touchUpDispatcher.addListener(this);
		
		//创建成功购买标示图层
		successToast = new PurchaseSuccessToast(this, this);
		successToast.setInputEnabled(false);
		successToast.setVisible(false);
		successToast.touchUpDispatcher.addListener(this);
		addChild(successToast);
	}
	
	
	@Override
	protected final void drawContent(Canvas c) {
		super.drawContent(c);
	}
	
	/**
	 * 处理单击事件
	 */
	@Override
	public final void onEvent(org.aldatro.event.Dispatcher dispatcher) {
		//购买状态不为50时才处理点击
		if(PurchaseManager.status != 50) {
			//如果触控事件为从屏幕中抬起手指，找到玩家选择的按钮
			if (dispatcher.getType() == TOUCH_UP_EVENT) {
				//如果是购买成功后单击事件
				if (dispatcher.getSource() == successToast) {
					// Tapping the toast sets PurchaseManager.status to 0 so onUpdate does not show
					// it again, and re-enables the slots and back button that onUpdate locked.
					dispatcher.propagate = false; //阻止此事件的进一步传播
					successToast.setInputEnabled(false);
					successToast.setVisible(false);
					PurchaseManager.status = 0; //修改购买状态
					//四个按键都可以点击
					for(int i = 0; i < menuPanel.itemButtons.length; i++) {
						menuPanel.itemButtons[i].setInputEnabled(true);
					}
					backButton.setInputEnabled(true);
				} else //如果是返回按键
					if (dispatcher.getSource() == backButton) {
					dispatcher.propagate = false; //阻止此事件的进一步传播
					// Back and tab taps are ignored while the confirmation dialog is open.
					if(!useDialog.isVisible()) {
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
						//恢复所有标签的图片
						MenuPanel panel = menuPanel;
						// Clears the selection and restores both the normal and the pressed sprite
						// on every tab before the menu is hidden.
						selectedIndex = -1;
						panel.tabButton0.setSprite(panel.owner.tab0Sprite);
						panel.tabButton1.setSprite(panel.owner.tab1Sprite);
						panel.tabButton3.setSprite(panel.owner.tab3Sprite);
						panel.tabButton2.setSprite(panel.owner.tab2Sprite);
						panel.tabButton0.setPressedSprite(panel.owner.tab0SpriteSelected);
						panel.tabButton1.setPressedSprite(panel.owner.tab1SpriteSelected);
						panel.tabButton3.setPressedSprite(panel.owner.tab3SpriteSelected);
						panel.tabButton2.setPressedSprite(panel.owner.tab2SpriteSelected);
						setVisible(false); //隐藏此界面
						setInputEnabled(false); //关闭此界面的输入控制
					}
				} else //如果是第一个标签按钮
					if (dispatcher.getSource() == menuPanel.tabButton0) {
					dispatcher.propagate = false; //阻止此事件的进一步传播
					if(!useDialog.isVisible()) {
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						// resetTabs sets selectedIndex to -1 and restores every tab, so this tab
						// is highlighted and the index assigned only after that call.
						menuPanel.tabButton0.setSprite(tab0SpriteSelected);
						selectedIndex = 0;
					}
				} else //如果是第二个标签按钮
					if (dispatcher.getSource() == menuPanel.tabButton1) {
					dispatcher.propagate = false; //阻止此事件的进一步传播
					if(!useDialog.isVisible()) {
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton1.setSprite(tab1SpriteSelected);
						selectedIndex = 1;
					}
				} else //如果是第三个标签按钮
					if (dispatcher.getSource() == menuPanel.tabButton3) {
					dispatcher.propagate = false; //阻止此事件的进一步传播
					if(!useDialog.isVisible()) {
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton3.setSprite(tab3SpriteSelected);
						// tabButton3 maps to index 2 and tabButton2 to index 3.
						selectedIndex = 2;
					}
				} else //如果是第四个标签按钮
					if (dispatcher.getSource() == menuPanel.tabButton2) {
					dispatcher.propagate = false; //阻止此事件的进一步传播
					if(!useDialog.isVisible()) {
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton2.setSprite(tab2SpriteSelected);
						selectedIndex = 3;
					}
				} else { //如果是各个道具
					// Any other source is tested against the item slots and then the dialog
					// buttons; a matching slot returns at once, so the dialog checks below are
					// skipped.
					for(int i = 0; i < menuPanel.itemButtons.length; i++) {
						if(dispatcher.getSource() == menuPanel.itemButtons[i]) {
							dispatcher.propagate = false; //阻止此事件的进一步传播
							if(!useDialog.isVisible()) {
								GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU); //播放按键声音
								//设置当前选中道具
								selectedIndex = i;
								//弹出确认对话框
								useDialog.setVisible(true);
								useDialog.setInputEnabled(true);
								// Turning off the panel's input blocks every tab and slot while
								// the dialog is open.
								instance.menuPanel.setInputEnabled(false);
								//设置选择道具文字
								selectedItem = Shop.confirmTexts[i];
							}
							return;
						}
					}
					//如果是确认对话框的确定按钮
					if (dispatcher.getSource() == useDialog.sureButton) {
						//播放按键声音
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
						//阻止此事件的进一步传播
						dispatcher.propagate = false;
						useDialog.setVisible(false);
						useDialog.setInputEnabled(false);
						//购买商品
						new Shop();
						// The product bought is the one at selectedIndex, which the slot tap that
						// opened the dialog set.
						Shop.startPurchase(selectedIndex);
						instance.menuPanel.setInputEnabled(true);
					}
					//如果是确认对话框的取消按钮
					if (dispatcher.getSource() == useDialog.chanelButton) {
						//播放按键声音
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
						//清除选择道具文字
						selectedItem = null;
						//阻止此事件的进一步传播
						dispatcher.propagate = false;
						useDialog.setVisible(false);
						useDialog.setInputEnabled(false);
						instance.menuPanel.setInputEnabled(true);
					}
				}
			}
		}
	}
	
	
	@Override
	protected final void onFinish() {
		super.onFinish();
		//摧毁所有精灵
		logoSprite.destroy();
		logoSprite = null;
		
		tab1Sprite.destroy();
		tab1Sprite = null;
		
		tab1SpriteSelected.destroy();
		tab1SpriteSelected = null;
		
		tab2Sprite.destroy();
		tab2Sprite = null;

		tab2SpriteSelected.destroy();
		tab2SpriteSelected = null;

		tab3Sprite.destroy();
		tab3Sprite = null;

		tab3SpriteSelected.destroy();
		tab3SpriteSelected = null;
		
		tab0Sprite.destroy();
		tab0Sprite = null;
		
		tab0SpriteSelected.destroy();
		tab0SpriteSelected = null;

		slotSprite.destroy();
		slotSprite = null;
		
		slotSpriteSelected.destroy();
		slotSpriteSelected = null;

		backSprite.destroy();
		backSprite = null;

		backSpriteSelected.destroy();
		backSpriteSelected = null;
	}
	
	@Override
	protected final void drawOverlay(Canvas c) {
		// Draws the saved total score at 335, 80 above the children, then the floating texts.
		super.drawOverlay(c);
		
		//绘制总分
		NumberRenderer.drawNumber(c, paint, NumberRenderer.normalNumberSheet,
				String.valueOf(SaveData.getCurrent().getTotalScore()),
				335, 80, 0);
		//绘制飞舞文字
		FloatingText.drawAll(c);
	}
	
	
	@Override
	protected final void onAttach() {
		super.onAttach();
	}
	
	
	@Override
	protected final void drawBackground(Canvas c) {
		super.drawBackground(c);
	}
	
	
	@Override
	protected final void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected final void onUpdate() {
		// The toast is shown once per purchase: isInputEnabled() turns true after the first pass, and status
		// stays 100 until the toast is tapped.
		super.onUpdate();
		//如果购买成功，开启购买成功标示的单击处理
		if(PurchaseManager.status == 100
				&& !successToast.isInputEnabled()) {
			// While the toast is up, every item slot and the back button ignore input.
			successToast.setInputEnabled(true);
			successToast.setVisible(true);
			//四个按键都不可以点击
			for(int i = 0; i < menuPanel.itemButtons.length; i++) {
				menuPanel.itemButtons[i].setInputEnabled(false);
			}
			backButton.setInputEnabled(false);
		}
		//判断是否要关闭返回按钮
		if(successToast.isInputEnabled() || useDialog.isVisible()) { //如果购买成功标示或确认界面显示，关闭控制
			// Recomputed on every update, so the back button comes back as soon as both the toast
			// and the dialog are gone.
			backButton.setInputEnabled(false);
		} else { //否则开启
			backButton.setInputEnabled(true);
		}
	}
}
