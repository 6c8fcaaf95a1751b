/*
 * Builds the level-passed screen and handles its input. The constructor calls build, which creates
 * the pass panel, three hidden star images, restart, menu and next buttons and an effect layer. It
 * stores most of these in fields of the owning PlayScene, where code there can reach them. Button
 * taps are ignored until the star matching progressBar.starsLeft is visible. After that, restart
 * calls game.restartLevel, while menu and next release SceneManager and switch scenes through the
 * loading scene. When the effect layer finishes, a block effect spawns at the first star position.
 * drawOverlay prints the one-based level number.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.engine.effect.EffectLayer;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.engine.game.transition.FadeOutScene;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import ixdavo.whacamole.layout.Positions;
import ixdavo.whacamole.effect.Effect;
import ixdavo.whacamole.scene.SceneManager;
import ixdavo.whacamole.billing.Shop;

/**
 * 关卡界面
 */
final class LevelScene extends AnimatedNode implements EventListener {

	/**
	 * The owning play scene. build stores the pass-screen widgets in its fields, so the play
	 * scene can reach them after this node is made.
	 */
	final PlayScene game;

	LevelScene(PlayScene game) {
		super();
		this.game = game;
		// Node's constructor runs onStart before game is set, so the level screen is built here.
		build();
	}

	private void build() {

		// Bitmaps star0 to star2 are loaded with this node as owner, and onFinish releases them.
		starBitmaps = new Bitmap[3];
		for (int i = 0; i < starBitmaps.length; i++) {
			starBitmaps[i] = Engine.getInstance().bitmapManager.load(this, "gamerun/star" + i
					+ ".png");
		}

		// The screen starts hidden with input off, and stays that way until a caller turns both
		// on.
		setInputEnabled(false);
		setVisible(false);

		// 通过界面
		game.passScene = new AnimatedNode();
		game.passScene.setWidth(480);
		game.passScene.setHeight(800);
		game.passScene.setX(240);
		game.passScene.setY(0);
		game.passScene.setAnchor(6);
		addChild(game.passScene);

		game.passBlockView = new ImageNode();
		// The panel image comes from game.passBlockImage, so the owning scene must load it before
		// this constructor runs.
		game.passBlockView.setImage(game.passBlockImage);
		game.passBlockView.enableAutoSize();
		game.passBlockView.setX(240);
		game.passBlockView.setY(0);
		game.passBlockView.setAnchor(17);
		game.passScene.addChild(game.passBlockView);

		stars = new ImageNode[3];

		for (int i = 0; i < stars.length; i++) {
			stars[i] = new ImageNode();
			stars[i].setImage(starBitmaps[i]);
			// Star i takes its position from Positions.bossPositions[i], so only rows 0 to 2 are
			// read.
			stars[i].setX(Positions.bossPositions[i][0]);
			stars[i].setY(Positions.bossPositions[i][1]);
			stars[i].setAnchor(3);
			stars[i].setVisible(false);
			game.passBlockView.addChild(stars[i]);
		}

		game.restartButton = new ImageButton();
		game.restartButton.setImage(game.restartImage);
		game.restartButton.setPressedImage(game.restartsImage);
		game.restartButton.enableAutoSize();
		game.restartButton.setX(119);
		game.restartButton.setY(604);
		game.restartButton.setAnchor(3);
		game.passBlockView.addChild(game.restartButton);

		game.menuButton = new ImageButton();
		game.menuButton.setImage(game.menuImage);
		game.menuButton.setPressedImage(game.menusImage);
		game.menuButton.enableAutoSize();
		game.menuButton.setX(240);
		game.menuButton.setY(604);
		game.menuButton.setAnchor(3);
		game.passBlockView.addChild(game.menuButton);

		game.nextButton = new ImageButton();
		game.nextButton.setImage(game.nextImage);
		game.nextButton.setPressedImage(game.nextsImage);
		game.nextButton.enableAutoSize();
		game.nextButton.setX(358);
		game.nextButton.setY(604);
		game.nextButton.setAnchor(3);
		game.passBlockView.addChild(game.nextButton);

		game.restartButton.touchUpDispatcher.addListener(this);
		game.menuButton.touchUpDispatcher.addListener(this);
		game.nextButton.touchUpDispatcher.addListener(this);

		// The effect layer wraps passScene, shares this node's paint and starts hidden and inert.
		// Its FINISHED event is what triggers the spawn in onEvent.
		game.passPanelHelper = new EffectLayer(game.passScene);
		game.passPanelHelper.setPaint(paint);
		game.passPanelHelper.setInputEnabled(false);
		game.passPanelHelper.setVisible(false);

		game.passPanelHelper.dispatcher.addListener(this);
		addChild(game.passPanelHelper);

	}

	@Override
	public final void onEvent(Dispatcher event) {
		if (event.getType() == EffectLayer.FINISHED) {
			// 特效播放完毕
			Effect.spawn(game.effectSprite,
					Effect.MODE_BLOCK,
					0,
					Positions.bossPositions[0][0],
					Positions.bossPositions[0][1],
					100,
					200,
					255,
					game.playScene);
		} else if (event.getType() == TOUCH_UP_EVENT) {
			// Taps are swallowed until the star for the earned count is visible. starsLeft must be
			// 1 to 3: 0 gives index -1 and throws.
			if (stars[game.progressBar.starsLeft - 1].isVisible() == false) {
				event.propagate = false;
			} else if (event.getSource() == game.restartButton) {
				// 重新开始
				event.propagate = false;
				game.restartLevel();
			} else if (event.getSource() == game.menuButton) {
				// 菜单
				event.propagate = false;
				// In both the menu path and the next path, SceneManager is released before the
				// next scene is set.
				SceneManager.release();
				GameApp.loadingScene.setListener(new SceneSwitcher(GameApp.instance, 2));
				Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));

			} else if (event.getSource() == game.nextButton) {
				// >>
				event.propagate = false;
				SceneManager.release();

				// 特定关卡且没有购买 hard card 时，弹出购买栏
				if (PlayScene.levelIndex == 2 && PlayScene.worldIndex == 0 && Shop.hardCardBought == false) {
					// The pending-purchase flag is set before switching to target 2, which is the
					// same target the menu button uses.
					LevelSelectScreen.buyPending = true;
					GameApp.loadingScene.setListener(new SceneSwitcher(GameApp.instance, 2));
					Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
				} else if (PlayScene.levelIndex <= 14) {
					// The static index changes before the switch, so anything that reads
					// PlayScene.levelIndex afterwards sees the next level.
					PlayScene.levelIndex++;
					GameApp.loadingScene.setListener(new SceneSwitcher(GameApp.instance, 3));
					Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
				} else {
					GameApp.loadingScene.setListener(new SceneSwitcher(GameApp.instance, 2));
					Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
				}

			}

		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();

		for (int i = 0; i < starBitmaps.length; i++) {
			Engine.getInstance().bitmapManager.release(this, starBitmaps[i]);
			starBitmaps[i] = null;
		}
		// The array itself is cleared as well, so a second onFinish would throw on
		// starBitmaps.length.
		starBitmaps = null;
	}

	ImageNode[] stars;
	Bitmap[] starBitmaps;

	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		paint.reset();
		// levelIndex is zero-based, so index 0 prints as 1. paint is reset first so that settings
		// from earlier drawing don't carry over.
		NumberRenderer.drawNumber(canvas,
				paint,
				NumberRenderer.normalNumberSheet,
				(PlayScene.levelIndex + 1) + "",
				276,
				285,
				3);
	}

	@Override
	protected final void onAttach() {
		super.onAttach();
	}

}
