package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.engine.sprite.Button;
import org.aldatro.engine.sprite.Sprite;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

/**
 * Buy-coins prompt. Yes opens the shop; No ends the game. PlayScene.message supplies the text.
 */
final class BuyCoinsDialog extends AnimatedNode implements EventListener {
	
	final PlayScene game;
	
	BuyCoinsDialog(PlayScene game) {
		super();
		this.game = game;
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		buyBitmap = Engine.getInstance().reviveButton.loadBitmap(this, "mainmenu/buy.png");
		yesBitmap = Engine.getInstance().reviveButton.loadBitmap(this, "gamerun/yes.png");
		yesPressedBitmap = Engine.getInstance().reviveButton.loadBitmap(this, "gamerun/yess.png");

		noBitmap = Engine.getInstance().reviveButton.loadBitmap(this, "gamerun/no.png");
		noPressedBitmap = Engine.getInstance().reviveButton.loadBitmap(this, "gamerun/nos.png");

		Sprite buySprite = new Sprite();
		buySprite.setImage(buyBitmap);
		buySprite.enableAutoSize();
		buySprite.setX(240);
		buySprite.setY(400);
		buySprite.setAnchor(3);
		this.addChild(buySprite);

		yesButton = new Button();
		yesButton.setImage(yesBitmap);
		yesButton.setPressedImage(yesPressedBitmap);
		yesButton.enableAutoSize();
		yesButton.setX(54);		
		yesButton.setY(220);
		yesButton.setAnchor(3);
		buySprite.addChild(yesButton);

		noButton = new Button();
		noButton.setImage(noBitmap);
		noButton.setPressedImage(noPressedBitmap);
		noButton.enableAutoSize();
		noButton.setX(308);
		noButton.setY(220);
		noButton.setAnchor(3);
		buySprite.addChild(noButton);

		yesButton.touchUpDispatcher.addListener(this);
		noButton.touchUpDispatcher.addListener(this);

	}
	Button yesButton, noButton;
	Bitmap buyBitmap;
	Bitmap yesBitmap, yesPressedBitmap;
	Bitmap noBitmap, noPressedBitmap;

	@Override
	public final void onEvent(Dispatcher evt) {
		// Only touch-up events are handled; everything else returns at once.
		if (evt.getType() != TOUCH_UP) return;
		if (evt.getSource() == yesButton) {
			GameApp.soundManager.play(SoundId.BUTTON);
			evt.propagate = false;
			this.setVisible(false);
			this.setInputEnabled(false);
			// The shop panel is made visible and input-enabled before showShop is called.
			game.shopPanel.setInputEnabled(true);
			game.shopPanel.setVisible(true);
			
			game.showShop();

		}
		if (evt.getSource() == noButton) {
			GameApp.soundManager.play(SoundId.BUTTON);
			game.levelState.setActive(false);
			evt.propagate = false;
			this.setVisible(false);
			this.setInputEnabled(false);
			
			// Clears the shared prompt text that drawOverlay renders, before refreshState and
			// gameOver.
			PlayScene.message = null;
			game.refreshState();
			game.gameOver();

			// After gameOver, the overlay and the main scene are both hidden and stop taking
			// input.
			game.fadeOverlay.setVisible(false);
			game.fadeOverlay.setInputEnabled(false);

			game.mainScene.setInputEnabled(false);
			game.mainScene.setVisible(false);

		}

	}
	@Override
	protected final void onFinish() {
		super.onFinish();
		// Released with this node as owner, matching the loads in onStart.
		Engine.getInstance().reviveButton.releaseBitmap(this, buyBitmap);
		buyBitmap = null;

		Engine.getInstance().reviveButton.releaseBitmap(this, yesBitmap);
		yesBitmap = null;

		Engine.getInstance().reviveButton.releaseBitmap(this, yesPressedBitmap);
		yesPressedBitmap = null;

		Engine.getInstance().reviveButton.releaseBitmap(this, noBitmap);
		noBitmap = null;

		Engine.getInstance().reviveButton.releaseBitmap(this, noPressedBitmap);
		noPressedBitmap = null;
		
	}
	
	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		
		// The text size is set on the shared paint every frame, then the current PlayScene.message
		// is drawn with it.
		paint.setTextSize(22);
		GameUtil.drawWrappedText(
				canvas,
				paint,
				PlayScene.message,
				155,
				347,
				250,
				paint.getTextSize(),
				0xFF00FF00);
		
	}

}
