/*
 * Shows a row of help images that the player swipes sideways one page at a time, with dots below
 * marking the position. Touch moves drag the strip by changing offset. Release or leave picks a
 * neighbouring page when the drag ends more than 200 pixels past targetOffset, and each
 * drawContent call then steps offset 15 pixels toward the target. When a snap lands on a new page,
 * it plays the swipe sound and reloads only that page and its neighbours, releasing the rest.
 * Pages sit pageWidth apart, so page n rests at offset -n * pageWidth.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.aldatro.engine.Engine;

public final class HelpCarousel extends org.aldatro.engine.tween.AnimatedNode {
	
	/**
	 * 	页面ID数组
	 */
	int[] helpIds;
	
	/**
	 * 	将要显示的图片
	 */
	Bitmap pages[];
	
	/**
	 * 	偏移量
	 */
	int offset;
	
	/**
	 * 	上次触控点的X坐标
	 */
	private float lastTouchX;
	
	/**
	 * 	当前显示页
	 */
	private int currentPage;
	
	/**
	 * 	目标页
	 */
	private int pendingPage;
	
	/**
	 * 	目标偏移
	 */
	int targetOffset;
	
	/**
	 * 	屏幕中心Y坐标
	 */
	int centerY;
	
	/**
	 * 	页面宽度
	 */
	int pageWidth;

	public HelpCarousel(int[] helpIds) {
		this.helpIds = helpIds;
		// pages is indexed like helpIds, and null slots are skipped when drawing; here at most the
		// first two images are loaded.
		pages = new Bitmap[helpIds.length];
		//读取图片
		for (int i = 0; (i < 2) && (i < helpIds.length); i++) {
			pages[i] = Engine.getInstance().bitmapManager.load(this, "help/help" + helpIds[i] + ".png");
		}
		
		pendingPage = 0;
		currentPage = 0;
		offset = 0;
		centerY = Engine.getInstance().getViewHeight() / 2;
		// One page per view width, so page i is drawn at offset + pageWidth * i plus a centring
		// margin.
		pageWidth = Engine.getInstance().getViewWidth();
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}
	
	
	/**
	 * 	移动效果的速度
	 */
	float velocity;

	/**
	 * 	是否进入滑动响应
	 */
	boolean dragging;

	/**
	 * 	是否进入移动效果阶段
	 */
	boolean snapping;

	/**
	 * 画图
	 */
	@Override
	protected final void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		
		canvas.save();
		
		//如果没有到达目标偏移，并且不是拖动状态，则采取滑动效果来显示新的图片页面
		if ((targetOffset != offset) && !dragging) {
			//滑动效果
			snapping = true;
			if (offset > targetOffset) {
				velocity = -500;
			} else {
				velocity = 500;
			}
			// 500 / 1000 * 30 is 15, so offset moves 15 pixels per drawn frame; from -40 toward
			// target 0 it goes -25, -10, 5, and the clamp below then sets it to 0.
			offset += velocity / 1000 * 30;
			//如果速度大于0且在移动后图片偏移量大于等于目标偏移量，那么图像停止移动，
			//并且设置当前页为目标页
			if ((velocity > 0) && (offset >= targetOffset)) {
				dragging = false;
				// Clamping stops the overshoot, since steps of 15 seldom land exactly on the
				// target.
				offset = targetOffset;
				snapping = false;
				//如果 当前页不为目标页，那么就播放滑动声音并且将目标页设为当前页
				if (currentPage != pendingPage) {
					GameApp.soundManager.play(SoundId.SCENE_SWIPE);
					// Bitmaps are swapped only when the page really changed; snapping back to the
					// same page keeps the current ones.
					currentPage = pendingPage;
					//释放不需要用到的图片
					for (int i = 0; i < pages.length; i++) {
						if (pages[i] != null) {
							// Every loaded bitmap is released before the reload, so a page that
							// stays in the new window is released and loaded again.
							Engine.getInstance().bitmapManager.release(this, pages[i]);
						}
						pages[i] = null;
					}
					//读取目标页及其相邻页的图片
					for (int i = pendingPage - 1; i <= pendingPage + 1; i++) {
						if ((i >= 0) && (i < helpIds.length)) {
							// The window is pendingPage - 1 to pendingPage + 1, clipped to valid
							// indices; on page 0 of 4, indices 0 and 1 are loaded.
							pages[i] = Engine.getInstance().bitmapManager.load(this, "help/help" + helpIds[i] + ".png");
						}
					}
				}
			} else if ((velocity < 0) && (offset <= targetOffset)) {
				//如果速度小于0且在移动后图片偏移量小于等于目标偏移量，那么图像停止移动，
				//并且设置当前页为目标页
				dragging = false;
				// Mirror of the rightward branch above, for snaps toward a smaller offset.
				offset = targetOffset;
				snapping = false;
				//如果 当前页不为目标页，那么就播放滑动声音并且将目标页设为当前页
				if (currentPage != pendingPage) {
					GameApp.soundManager.play(SoundId.SCENE_SWIPE);
					currentPage = pendingPage;
					//释放不需要用到的图片
					for (int i = 0; i < pages.length; i++) {
						if (pages[i] != null) {
							Engine.getInstance().bitmapManager.release(this, pages[i]);
						}
						pages[i] = null;
					}
					//读取目标页及其相邻页的图片
					for (int i = pendingPage - 1; i <= pendingPage + 1; i++) {
						if ((i >= 0) && (i < helpIds.length)) {
							pages[i] = Engine.getInstance().bitmapManager.load(this, "help/help" + helpIds[i] + ".png");
						}
					}
				}
			}
		}
		//将图片绘制到屏幕上
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				// x centres the image in its page slot; y centres it vertically, then lifts it by
				// 70.
				canvas.drawBitmap(pages[i],
						offset + (pageWidth * i) + ((Engine.getInstance().getViewWidth() - pages[i].getWidth()) / 2),
						centerY - (pages[i].getHeight() / 2) - 70, paint);
			}
		}
		//绘制页码指示点
		paint.setColor(0xffffffff);
		for (int i = 0; i < helpIds.length; i++) {
			// Dots are 20 pixels apart, with the row centred on the view width at y 650.
			canvas.drawCircle((Engine.getInstance().getViewWidth() - (helpIds.length * 20)) / 2.0F + (i * 20), 650, 5, paint);
		}
		paint.setColor(0xffe8912b);
		// The highlighted dot follows offset; when dragged past the first page it stays on dot 0.
		if (offset > 0) {
			canvas.drawCircle((Engine.getInstance().getViewWidth() - (helpIds.length * 20)) / 2.0F, 650, 5, paint);
		} else if (offset < -(helpIds.length - 1) * pageWidth) {
			// When dragged beyond the last page, the dot is held near the last position.
			canvas.drawCircle((Engine.getInstance().getViewWidth() - (helpIds.length * 20)) / 2.0F + (helpIds.length - 1) * pageWidth / (pageWidth / 20), 650, 5, paint);
		} else {
			// Dividing offset by pageWidth / 20 maps one page of scroll to 20 pixels of dot
			// travel; with pageWidth 480 the divisor is 24, and offset -960 moves the dot 40
			// pixels, onto dot 2.
			canvas.drawCircle((Engine.getInstance().getViewWidth() - (helpIds.length * 20)) / 2.0F - (float)offset / (pageWidth / 20), 650, 5, paint);
		}
		canvas.restore();
	}

	
	@Override
	protected final boolean onTouchDown(MotionEvent event) {
		//处理按下事件
		if (!snapping) {
			// During a snap, a new touch leaves lastTouchX alone, and onTouchMove ignores motion
			// as well, so the snap finishes first.
			lastTouchX = (int)event.getX();
		}
		return true;
	}
	
	
	@Override
	protected final void onFinish() {
		super.onFinish();
		for(int i = 0; i < pages.length; i++) {
			Engine.getInstance().bitmapManager.release(this, pages[i]);
			pages[i] = null;
		}
		// pages is null from here on, so drawContent must not run after onFinish.
		pages = null;
	}
	
	
	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
	}
	
	
	@Override
	protected final boolean onTouchMove(MotionEvent event) {
		//处理移动事件
		if (!snapping) {
			float currentTouchX = (int)event.getX();
			event.getY();
			// deltaX is positive when the finger moves left, so offset falls and later pages slide
			// into view.
			float deltaX = lastTouchX - currentTouchX;
			lastTouchX = currentTouchX;
			offset = (int)(offset - deltaX);
			// While dragging is true, drawContent does not snap, so the strip follows the finger.
			dragging = true;
		}
		return true;
	}
	
	
	@Override
	protected final void drawBackground(Canvas canvas) {
		super.drawBackground(canvas);
	}

	
	@Override
	protected final boolean onTouchRelease(MotionEvent event) {
		boolean handled = false;
		//如果正在拖动则根据拖动距离决定目标页
		if(dragging) {
			//拖动完成
			dragging = false;
			//如果滑动后的距离比目标距离至少大200就翻页
			if (offset - targetOffset > 200) {
				// An offset more than 200 above targetOffset means a drag to the right, toward the
				// previous page; on page 0 the target stays and the strip snaps back.
				if (currentPage > 0) {
					pendingPage = currentPage - 1;
					targetOffset = -pendingPage * pageWidth;
				}
				handled = true;
			} else if (targetOffset - offset > 200) {
				if (currentPage < helpIds.length - 1) {
					// On page 1 with pageWidth 480, targetOffset is -480; a drag to -700 (220 past
					// it) picks page 2 with targetOffset -960.
					pendingPage = currentPage + 1;
					targetOffset = -pendingPage * pageWidth;
				}
				handled = true;
			} else {
				handled = true;
			}
		}
		// Returns false only when no drag was in progress.
		return handled;
	}
	
	
	@Override
	protected final void onUpdate() {
		super.onUpdate();
	}

	
	@Override
	protected final boolean onTouchLeave(MotionEvent event) {
		// Uses the same page choice as onTouchRelease, for a finger that leaves the node, but
		// always reports the event as handled.
		dragging = false;
		if (offset - targetOffset > 200) {
			if (currentPage > 0) {
				pendingPage = currentPage - 1;
				targetOffset = -pendingPage * pageWidth;
			}
		} else if (targetOffset - offset > 200) {
			if (currentPage < helpIds.length - 1) {
				pendingPage = currentPage + 1;
				targetOffset = -pendingPage * pageWidth;
			}
		}
		return true;
	}
	
	
}
