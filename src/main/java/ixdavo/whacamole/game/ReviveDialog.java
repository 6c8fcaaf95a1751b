/*
 * A revive prompt with yes and no buttons on a panel, built in onStart with the same layout as
 * BuyCoinsDialog. With at least 500 in the static PlayScene.starCount, yes spends 500 to revive:
 * it records the timer's elapsed value, resets the progress bar, resumes the game, sets revived
 * and saves. With less, it puts a prompt in PlayScene.message and hands over to buyCoinsDialog. No
 * ends the level through handleGameOver.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import org.aldatro.storage.RecordStorage;

public final class ReviveDialog extends AnimatedNode implements EventListener {
	
	final PlayScene game;
	
	public ReviveDialog(PlayScene game) {
		super();
		this.game = game;
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		
		reviveBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/fuhuo.png");
		yesBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/yes.png");
		yesPressedBitmap = Engine.getInstance().bitmapManager
				.load(this, "gamerun/yess.png");

		noBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/no.png");
		noPressedBitmap = Engine.getInstance().bitmapManager
				.load(this, "gamerun/nos.png");

		ImageNode reviveSprite = new ImageNode();
		reviveSprite.setImage(reviveBitmap);
		reviveSprite.enableAutoSize();
		reviveSprite.setX(240);
		reviveSprite.setY(400);
		reviveSprite.setAnchor(3);
		addChild(reviveSprite);

		yesButton = new ImageButton();
		yesButton.setImage(yesBitmap);
		yesButton.setPressedImage(yesPressedBitmap);
		yesButton.enableAutoSize();
		yesButton.setX(54);
		yesButton.setY(220);
		yesButton.setAnchor(3);
		reviveSprite.addChild(yesButton);

		noButton = new ImageButton();
		noButton.setImage(noBitmap);
		noButton.setPressedImage(noPressedBitmap);
		noButton.enableAutoSize();
		noButton.setX(308);
		noButton.setY(220);
		noButton.setAnchor(3);
		reviveSprite.addChild(noButton);

		yesButton.touchUpDispatcher.addListener(this);
		noButton.touchUpDispatcher.addListener(this);

	}	
	ImageButton yesButton, noButton;
	Bitmap reviveBitmap;
	Bitmap yesBitmap, yesPressedBitmap;
	Bitmap noBitmap, noPressedBitmap;

	/**
	 * Set from timerBar.elapsed at the moment of a paid revive, and left unchanged otherwise.
	 */
	public long reviveTime;
	
	/**
	 * Becomes true on a paid revive. Nothing in this class sets it back to false.
	 */
	public boolean revived;

	@Override
	public final void onEvent(Dispatcher evt) {
		if (evt.getType() == TOUCH_UP_EVENT) {
			if (evt.getSource() == yesButton) {
				evt.propagate = false;
				

				// This hides the instance held in game.reviveDialog, which is this dialog only
				// when the scene holds this instance.
				game.reviveDialog.setInputEnabled(false);
				game.reviveDialog.setVisible(false);

				// The threshold is inclusive: a count of exactly 500 revives and leaves 0, while
				// 499 goes to the buy prompt.
				if (PlayScene.starCount >= 500) {
					reviveTime = game.timerBar.elapsed;
					
					PlayScene.starCount -= 500;
					game.progressBar.reset();
					game.resumeGame();
					revived = true;
					// After the deduction, the count is saved as the total score and the HUD item
					// counts as coins, and then everything is written to the players record store.
					SaveData.getCurrent().setTotalScore(PlayScene.starCount);
					SaveData.getCurrent().setCoins(game.hudText.itemCounts);
					SaveData.save(RecordStorage.openOutput("players"));

				} else {
					// BuyCoinsDialog draws this text in its overlay.
					PlayScene.message = "金钱不足 ，是否购买金币";
					game.buyCoinsDialog.setInputEnabled(true);
					game.buyCoinsDialog.setVisible(true);
					this.setInputEnabled(false);
					this.setVisible(false);
				}
				
			}
			if (evt.getSource() == noButton) {
				evt.propagate = false;
				// The level state is deactivated before handleGameOver runs.
				game.progressBar.setInputEnabled(false);
				this.setInputEnabled(false);
				this.setVisible(false);
				game.handleGameOver();
			}
		}

	}
	@Override
	protected final void onFinish() {
		super.onFinish();
		Engine.getInstance().bitmapManager.release(this, reviveBitmap);
		reviveBitmap = null;

		Engine.getInstance().bitmapManager.release(this, yesBitmap);
		yesBitmap = null;

		Engine.getInstance().bitmapManager.release(this, yesPressedBitmap);
		yesPressedBitmap = null;

		Engine.getInstance().bitmapManager.release(this, noBitmap);
		noBitmap = null;

		Engine.getInstance().bitmapManager.release(this, noPressedBitmap);
		noPressedBitmap = null;
		
	}

}
