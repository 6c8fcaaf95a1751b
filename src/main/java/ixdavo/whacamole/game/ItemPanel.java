/*
 * Draws a row of five item cards for the play scene, each with its count, and uses an item when
 * its card is tapped. onStart loads a normal and a disabled bitmap for each item, takes the counts
 * array from the current SaveData, and registers this panel for each card's touch-up. A tap counts
 * only while none of the owner's overlays is visible. Each item can be used once until reset
 * clears itemUsed, and a use calls owner.handleStageEvent with the item's index.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;

final class ItemPanel extends org.aldatro.scene.Node implements org.aldatro.event.EventListener {
	
	/**
	 * 	道具位图
	 */
	Bitmap[] itemBitmaps;
	
	/**
	 * 	不可用状态下的道具位图
	 */
	Bitmap[] disabledItemBitmaps;
	
	/**
	 * 	道具精灵
	 */
	org.aldatro.core.widget.ImageNode[] itemSprites;
	
	/**
	 * 	道具使用统计
	 */
	public boolean[] itemUsed;
	
	/**
	 * 	道具数量统计
	 */
	public int[] itemCounts;
	
	/**
	 * 	所属游戏场景
	 */
	PlayScene owner;

	public ItemPanel(PlayScene playScene) {
		super();
		this.owner = playScene;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		//创建道具数组
		itemUsed = new boolean[5];
		//读取道具位图
		itemBitmaps = new Bitmap[5];
		disabledItemBitmaps = new Bitmap[5];
		for(int i = 0; i < itemBitmaps.length; i++) {
			// The normal image is item/item<i>.png and the disabled one is item/item<i>s.png.
			itemBitmaps[i] = Engine.getInstance().bitmapManager.load(this, "item/item" + i + ".png");
			disabledItemBitmaps[i] = Engine.getInstance().bitmapManager.load(this, "item/item" + i + "s.png");
		}
		//创建道具精灵数组
		itemSprites = new org.aldatro.core.widget.ImageNode[5];
		//读取道具
		itemCounts = SaveData.getCurrent().getCoins();
		//设置道具显示状态
		for(int i = 0; i < itemSprites.length; i++) {
			itemSprites[i] = new org.aldatro.core.widget.ImageNode();
			if(itemCounts[i] > 0) { //如果道具数量大于0就显示道具
				itemSprites[i].setImage(itemBitmaps[i]);
			} else { //否则显示禁用道具
				itemSprites[i].setImage(disabledItemBitmaps[i]);
			}
			itemSprites[i].enableAutoSize();
			// Cards run left to right, each placed at its bitmap width plus 2 pixels times its
			// index.
			itemSprites[i].setX((itemBitmaps[i].getWidth() + 2) * i);
			itemSprites[i].touchUpDispatcher.addListener(this);
			addChild(itemSprites[i]);
		}
		//设置道具面板宽高
		setWidth((itemBitmaps[0].getWidth() + 5) * 5);
		setHeight(itemBitmaps[0].getHeight());
	}
	
	/**
	 * 	调整道具的数量
	 * @param item 调整道具索引
	 * @param operand 要加上的数值
	 */
	public final void addItemCount(int item, int operand) {
		// Every case does the same work for its own index; an item outside 0 to 4 matches no case
		// and changes nothing.
		switch(item) {
		case 0:
			itemCounts[item] += operand; //道具数量加上一个一定的值
			//如果有道具数量则设置为正常道具，否则设置为禁用道具
			if(itemCounts[item] > 0) {
				// The image follows the new count, so raising a count above 0 re-enables the card.
				itemSprites[item].setImage(itemBitmaps[item]);
			} else {
				itemSprites[item].setImage(disabledItemBitmaps[item]);
			}
			break;
		case 1:
			itemCounts[item] += operand; //道具数量加上一个一定的值
			//如果有道具数量则设置为正常道具，否则设置为禁用道具
			if(itemCounts[item] > 0) {
				itemSprites[item].setImage(itemBitmaps[item]);
			} else {
				itemSprites[item].setImage(disabledItemBitmaps[item]);
			}
			break;
		case 2:
			itemCounts[item] += operand; //道具数量加上一个一定的值
			//如果有道具数量则设置为正常道具，否则设置为禁用道具
			if(itemCounts[item] > 0) {
				itemSprites[item].setImage(itemBitmaps[item]);
			} else {
				itemSprites[item].setImage(disabledItemBitmaps[item]);
			}
			break;
		case 3:
			itemCounts[item] += operand; //道具数量加上一个一定的值
			//如果有道具数量则设置为正常道具，否则设置为禁用道具
			if(itemCounts[item] > 0) {
				itemSprites[item].setImage(itemBitmaps[item]);
			} else {
				itemSprites[item].setImage(disabledItemBitmaps[item]);
			}
			break;
		case 4:
			itemCounts[item] += operand; //道具数量加上一个一定的值
			//如果有道具数量则设置为正常道具，否则设置为禁用道具
			if(itemCounts[item] > 0) {
				itemSprites[item].setImage(itemBitmaps[item]);
			} else {
				itemSprites[item].setImage(disabledItemBitmaps[item]);
			}
			break;
		}
	}
	
	
	@Override
	public final void onEvent(org.aldatro.event.Dispatcher dispatcher) {
		
		//只有在游戏场景的各个弹出界面都不可见时才响应道具点击
		if((owner.blackoutOverlay == null || !owner.blackoutOverlay.isVisible())
				&& (owner.reviveDialog == null || !owner.reviveDialog.isVisible())
				&& (owner.mainScene == null || !owner.mainScene.isVisible())
				&& (owner.gameOverScene == null || !owner.gameOverScene.isVisible())) {
			//如果触控事件为从屏幕中抬起手指, 找到玩家选择的道具
			if(dispatcher.getType() == TOUCH_UP_EVENT) {
				// Each of the five cards is checked, but only the one that is the event source can
				// match.
				for(int i = 0; i < 5; i++) {
					//如果此按钮是玩家触控的道具，而且玩家有此道具，没有使用过这个道具
					if(((dispatcher.getSource() == itemSprites[i]) && (itemCounts[i] > 0)) && !itemUsed[i]) {
						//标记已使用并减少一个道具
						itemUsed[i] = true;
						// Lowers the count first; the next line then sets the disabled image even
						// when more of the item remain, until reset restores it.
						addItemCount(i, -1);
						//将使用后的图片设置到道具上
						itemSprites[i].setImage(disabledItemBitmaps[i]);
						//使用道具
						owner.handleStageEvent(i);
					}
				}
			}
		}
	}
	
	
	@Override
	protected final void onFinish() {
		super.onFinish();
	}
	
	
	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
		//绘制道具数量
		for(int i = 0; i < 5; i++) {
			// Each count is drawn 52 pixels right and 54 pixels down from its card's absolute
			// position.
			NumberRenderer.drawNumber(canvas, paint, NumberRenderer.unmarkedNumberSheet, 
					String.valueOf(itemCounts[i]),
					itemSprites[i].getAbsX() + 54 - 2,
					itemSprites[i].getAbsY() + 54, 40);
		}
	}
	
	/**
	 * 	重置道具使用状态
	 */
	public final void reset() {
		// Clears the per-round used flags so each item can be used once more.
		// A card with none left keeps the disabled image.
		for(int i = 0; i < itemUsed.length; i++) {
			itemUsed[i] = false;
			itemSprites[i].setImage(itemCounts[i] > 0 ? itemBitmaps[i] : disabledItemBitmaps[i]);
		}
	}
}
