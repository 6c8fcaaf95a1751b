/*
 * Builds the main menu. onStart loads the menu bitmaps, creates five image buttons and a hidden
 * overlay node, and registers this scene as each button's touch-up listener. onEvent turns a
 * button touch-up into a click sound and then either a scene change through the engine or showing
 * the overlay. While the overlay is visible, onUpdate disables input on every other child each
 * frame and onEvent ignores button touches. onFinish releases the bitmaps and schedules the
 * overlay's destruction.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.FadeOutScene;
import org.aldatro.engine.game.transition.ZoomOutScene;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import ixdavo.whacamole.scene.PauseScreen;

public final class MainMenu extends GameScene implements EventListener {
	/**
	 * The bitmaps below are loaded in onStart with this scene as owner, then released and set back
	 * to null in onFinish.
	 */
	Bitmap backgroundImage;

	Bitmap startImage;

	Bitmap startPressedImage;

	Bitmap helpImage;

	Bitmap helpPressedImage;

	Bitmap scoreImage;

	Bitmap scorePressedImage;

	Bitmap aboutImage;

	Bitmap aboutPressedImage;

	Bitmap moreGamesImage;

	Bitmap moreGamesPressedImage;

	Bitmap shopImage;

	Bitmap shopPressedImage;

	/**
	 * Its visibility is the one switch that both onUpdate and onEvent read to lock out the menu
	 * buttons.
	 */
	AnimatedNode overlay;

	private ImageButton startButton;

	private ImageButton helpButton;

	private ImageButton scoreButton;

	private ImageButton aboutButton;
	
	private ImageButton shopButton;

	@Override
	protected final void onStart() {
		super.onStart();
		backgroundImage = Engine.getInstance().bitmapManager.load(
				this, "mainmenu/main_background.png");
		shopImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/shop.png");
		shopPressedImage = Engine.getInstance().bitmapManager.load(this,
				"mainmenu/shops.png");
		startImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/start.png");
		startPressedImage = Engine.getInstance().bitmapManager.load(this,
				"mainmenu/starts.png");
		helpImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/help.png");
		helpPressedImage = Engine.getInstance().bitmapManager.load(this,
				"mainmenu/helps.png");
		scoreImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/score.png");
		scorePressedImage = Engine.getInstance().bitmapManager.load(this,
				"mainmenu/scores.png");
		aboutImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/about.png");
		aboutPressedImage = Engine.getInstance().bitmapManager.load(this,
				"mainmenu/abouts.png");
		moreGamesImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/moregame.png");
		moreGamesPressedImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/moregames.png");
		// The four main buttons share x 240 and step down the screen at y 465, 536, 607 and 682,
		// while the shop button sits apart at 85, 740. Each button takes its size from its image
		// through enableAutoSize.
		startButton = new ImageButton();
		startButton.setImage(startImage);
		startButton.setPressedImage(startPressedImage);
		startButton.enableAutoSize();
		startButton.setX(240);
		startButton.setY(465);
		startButton.setAnchor(3);
		addChild(startButton);
		helpButton = new ImageButton();
		helpButton.setImage(helpImage);
		helpButton.setPressedImage(helpPressedImage);
		helpButton.setX(240);
		helpButton.setY(536);
		helpButton.enableAutoSize();
		helpButton.setAnchor(3);
		addChild(helpButton);
		scoreButton = new ImageButton();
		scoreButton.setImage(scoreImage);
		scoreButton.setPressedImage(scorePressedImage);
		scoreButton.setX(240);
		scoreButton.setY(607);
		scoreButton.enableAutoSize();
		scoreButton.setAnchor(3);
		addChild(scoreButton);
		aboutButton = new ImageButton();
		aboutButton.setImage(aboutImage);
		aboutButton.setPressedImage(aboutPressedImage);
		aboutButton.setX(240);
		aboutButton.setY(682);
		aboutButton.enableAutoSize();
		aboutButton.setAnchor(3);
		addChild(aboutButton);
		shopButton = new ImageButton();
		shopButton.setImage(shopImage);
		shopButton.setPressedImage(shopPressedImage);
		shopButton.setX(85);
		shopButton.setY(740);
		shopButton.enableAutoSize();
		shopButton.setAnchor(3);
		addChild(shopButton);
		// It starts hidden and with input off, so the menu buttons respond until the shop button
		// is pressed.
		overlay = new MainMenuScene();
		overlay.setVisible(false);
		overlay.setInputEnabled(false);
		addChild(overlay);

		// Listeners are added only after every button exists, and onEvent tells the buttons apart
		// by comparing the event source to each button field.
		helpButton.touchUpDispatcher.addListener(this);
		startButton.touchUpDispatcher.addListener(this);
		scoreButton.touchUpDispatcher.addListener(this);
		aboutButton.touchUpDispatcher.addListener(this);
		shopButton.touchUpDispatcher.addListener(this);
	}

	@Override
	protected final void drawContent(Canvas canvas) {
		super.drawContent(canvas);
	}

	@Override
	public final void onEvent(Dispatcher dispatcher) {
		// Propagation is stopped for every event that reaches this listener, not only for the
		// touch-ups handled below.
		dispatcher.propagate = false;
		if (dispatcher.getType() == Node.TOUCH_UP_EVENT) {
			// buttons are ignored while the shop overlay is shown
			if (overlay.isVisible() == false) {
				// Start fades out to the world-select scene, while help, score and about zoom out
				// to their own scenes. Each path plays the menu click sound first.
				if (dispatcher.getSource() == startButton) {
					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					dispatcher.propagate = false;
					Engine.getInstance().setNextScene(new FadeOutScene(GameApp.worldSelectScene));
				} else if (dispatcher.getSource() == helpButton) {
					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					dispatcher.propagate = false;
					Engine.getInstance().setNextScene(new ZoomOutScene(GameApp.helpScene));
				} else if (dispatcher.getSource() == scoreButton) {
					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					dispatcher.propagate = false;
					Engine.getInstance().setNextScene(new ZoomOutScene(GameApp.scoreScene));
				} else if (dispatcher.getSource() == aboutButton) {
					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					dispatcher.propagate = false;
					Engine.getInstance().setNextScene(new ZoomOutScene(GameApp.aboutScene));
				} else if (dispatcher.getSource() == shopButton) {
					// The shop does not leave this scene: it shows the overlay and turns on its
					// input, and onUpdate then locks the other children.
					GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
					dispatcher.propagate = false;
					overlay.setVisible(true);
					overlay.setInputEnabled(true);
				}
			}
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		// All thirteen bitmaps loaded in onStart are released here with the same owner and nulled,
		// including the two more-games images.
		Engine.getInstance().bitmapManager.release(this, backgroundImage);
		backgroundImage = null;
		Engine.getInstance().bitmapManager.release(this, startImage);
		startImage = null;
		Engine.getInstance().bitmapManager.release(this, startPressedImage);
		startPressedImage = null;
		Engine.getInstance().bitmapManager.release(this, helpImage);
		helpImage = null;
		Engine.getInstance().bitmapManager.release(this, helpPressedImage);
		helpPressedImage = null;

		Engine.getInstance().bitmapManager.release(this, scoreImage);
		scoreImage = null;
		Engine.getInstance().bitmapManager.release(this, scorePressedImage);
		scorePressedImage = null;
		Engine.getInstance().bitmapManager.release(this, aboutImage);
		aboutImage = null;
		Engine.getInstance().bitmapManager.release(this, aboutPressedImage);
		aboutPressedImage = null;
		Engine.getInstance().bitmapManager.release(this, moreGamesImage);
		moreGamesImage = null;
		Engine.getInstance().bitmapManager.release(this, moreGamesPressedImage);
		moreGamesPressedImage = null;
		Engine.getInstance().bitmapManager.release(this, shopImage);
		shopImage = null;
		Engine.getInstance().bitmapManager.release(this, shopPressedImage);
		shopPressedImage = null;
		// The overlay is only scheduled for destruction here, not destroyed at once.
		overlay.scheduleDestroy();
	}

	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		// The pause screen is drawn in the overlay pass, on top of the scene content.
		PauseScreen.draw(canvas);
		overlay.isVisible();
	}

	@Override
	protected final void drawBackground(Canvas canvas) {
		super.drawBackground(canvas);
		// The check covers the time after onFinish has released and cleared the background.
		if (backgroundImage != null) {
			canvas.drawBitmap(backgroundImage, 0, 0, paint);
		}
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// Menu music starts only if it is not already playing and music is switched on in
		// SoundManager.
		if (GameApp.menuMusic.isPlaying() == false) {
			if (SoundManager.musicOn) {
				GameApp.menuMusic.start();
			}
		}
	}

	@Override
	protected final void onUpdate() {
		super.onUpdate();
		// Input flags are reset on every update from the overlay's visibility. For example, once
		// the shop button shows the overlay, every button loses input on the next update, and the
		// buttons get it back on the first update after the overlay is hidden.
		if (overlay.isVisible()) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChild(i) != overlay) {
					getChild(i).setInputEnabled(false);
				}
			}

		} else {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChild(i) != overlay) {
					getChild(i).setInputEnabled(true);
				}
			}
		}
	}

	@Override
	protected final void onCreate() {
		super.onCreate();
		// Menu music that is already playing is paused when the scene is created.
		if (GameApp.menuMusic.isPlaying()) {
			GameApp.menuMusic.pause();
		}
	}
}
