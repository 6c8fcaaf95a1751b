/*
 * Builds the 16 level buttons of the selected world from save data, picking each button's images
 * from its star count, and stores them in fields of the owning LevelSelectScreen. While it draws,
 * it puts level numbers over unlocked buttons and a star counter at the top, and draws floating
 * texts last.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;

import ixdavo.whacamole.layout.Positions;

import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.widget.SpriteButton;
import org.aldatro.graphics.Drawer;

/**
 * <p>
 * Title: LevelPanel
 * 
 * 
 *
 */
final class LevelPanel extends AnimatedNode {

	final LevelSelectScreen screen;
	
	/**
	 * Requires screen.levelButtons to be filled already and selectedWorld to be set. getCleared
	 * and getBestScores must return at least 16 entries, because the loops below read indices 0 to
	 * 15.
	 */
	public LevelPanel(LevelSelectScreen screen) {
		this.screen = screen;
		screen.levelSprites = new SpriteButton[16];
		screen.unlocked = new boolean[16];
		screen.levelStars = new int[16];
		screen.unlocked = SaveData.getCurrent().getCleared(
				LevelSelectScreen.selectedWorld);
		screen.levelStars = SaveData.getCurrent().getBestScores(
				LevelSelectScreen.selectedWorld);
		// totalStars is added to rather than assigned, so it relies on the screen starting at 0.
		for (int i = 0; i < 16; i++) {
			screen.totalStars += screen.levelStars[i];
		}
		final Sprite[][] sprites = new Sprite[16][2];

		for (int i = 0; i < sprites.length; i++) {
			if (screen.unlocked[i]) {
				// An unlocked level uses levelButtons[stars] as its normal image and [stars + 4]
				// as its pressed image, so stars must be 0 to 3. With 2 stars, for example, it
				// shows entries 2 and 6.
				sprites[i][0] = screen.levelButtons[screen.levelStars[i]];
				sprites[i][1] = screen.levelButtons[screen.levelStars[i] + 4];
			} else {
				// A locked level shows the last entry in both states.
				sprites[i][0] = screen.levelButtons[screen.levelButtons.length - 1];
				sprites[i][1] = screen.levelButtons[screen.levelButtons.length - 1];
			}
		}
		for (int i = 0; i < screen.levelSprites.length; i++) {
			screen.levelSprites[i] = new SpriteButton();
			screen.levelSprites[i].setSprite(sprites[i][0]);
			screen.levelSprites[i].setPressedSprite(sprites[i][1]);
			// Button i sits at gridPositions[i], and drawOverlay draws its number at the same
			// point.
			screen.levelSprites[i].setX(
					Positions.gridPositions[i][0]);
			screen.levelSprites[i].setY(
					Positions.gridPositions[i][1]);
			screen.levelSprites[i].setAnchor(3);
			screen.levelSprites[i].enableAutoSize();
			addChild(screen.levelSprites[i]);
		}
	}

	@Override
	protected final void onStart() {
	}

	@Override
	protected final void drawContent(Canvas g) {
		super.drawContent(g);
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
	}

	@Override
	protected final void drawOverlay(Canvas g) {
		super.drawOverlay(g);
		// Numbers are 1-based and drawn 5 pixels above each unlocked button's position.
		for (int i = 0; i < screen.unlocked.length; i++) {
			if (screen.unlocked[i]) {

				NumberRenderer.drawNumber(g, paint,
						NumberRenderer.levelNumberSheet, String.valueOf((i + 1)),
						Positions.gridPositions[i][0],
						Positions.gridPositions[i][1] - 5,
						3);
			}
		}
		// The star icon and the "total / 48" counter sit at fixed coordinates.
		Drawer.drawBitmap(screen.starBitmap, g, paint, 430, 80, 3);
		NumberRenderer.drawNumber(g, paint,
				NumberRenderer.normalNumberSheet, String.valueOf(screen.totalStars), 310, 85,
				10);
		paint.setTextSize(24);
		paint.setColor(0xFFFFFFFF);
		Drawer.drawBitmap(screen.slashBitmap, g, paint, 335, 83, 3);
		NumberRenderer.drawNumber(g, paint,
				NumberRenderer.normalNumberSheet, "48", 350, 85,
				6);

		FloatingText.drawAll(g);
	}

	@Override
	protected final void onUpdate() {
		super.onUpdate();
	}

}
