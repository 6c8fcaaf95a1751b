package ixdavo.whacamole.game;

import android.graphics.Canvas;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

/**
 * 	主菜单(首次暂停显示的界面)
 */
public final class MainMenuScene extends org.aldatro.a.b.c 
					implements org.aldatro.b.a {
	
	/**
	 * 	静态成员变量
	 */
	public static String selectedItem;
	/**
	 * Set in a(), so only the most recently built menu is reachable through instance.
	 */
	public static MainMenuScene instance;
	public static int selectedIndex;
	public static Shop itemRepository;
	
	/**
	 * 	游戏名称
	 */
	org.aldatro.a.e.e logoSprite;

	/**
	 * 	各个标签
	 */
	org.aldatro.a.e.e label2Sprite2;
	org.aldatro.a.e.e label2Sprite3;
	org.aldatro.a.e.e label2Sprite4;
	org.aldatro.a.e.e label2Sprite5;
	org.aldatro.a.e.e label2Sprite6;
	org.aldatro.a.e.e label2Sprite7;
	org.aldatro.a.e.e label2Sprite0;
	org.aldatro.a.e.e label2Sprite1;
	
	/**
	 * 	按钮板块
	 */
	org.aldatro.a.e.e slotSprite;
	org.aldatro.a.e.e slotSpriteSelected;
	org.aldatro.a.e.e backSprite;
	org.aldatro.a.e.e backSpriteSelected;
	
	/**
	 * 	道具选择菜单
	 */
	public MenuPanel menuPanel;
	/**
	 * 	返回游戏按钮
	 */
	org.aldatro.a.g.g backButton;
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
	 * a() is called here directly, so every sprite and child exists once the constructor returns.
	 */
	public MainMenuScene() {
		a();
	}

	@Override
	protected final void a() {
		super.a();
		//初始化所有静态常量
		instance = this;
		//设置半透明黑色背景
		i(0);
		h(178);
		
		//商品仓库
		itemRepository = new Shop();
		
		//创建标题板块
		logoSprite = org.aldatro.a.e.f.a(32, 0);
		//创建主界面各个标签
		label2Sprite0 = org.aldatro.a.e.f.a(32, 1);
		label2Sprite1 = org.aldatro.a.e.f.a(32, 2);
		label2Sprite2 = org.aldatro.a.e.f.a(32, 3);
		label2Sprite3 = org.aldatro.a.e.f.a(32, 4);
		label2Sprite4 = org.aldatro.a.e.f.a(32, 5);
		label2Sprite5 = org.aldatro.a.e.f.a(32, 6);
		label2Sprite6 = org.aldatro.a.e.f.a(32, 7);
		label2Sprite7 = org.aldatro.a.e.f.a(32, 8);
		//创建主界面各个物品板块
		slotSprite = org.aldatro.a.e.f.a(32, 9);
		slotSpriteSelected = org.aldatro.a.e.f.a(32, 10);
		backSprite = org.aldatro.a.e.f.a(32, 11);
		backSpriteSelected = org.aldatro.a.e.f.a(32, 12);
		
		//设置道具选择视图
		menuPanel = new MenuPanel(this, this);
		menuPanel.c(true);
		menuPanel.a(true);
		a(menuPanel);	
		
		//设置返回游戏按钮
		backButton = new org.aldatro.a.g.g();
		backButton.a(backSprite);
		backButton.b(backSpriteSelected);
		backButton.N();
		backButton.a(432.0F);
		backButton.b(15.0F);
		backButton.j(17);
		a(backButton);
		
		//设置使用与购买对话框
		useDialog = new ShopScene2(this, this);
		useDialog.a(false);
		useDialog.c(false);
		a(useDialog);

		buyDialog = new ShopScene2(this, this);
		buyDialog.a(false);
		buyDialog.c(false);
		a(buyDialog);

		backButton.bc.a(this);
		
		//创建成功购买标示图层
		successToast = new PurchaseSuccessToast(this, this);
		successToast.a(false);
		successToast.c(false);
		successToast.bc.a(this);
		a(successToast);
	}
	
	
	@Override
	protected final void a(Canvas c) {
		super.a(c);
	}
	
	/**
	 * 处理单击事件
	 */
	@Override
	public final void a(org.aldatro.b.b dispatcher) {
		//购买状态不为50时才处理点击
		if(PurchaseManager.status != 50) {
			//如果触控事件为从屏幕中抬起手指，找到玩家选择的按钮
			if (dispatcher.b() == bb) {
				//如果是购买成功后单击事件
				if (dispatcher.a() == successToast) {
					// Tapping the toast is the only place that returns the status from 100 to 0
					// and unlocks the item slots and the back button.
					dispatcher.a = false; //阻止此事件的进一步传播
					successToast.a(false);
					successToast.c(false);
					PurchaseManager.status = 0; //修改购买状态
					//四个按键都可以点击
					for(int i = 0; i < menuPanel.itemButtons.length; i++) {
						menuPanel.itemButtons[i].a(true);
					}
					backButton.a(true);
				} else //如果是返回按键
					if (dispatcher.a() == backButton) {
					dispatcher.a = false; //阻止此事件的进一步传播
					if(!useDialog.v()) {
						GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
						//恢复所有标签的图片
						MenuPanel panel = menuPanel;
						// Unlike resetTabs, this also restores the selected-state image of each
						// tab before hiding the menu.
						selectedIndex = -1;
						panel.tabButton0.a(panel.owner.label2Sprite0);
						panel.tabButton1.a(panel.owner.label2Sprite2);
						panel.tabButton3.a(panel.owner.label2Sprite6);
						panel.tabButton2.a(panel.owner.label2Sprite4);
						panel.tabButton0.b(panel.owner.label2Sprite1);
						panel.tabButton1.b(panel.owner.label2Sprite3);
						panel.tabButton3.b(panel.owner.label2Sprite7);
						panel.tabButton2.b(panel.owner.label2Sprite5);
						c(false); //隐藏此界面
						a(false); //关闭此界面的输入控制
					}
				} else //如果是第一个标签按钮
					if (dispatcher.a() == menuPanel.tabButton0) {
					dispatcher.a = false; //阻止此事件的进一步传播
					if(!useDialog.v()) {
						GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton0.a(label2Sprite1);
						// resetTabs already set selectedIndex to -1, so the tab's own index must
						// be assigned after it.
						selectedIndex = 0;
					}
				} else //如果是第二个标签按钮
					if (dispatcher.a() == menuPanel.tabButton1) {
					dispatcher.a = false; //阻止此事件的进一步传播
					if(!useDialog.v()) {
						GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton1.a(label2Sprite3);
						selectedIndex = 1;
					}
				} else //如果是第三个标签按钮
					if (dispatcher.a() == menuPanel.tabButton3) {
					dispatcher.a = false; //阻止此事件的进一步传播
					if(!useDialog.v()) {
						GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton3.a(label2Sprite7);
						// Indexes follow this mapping: tabButton3 gives 2 and tabButton2 gives 3.
						selectedIndex = 2;
					}
				} else //如果是第四个标签按钮
					if (dispatcher.a() == menuPanel.tabButton2) {
					dispatcher.a = false; //阻止此事件的进一步传播
					if(!useDialog.v()) {
						GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
						//设置当前选中标签
						MenuPanel.resetTabs(menuPanel);
						menuPanel.tabButton2.a(label2Sprite5);
						selectedIndex = 3;
					}
				} else { //如果是各个道具
					for(int i = 0; i < menuPanel.itemButtons.length; i++) {
						if(dispatcher.a() == menuPanel.itemButtons[i]) {
							dispatcher.a = false; //阻止此事件的进一步传播
							if(!useDialog.v()) {
								GameApp.soundManager.play(SoundId.CLICK); //播放按键声音
								//设置当前选中道具
								selectedIndex = i;
								//弹出确认对话框
								useDialog.c(true);
								useDialog.a(true);
								instance.menuPanel.a(false);
								//设置选择道具文字
								selectedItem = Shop.confirmTexts[i];
							}
							// Returning here keeps the same click from also being tested against
							// the dialog buttons.
							return;
						}
					}
					//如果是确认对话框的确定按钮
					if (dispatcher.a() == useDialog.sureButton) {
						//播放按键声音
						GameApp.soundManager.play(SoundId.CLICK);
						//阻止此事件的进一步传播
						dispatcher.a = false;
						useDialog.c(false);
						useDialog.a(false);
						//购买商品
						new Shop();
						// Buys the item chosen when the dialog opened, since selectedIndex is not
						// changed while the dialog is up.
						Shop.startPurchase(selectedIndex);
						instance.menuPanel.a(true);
					}
					//如果是确认对话框的取消按钮
					if (dispatcher.a() == useDialog.chanelButton) {
						//播放按键声音
						GameApp.soundManager.play(SoundId.CLICK);
						//清除选择道具文字
						selectedItem = null;
						//阻止此事件的进一步传播
						dispatcher.a = false;
						useDialog.c(false);
						useDialog.a(false);
						instance.menuPanel.a(true);
					}
				}
			}
		}
	}
	
	
	@Override
	protected final void b() {
		super.b();
		//摧毁所有精灵
		logoSprite.b();
		logoSprite = null;
		
		label2Sprite2.b();
		label2Sprite2 = null;
		
		label2Sprite3.b();
		label2Sprite3 = null;
		
		label2Sprite4.b();
		label2Sprite4 = null;

		label2Sprite5.b();
		label2Sprite5 = null;

		label2Sprite6.b();
		label2Sprite6 = null;

		label2Sprite7.b();
		label2Sprite7 = null;
		
		label2Sprite0.b();
		label2Sprite0 = null;
		
		label2Sprite1.b();
		label2Sprite1 = null;

		slotSprite.b();
		slotSprite = null;
		
		slotSpriteSelected.b();
		slotSpriteSelected = null;

		backSprite.b();
		backSprite = null;

		backSpriteSelected.b();
		backSpriteSelected = null;
	}
	
	@Override
	protected final void b(Canvas c) {
		super.b(c);
		
		//绘制总分
		NumberRenderer.drawNumber(c, aK, NumberRenderer.normalNumberSheet,
				new StringBuilder(String.valueOf(SaveData.getCurrent().getTotalScore())).toString(),
				335, 80, 0);
		//绘制飞舞文字
		FloatingText.drawAll(c);
	}
	
	
	@Override
	protected final void c() {
		super.c();
	}
	
	
	@Override
	protected final void c(Canvas c) {
		super.c(c);
	}
	
	
	@Override
	protected final void c_() {
		super.c_();
	}
	
	
	@Override
	protected final void d() {
		// The toast is shown once per purchase: w() turns true after the first pass, and status
		// stays 100 until the toast is tapped.
		super.d();
		//如果购买成功，开启购买成功标示的单击处理
		if(PurchaseManager.status == 100
				&& !successToast.w()) {
			successToast.a(true);
			successToast.c(true);
			//四个按键都不可以点击
			for(int i = 0; i < menuPanel.itemButtons.length; i++) {
				menuPanel.itemButtons[i].a(false);
			}
			backButton.a(false);
		}
		//判断是否要关闭返回按钮
		if(successToast.w() || useDialog.v()) { //如果购买成功标示或确认界面显示，关闭控制
			backButton.a(false);
		} else { //否则开启
			backButton.a(true);
		}
	}
}
