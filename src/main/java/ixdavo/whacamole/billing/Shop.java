/*
 * Holds the shop's item text and price tables and runs the purchase flow. startPurchase records
 * the item and starts an OrderThread only while PurchaseManager.status is 0. grantPurchase applies
 * the reward for pendingItem when status is 100, saves the player record, then resets status to 0.
 * Indexes 0 to 4 line up across itemNames, productCodes and the grant switch.
 */
package ixdavo.whacamole.billing;

import ixdavo.whacamole.game.PlayScene;
import ixdavo.whacamole.game.SaveData;

import org.aldatro.storage.RecordStorage;

public final class Shop {
public static final String[] itemNames = new String[] {
	"2000金币", "清除天气干扰,所有怪物只需点击一次", "标记处BOSS光圈出现的顺序,点击地刺不受伤害", "直接三星过关  ", "硬卡"
};

public static final String[] itemDescriptions = new String[] {
	"购买2000金币",
	"购买猛击卡x10，天气卡x10",
	"购买标记卡x10,护盾卡x10",
	"购买通关卡x10",
	"购买硬卡"
};

public static final String[] confirmTexts = new String[] {
	"金币购买：缺少金币？立刻购买2000金币!",
	"猛击套卡：天气干扰？击杀某些怪物需要多次点击？天气卡片让你消除干扰，猛击卡片更是让你击打任何怪物只需一次，仅需2元即可获得20张卡片,是否购买?",
	"护盾套卡：点错怪物受到伤害？对战特殊怪物记不住顺序？护盾卡片让你不受伤害，标记卡片让你击杀BOSS轻而易举。仅需2元即可获得共20张卡片,是否购买?",
	"通关卡片：厌烦不断击打怪物？成就没法达到三星？直接通关吧，通关卡片直接三星过关，仅需2元即可获得10张通关卡片。信息费2元,是否购买? ",
	"游戏试玩已结束，更多精彩在后面，仅需2元（不含通信费）即能激活后续关卡，激活马上赠送2000金币,是否购买?",
	"死亡复活：死亡只是不小心而已，再来一次机会，肯定完美过关，只需要消耗500金币。是否消耗金币?"
};

public static final String[] successTexts = new String[] {
	"购买2000金币成功!",
	"购买猛击卡x10，天气卡x10成功!",
	"购买标记卡x10,护盾卡x10成功!",
	"购买通关卡x10成功!",
	"购买硬卡成功!"
};

public static int[] itemAmounts = new int[] {
	2, 2, 2, 2, 2, 6
};

public static final int[] itemPrices = new int[] {2, 2, 2, 2, 2, 2};
public static final int[] itemCounts = new int[] {20, 20, 20, 20, 20};
public static boolean hardCardBought;
public static int pendingItem;

protected static String[] productCodes = new String[] {
	"PRODUCT_CODE_2",
	"PRODUCT_CODE_3",
	"PRODUCT_CODE_4",
	"PRODUCT_CODE_5",
	
	"PRODUCT_CODE_1"
};



/**
 * Any status other than 100 skips the reward and the save but still resets status to 0, so the
 * next startPurchase is accepted; a pendingItem outside 0 to 4 grants nothing but is still saved.
 */
public static void grantPurchase(){
	if(PurchaseManager.getStatus() == 100){
		switch(pendingItem){
			case 0:{
				PlayScene.starCount += 2000;
				break;
			}
			case 1:{
				SaveData.getCurrent().addCoins(0);
				SaveData.getCurrent().addCoins(4);
				break;
			}
			case 2:{
				SaveData.getCurrent().addCoins(1);
				SaveData.getCurrent().addCoins(2);
				break;
			}
			case 3:{
				SaveData.getCurrent().addCoins(3);
				break;
			}
			case 4:{
				hardCardBought = true;
				PlayScene.starCount += 2000;
				break;
			}
		}
		
		SaveData.getCurrent().setTotalScore(PlayScene.starCount);
		SaveData.save(RecordStorage.openOutput("players"));
	}
	
	PurchaseManager.status = 0;
}

public static void startPurchase(int code){
	// Status 0 means no order is in flight. pendingItem must be set before the thread starts,
	// because grantPurchase reads it.
	if(PurchaseManager.status == 0){
		pendingItem = code;
		new OrderThread(code).start();
	}
}
}
