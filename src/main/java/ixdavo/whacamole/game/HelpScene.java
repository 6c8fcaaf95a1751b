/*
 * Shows the current level's help pages in a full-screen HelpCarousel, with an OK button drawn over
 * them. Tapping OK while the carousel is neither dragging nor snapping shows the pause and sound
 * toggles, restarts the music if needed, clears timerStarted, hides this node and schedules the
 * carousel for destruction.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

final class HelpScene extends AnimatedNode implements EventListener {

	final PlayScene game;

	HelpScene(PlayScene game) {
		super();
		this.game = game;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		this.okBitmap = Engine.getInstance().bitmapManager.load(this, "help/OK.png");
		this.okPressedBitmap = Engine.getInstance().bitmapManager.load(this, "help/OKs.png");

		// 关卡图片
		levelLayer = new HelpCarousel(LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][5]);

		levelLayer.setWidth(Engine.getInstance().getScreenWidth());
		levelLayer.setHeight(Engine.getInstance().getScreenHeight());
		levelLayer.setX(0);
		levelLayer.setY(0);
		levelLayer.setAnchor(20);
		addChild(levelLayer);

		okButton = new ImageButton();
		okButton.setImage(okBitmap);
		okButton.setPressedImage(okPressedBitmap);
		okButton.enableAutoSize();
		okButton.setX(340);
		okButton.setY(640);
		okButton.setAnchor(20);
		addChild(okButton);
		// The OK button is the only source this node listens to.
		okButton.touchUpDispatcher.addListener(this);

	}

	ImageButton okButton;
	Bitmap okBitmap;
	Bitmap okPressedBitmap;

	HelpCarousel levelLayer;

	@Override
	public final void onEvent(Dispatcher evt) {
		// While the help pages are dragged or snapping, every event is dropped, including the OK tap.
		if (levelLayer.dragging || levelLayer.snapping) return;
		if (evt.getType() == TOUCH_UP_EVENT) {
			if (evt.getSource() == okButton) {
				game.pauseToggle.setVisible(true);
				game.pauseToggle.setInputEnabled(true);
				game.soundToggle.setVisible(true);
				game.soundToggle.setInputEnabled(true);

				// The music restarts from position 0, and only when it is stopped and the music
				// setting is on.
				if (GameApp.winMusic.isPlaying() == false && SoundManager.musicOn) {
					GameApp.winMusic.seekTo(0);
					GameApp.winMusic.start();
				}

				game.timerStarted = false;

				this.setVisible(false);
				this.setInputEnabled(false);
				levelLayer.scheduleDestroy();
			}

		}

	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		// This runs on every finish, whether or not OK was tapped before.
		levelLayer.scheduleDestroy();
		Engine.getInstance().bitmapManager.release(this, okBitmap);
		okBitmap = null;

		Engine.getInstance().bitmapManager.release(this, okPressedBitmap);
		okPressedBitmap = null;

	}

}
