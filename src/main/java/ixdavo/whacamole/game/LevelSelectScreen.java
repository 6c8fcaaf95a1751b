/*
 * Scene where the player picks one of 16 levels in the world held in selectedWorld. onStart loads
 * the bitmaps and the nine button sprites, lets LevelPanel build the grid, then adds the back
 * button, a hidden buy dialog and a hidden purchase-success dialog. onEvent handles touches: it
 * starts the chosen level through the loading scene, returns to world selection, or runs the
 * purchase that unlocks level 4 of world 0. onUpdate watches buyPending and PurchaseManager.status
 * to open the two dialogs. onFinish releases what onStart loaded.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.billing.Shop;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.FadeOutScene;
import org.aldatro.engine.sprite.Data;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.engine.widget.SpriteButton;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

/**
 * 
 * 选择关卡的场景.
 * 
 */
public final class LevelSelectScreen extends GameScene implements EventListener {

	/**
	 * 玩家选择的世界.
	 */
	public static int selectedWorld = 0;

	/**
	 * Entries 0–7 come from sprite group 22 and are picked by star count in LevelPanel. Entry 8 is
	 * built from score4.png and marks locked levels.
	 */
	Sprite[] levelButtons;
	Bitmap backgroundBitmap;
	Bitmap starBitmap;
	Bitmap backBitmap;
	Bitmap backPressedBitmap;
	Bitmap scoreBitmap;
	Bitmap slashBitmap;
	SpriteButton[] levelSprites;
	ImageButton backButton;
	public int[] levelStars;
	public boolean[] unlocked;
	public int totalStars;
	/**
	 * 购买对话框.
	 */
	public ShopScene buyDialog;
	/**
	 * 是否显示困难关卡的购买对话框.
	 */
	public static boolean buyPending = false;
	public LevelPanel levelPanel;
	public PurchaseDialog purchaseDialog;

	@Override
	protected final void onStart() {
		super.onStart();
		backgroundBitmap = Engine.getInstance().bitmapManager
				.load(this, "selectlevel/background.png");
		starBitmap = Engine.getInstance().bitmapManager
				.load(this, "selectlevel/star.png");
		backBitmap = Engine.getInstance().bitmapManager
				.load(this, "help/back.png");
		backPressedBitmap = Engine.getInstance().bitmapManager
				.load(this, "help/backs.png");
		scoreBitmap = Engine.getInstance().bitmapManager
				.load(this, "selectlevel/score4.png");
		slashBitmap = Engine.getInstance().bitmapManager
				.load(this, "selectlevel/xiegang.png");

		levelButtons = new Sprite[9]; // 用于选择关卡的图片
		int i = 0;
		for (i = 0; i < 8; i++) {
			levelButtons[i] = SpriteManager.load(22, i);
		}
		// The last entry is a one-frame sprite whose frame size is the whole score4.png bitmap.
		final Data data = new Data();
		data.width = scoreBitmap.getWidth();
		data.height = scoreBitmap.getHeight();
		data.frameSequence = new int[] { 1 };
		levelButtons[8] = SpriteManager.create(scoreBitmap,
				data);
		// LevelPanel must be built before the loop below, because its constructor fills unlocked
		// and levelSprites.
		levelPanel = new LevelPanel(this);
		addChild(levelPanel);

		// Only unlocked buttons get this scene as a listener, so taps on locked levels never reach
		// onEvent.
		for (int j = 0; j < unlocked.length; j++) {
			if (unlocked[j]) {
				levelSprites[j].touchUpDispatcher.addListener(this);
			}
		}
		//back按钮
		backButton = new ImageButton();
		backButton.setImage(backBitmap);
		backButton.setPressedImage(backPressedBitmap);
		backButton.setX(10);
		backButton.setY(10);
		backButton.enableAutoSize();
		backButton.setAnchor(20);
		addChild(backButton);
		backButton.touchUpDispatcher.addListener(this);
		// 添加购买对话框.
		buyDialog = new ShopScene();
		buyDialog.setVisible(false);
		buyDialog.setInputEnabled(false);
		buyDialog.sureButton.touchUpDispatcher.addListener(this);
		buyDialog.chanelButton.touchUpDispatcher.addListener(this);
		buyDialog.setX(Engine.getInstance().getScreenWidth() >> 1);
		buyDialog.setY(Engine.getInstance().getScreenHeight() >> 1);
		buyDialog.setAnchor(3);
		addChild(buyDialog);
		//添加购买成功提示.
		purchaseDialog = new PurchaseDialog(this);
		purchaseDialog.setInputEnabled(false);
		purchaseDialog.setVisible(false);
		purchaseDialog.touchUpDispatcher.addListener(this);
		addChild(purchaseDialog);
	}

	/**
	 * 显示或隐藏困难关卡的购买界面.
	 */
	private void showBuyDialog(final boolean visible) {
		buyDialog.setInputEnabled(visible);
		buyDialog.setVisible(visible);
		if (visible) {
			// The prompt uses product index 4, the same index the confirm button passes to
			// Shop.startPurchase.
			buyDialog.hintText = Shop.confirmTexts[4] + "是否购买？";
		} else {
			buyDialog.hintText = null;
		}
	}

	@Override
	protected final void drawContent(final Canvas g) {
		super.drawContent(g);
	}

	/**
	 * All touches are ignored while PurchaseManager.status is 50. Sources are checked in order:
	 * buy cancel, buy confirm, success dialog, level buttons, back button. Both buy buttons close
	 * the dialog and turn the panel's input back on.
	 */
	@Override
	public final void onEvent(final Dispatcher event) {
		//触屏事件
		if (PurchaseManager.status != 50
				&& event.getType() == TOUCH_UP_EVENT) {
			if (event.getSource() == buyDialog.chanelButton) {// 取消购买
				showBuyDialog(false);
				levelPanel.setInputEnabledRecursive(true);
			} else if (event.getSource() == buyDialog.sureButton) {// 开始购买
				showBuyDialog(false);
				levelPanel.setInputEnabledRecursive(true);
				Shop.startPurchase(4);
			} else if (event.getSource() == purchaseDialog) {
				// Hiding the success dialog and setting status to 0 stops onUpdate from opening it
				// again.
				event.propagate = false;
				purchaseDialog.setInputEnabled(false);
				purchaseDialog.setVisible(false);
				PurchaseManager.status = 0;
				
			} else {
				for (int i = 0; i < levelSprites.length; i++) {
					if (event.getSource() == levelSprites[i]) {
						if (GameApp.menuMusic.isPlaying()) {
							GameApp.menuMusic.pause();
						}
						// Level 4 (i == 3) of world 0 is gated. Until the hard levels are bought,
						// tapping it opens the buy dialog and locks the panel's input instead of
						// starting the level.
						if (!Shop.hardCardBought && i == 3
								&& LevelSelectScreen.selectedWorld == 0) {
							showBuyDialog(true);
							levelPanel.setInputEnabledRecursive(false);
							return;
						}
						GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
						event.propagate = false;
						// For example, tapping the sixth button in world 1 sets worldIndex to 1
						// and levelIndex to 5, which PlayScene reads after the fade.
						GameApp.loadingScene.setListener(new SceneSwitcher(
								GameApp.instance, 3));
						Engine.getInstance().setNextScene(
								new FadeOutScene(GameApp.loadingScene));
						// worldIndex is the world and levelIndex the level within that world, from 0 to 15.
						PlayScene.worldIndex = LevelSelectScreen.selectedWorld;
						PlayScene.levelIndex = i;
						return;
					}
				}
				if (event.getSource() == backButton) {

					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					event.propagate = false;
					Engine.getInstance().setNextScene(new FadeOutScene(
							GameApp.worldSelectScene));
				}
			}
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		Engine.getInstance().bitmapManager
				.release(this, backgroundBitmap);
		backgroundBitmap = null;
		Engine.getInstance().bitmapManager.release(this, starBitmap);
		starBitmap = null;
		Engine.getInstance().bitmapManager.release(this, backBitmap);
		backBitmap = null;
		Engine.getInstance().bitmapManager.release(this, backPressedBitmap);
		backPressedBitmap = null;
		Engine.getInstance().bitmapManager.release(this, scoreBitmap);
		scoreBitmap = null;
		Engine.getInstance().bitmapManager.release(this, slashBitmap);
		slashBitmap = null;

		// Relies on onStart having filled all nine entries.
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].destroy();
			levelButtons[i] = null;
		}
		levelButtons = null;
		if (buyDialog != null) {
			buyDialog.scheduleDestroy();
		}
	}

	@Override
	protected final void drawOverlay(final Canvas g) {
		super.drawOverlay(g);
	}

	@Override
	protected final void onAttach() {
		super.onAttach();
	}

	@Override
	protected final void drawBackground(final Canvas g) {
		super.drawBackground(g);
		if (backgroundBitmap != null) {
			g.drawBitmap(backgroundBitmap, 0, 0, paint);
		}
	}

	@Override
	protected final void onPause() {
		super.onPause();
		if (!GameApp.menuMusic.isPlaying()
				&& SoundManager.musicOn) {
			GameApp.menuMusic.start();
		}
	}

	@Override
	protected final void onUpdate() {
		super.onUpdate();
		// A pending buy request takes priority over the success dialog, and clearing the flag
		// opens the dialog once per request. The success dialog opens at status 100 if its input
		// is still off.
		if (buyPending && !Shop.hardCardBought) {
			showBuyDialog(true);
			buyPending = false;
		}else if(PurchaseManager.status == 100 && !purchaseDialog.isInputEnabled()){
			purchaseDialog.setInputEnabled(true);
			purchaseDialog.setVisible(true);
		}
	}

	@Override
	protected final void onCreate() {
		super.onCreate();
		if (GameApp.menuMusic.isPlaying()) {
			GameApp.menuMusic.pause();
		}
	}
}
