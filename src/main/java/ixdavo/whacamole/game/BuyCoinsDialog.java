/*
 * A yes/no prompt that shows the shared PlayScene.message text on a panel above two buttons. Yes
 * hides the prompt, shows the owning scene's shop panel and pauses the game. No clears the
 * message, resumes the game and runs its game-over handling, then hides the revive dialog and the
 * main scene. onStart loads five bitmaps with this node as owner, and onFinish releases the same
 * five with the same owner, so the two calls are paired.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

final class BuyCoinsDialog extends AnimatedNode implements EventListener {
	
	final PlayScene game;
	
	BuyCoinsDialog(PlayScene game) {
		super();
		this.game = game;
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		buyBitmap = Engine.getInstance().bitmapManager.load(this, "mainmenu/buy.png");
		yesBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/yes.png");
		yesPressedBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/yess.png");

		noBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/no.png");
		noPressedBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/nos.png");

		ImageNode buySprite = new ImageNode();
		buySprite.setImage(buyBitmap);
		buySprite.enableAutoSize();
		buySprite.setX(240);
		buySprite.setY(400);
		buySprite.setAnchor(3);
		this.addChild(buySprite);

		yesButton = new ImageButton();
		yesButton.setImage(yesBitmap);
		yesButton.setPressedImage(yesPressedBitmap);
		yesButton.enableAutoSize();
		yesButton.setX(54);		
		yesButton.setY(220);
		yesButton.setAnchor(3);
		// Both buttons are children of buySprite rather than of this node, so they share its
		// 240,400 placement as parent.
		buySprite.addChild(yesButton);

		noButton = new ImageButton();
		noButton.setImage(noBitmap);
		noButton.setPressedImage(noPressedBitmap);
		noButton.enableAutoSize();
		noButton.setX(308);
		noButton.setY(220);
		noButton.setAnchor(3);
		buySprite.addChild(noButton);

		// These two buttons are the only dispatchers this node listens to, so onEvent compares the
		// source against them alone.
		yesButton.touchUpDispatcher.addListener(this);
		noButton.touchUpDispatcher.addListener(this);

	}
	ImageButton yesButton, noButton;
	Bitmap buyBitmap;
	Bitmap yesBitmap, yesPressedBitmap;
	Bitmap noBitmap, noPressedBitmap;

	@Override
	public final void onEvent(Dispatcher evt) {
		if (evt.getType() != TOUCH_UP_EVENT) return;
		if (evt.getSource() == yesButton) {
			GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
			// Clearing propagate stops the tap from reaching other listeners once the dialog has
			// acted on it.
			evt.propagate = false;
			this.setVisible(false);
			this.setInputEnabled(false);
			// The shop panel is made visible and input-enabled before pauseGame is called.
			game.shopPanel.setInputEnabled(true);
			game.shopPanel.setVisible(true);
			
			game.pauseGame();

		}
		if (evt.getSource() == noButton) {
			GameApp.soundManager.play(SoundId.BUTTON_CLICK_MENU);
			// The progress bar stops taking input first, so nothing in the level reacts while the
			// game-over path runs.
			game.progressBar.setInputEnabled(false);
			evt.propagate = false;
			this.setVisible(false);
			this.setInputEnabled(false);
			
			// Clears the shared prompt text that drawOverlay renders, before resumeGame and
			// handleGameOver.
			PlayScene.message = null;
			game.resumeGame();
			game.handleGameOver();

			// After handleGameOver, the overlay and the main scene are both hidden and stop taking
			// input.
			game.reviveDialog.setVisible(false);
			game.reviveDialog.setInputEnabled(false);

			game.mainScene.setInputEnabled(false);
			game.mainScene.setVisible(false);

		}

	}
	@Override
	protected final void onFinish() {
		super.onFinish();
		Engine.getInstance().bitmapManager.release(this, buyBitmap);
		buyBitmap = null;

		Engine.getInstance().bitmapManager.release(this, yesBitmap);
		yesBitmap = null;

		Engine.getInstance().bitmapManager.release(this, yesPressedBitmap);
		yesPressedBitmap = null;

		Engine.getInstance().bitmapManager.release(this, noBitmap);
		noBitmap = null;

		Engine.getInstance().bitmapManager.release(this, noPressedBitmap);
		noPressedBitmap = null;
		
	}
	
	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		
		// Text size 22 is set on every draw. The text starts at (155, 347), wraps within 250, uses
		// the paint's size as line height and is drawn in opaque green. message can be null here
		// after a No tap.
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
