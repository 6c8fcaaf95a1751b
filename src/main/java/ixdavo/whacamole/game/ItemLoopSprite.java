/*
 * The node is built hidden, with its bitmap loaded and both tweens attached. show() makes it
 * visible and starts the slide-in. After that, a touch-up on the item image starts the slide-out,
 * and the slide-out's finish event grants the item and completes the level. game receives the item
 * count and owner receives completeLevel, and the two can be different scenes.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.core.tween.Tween;
import org.aldatro.core.tween.AniPosition;
import org.aldatro.scene.Node;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

/**
 * A dimmed full-screen layer slides an item image in. A tap slides it out, grants one item of
 * loopIndex, then asks owner to complete the level.
 */
final class ItemLoopSprite extends Node implements EventListener {
	final PlayScene game;
	PlayScene owner;

	public int loopIndex;

	// 主要动画
	Tween slideInAnim;
	Tween slideOutAnim;

	// 视觉精灵
	ImageNode loopSprite;
	// 视觉对象
	AnimatedNode container;

	Bitmap loopBitmap;

	public ItemLoopSprite(PlayScene game, PlayScene owner, int index) {
		super();
		this.game = game;
		this.owner = owner;
		this.loopIndex = index;

		setVisible(false);
		setInputEnabled(false);
		// The path is built from the index, so index 2 loads item/loop2.png.
		loopBitmap = Engine.getInstance().bitmapManager.load(this, "item/loop" + index + ".png");
		// 布景

		container = new AnimatedNode();
		container.setBgColor(0xFF000000);
		// A black fill at alpha 128 of 255 dims a 480 by 800 area behind the item.
		container.setAlpha(128);
		container.setWidth(480);
		container.setHeight(800);
		container.setVisible(true);
		container.setInputEnabled(true);
		addChild(container);

		loopSprite = new ImageNode();
		loopSprite.setImage(loopBitmap);
		loopSprite.enableAutoSize();

		container.addChild(loopSprite);
		loopSprite.touchUpDispatcher.addListener(this);

		// intro动画 向右移动，停靠在中间 滑入
		this.slideInAnim = new Tween(loopSprite);

		final AniPosition inStart = new AniPosition();
		// The start frame is immediate, so the image jumps to the negative of getWidth2() before
		// it moves to x 240.
		inStart.setX(-loopSprite.getWidth2());
		inStart.setImmediate();
		final AniPosition inEnd = new AniPosition();
		inEnd.moveToX(240);

		slideInAnim.addFrame(inStart);
		slideInAnim.addFrame(inEnd);
		// The slide-in's finish event also reaches onEvent, but no branch matches it, so arriving
		// at x 240 triggers nothing.
		slideInAnim.finishDispatcher.addListener(this);

		// end 动画
		this.slideOutAnim = new Tween(loopSprite);

		final AniPosition outEnd = new AniPosition();

		// The slide-out has a single frame that ends at x = 400 + getWidth2().
		outEnd.moveToX(400 + loopSprite.getWidth2());

		slideOutAnim.addFrame(outEnd);
		slideOutAnim.finishDispatcher.addListener(this);

		addChild(slideInAnim);
		addChild(slideOutAnim);

		loopSprite.setAnchor(17);
		// The starting position matches inStart, so before show() the image already sits where the
		// slide-in begins.
		loopSprite.setX(-loopSprite.getWidth2());
		loopSprite.setY(240);

		this.loopSprite.setConsumeTouch();

	}

	@Override
	protected final void onStart() {
		super.onStart();

	}

	@Override
	public final void onEvent(Dispatcher evt) {
		if (evt.getType() == TOUCH_UP_EVENT) {
			if (evt.getSource() == loopSprite) {
				evt.propagate = false;
				this.slideOutAnim.start();

			}
		} else if (evt.getType() == Tween.FINISHED_EVENT) {
			if (evt.getSource() == slideOutAnim) {
				evt.propagate = false;
				// 滑出动画播放完毕
				this.setInputEnabled(false);
				this.setVisible(false);
				// The item is granted only when the slide-out finishes, never on the tap itself.
				game.hudText.addItemCount(loopIndex, 1);
				// 弹出下一个
				owner.completeLevel();

			}
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
		Engine.getInstance().bitmapManager.release(this, this.loopBitmap);
		loopBitmap = null;
	}

	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
	}

	public final void show() {
		this.setVisible(true);
		this.setInputEnabled(true);

		slideInAnim.start();
	}

}
