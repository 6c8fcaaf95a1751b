/*
 * A scene with a full-screen background, a score panel and a back button. onStart loads four
 * bitmaps owned by this scene, and onFinish releases them. drawContent paints menu_bg at the
 * origin, and drawOverlay prints the saved total score from SaveData over the panel. The only
 * input handled is a touch-up on the back button, which leads to the main menu.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.ZoomInScene;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import ixdavo.whacamole.layout.Positions;

public final class LevelSelectScene extends GameScene implements EventListener {

	/**
	 * 开始
	 */
	@Override
	protected final void onStart() {
		super.onStart();

		menuBackground = Engine.getInstance().bitmapManager.load(this, "levelSelectMenu/menu_bg.png");
		scoreBackground = Engine.getInstance().bitmapManager.load(this, "mainmenu/scoreground.png");
		backBitmap = Engine.getInstance().bitmapManager.load(this, "help/back.png");
		backPressedBitmap = Engine.getInstance().bitmapManager.load(this, "help/backs.png");

		// 创建菜单层
		menuLayer = new ImageNode();
		// The score panel has no enableAutoSize call, unlike the back button. It is centred on
		// (240, 400) with anchor 3.
		menuLayer.setImage(scoreBackground);
		menuLayer.setX(240);
		menuLayer.setY(400);
		menuLayer.setAnchor(3);
		addChild(menuLayer);

		backButton = new ImageButton();
		backButton.setImage(backBitmap);
		backButton.setPressedImage(backPressedBitmap);
		backButton.enableAutoSize();
		// The button position comes from Positions.iconSize, read as an x,y pair.
		backButton.setX(Positions.iconSize[0]);
		backButton.setY(Positions.iconSize[1]);
		backButton.setAnchor(20);
		addChild(backButton);

		// 触摸派遣器
		backButton.touchUpDispatcher.addListener(this);
	}

	@Override
	protected final void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		// menu_bg is drawn after super.drawContent, at (0, 0), with the scene's paint.
		canvas.drawBitmap(menuBackground, 0, 0, paint);
	}

	/**
	 * 消息派遣器
	 */
	@Override
	public final void onEvent(Dispatcher evt) {
		if (evt.getType() == TOUCH_UP_EVENT) {
			if (evt.getSource() == backButton) {
				GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
				evt.propagate = false;
				// Back plays the button sound, then returns to menuScene through a zoom-in
				// transition.
				Engine.getInstance().setNextScene(new ZoomInScene(GameApp.menuScene));
			}
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		Engine.getInstance().bitmapManager.release(this, menuBackground);
		menuBackground = null;

		Engine.getInstance().bitmapManager.release(this, scoreBackground);
		scoreBackground = null;

		Engine.getInstance().bitmapManager.release(this, backBitmap);
		backBitmap = null;

		Engine.getInstance().bitmapManager.release(this, backPressedBitmap);
		backPressedBitmap = null;
	}

	ImageNode menuLayer;
	ImageButton backButton;

	Bitmap menuBackground;
	Bitmap scoreBackground;
	Bitmap backBitmap, backPressedBitmap;

	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		// The total score is read from SaveData on every frame, so a save made since the last
		// frame shows at once. It is drawn at (210, 410).
		NumberRenderer.drawNumber(canvas,
				paint,
				NumberRenderer.levelNumberSheet,
				SaveData.getCurrent().getTotalScore() + "",
				210,
				410,
				6);

	}
}
