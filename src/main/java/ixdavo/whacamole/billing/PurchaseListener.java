/*
 * Receives the billing SDK's callbacks and turns them into app effects. Init results go to the
 * PurchaseHandler as message 10000. A successful order sets PurchaseManager.status to 100 and
 * calls Shop.grantPurchase. Every finished order, query or unsubscribe dismisses the activity's
 * progress dialog. Result texts are built from the callback's HashMap fields and are only printed
 * to standard output, and the download and apply hooks do nothing.
 */
package ixdavo.whacamole.billing;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import ixdavo.whacamole.appydmm.DiamondActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class PurchaseListener implements OnPurchaseListener
{
	private final String logTag = "IAPListener";

	private DiamondActivity activity = null;
	
	private PurchaseHandler handler = null;
	
	public PurchaseListener(Context context, PurchaseHandler handler) {
	    this.activity = (DiamondActivity)context;
	    this.handler = handler;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	/**
	 * Codes 102 and 104 count as success, but the purchase is granted only when the SDK also
	 * supplies the details map: status is set to 100 before grantPurchase, which checks for 100
	 * and then resets status to 0.
	 */
	public void onBillingFinish(int code, HashMap arg1 ) {

		Log.d(logTag, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";

		this.handler.obtainMessage(10001);


		switch ( code) {
		case 102:
		case 104:
			// 计费成功
			if ( arg1 != null ) {
				
				String leftday = (String)arg1.get("LeftDay"); // 获取剩余时间
				// Each optional field is appended only when present and not blank; for example, a
				// LeftDay of "3" adds ",剩余时间 ： 3" to the result.
				if ( leftday != null && leftday.trim().length() != 0 ) {
					result += ",剩余时间 ： " + leftday;
				}
				String orderID = (String)arg1.get("OrderId");
				
				if ( orderID != null && orderID.trim().length() != 0 ) {
					result += ",OrderID ： " + orderID;
				}
				String paycode = (String)arg1.get("Paycode");
				if ( paycode != null && paycode.trim().length() != 0 ) {
					result += ",Paycode:" + paycode;
				}
				String tradeID = (String)arg1.get("TradeID");
				if ( tradeID != null && tradeID.trim().length() != 0 ) {
					result += ",tradeID:" + tradeID;
				}
				String order_type = (String)arg1.get("OrderType");
				if ( order_type != null && order_type.trim().length() != 0 ) {
					result += ",ORDERTYPE:" + order_type;
				}

				PurchaseManager.status = 100;
				
				Shop.grantPurchase();
			} else {
				result = "订购结果：订购成功";
			}
			
			break;	
		// Any other code is a failure: the SDK's reason text replaces the result, and status ends
		// at 0 so that Shop.startPurchase accepts a new order.
		default:
			result = "订购结果：" + Purchase.getReason(code);
			PurchaseManager.status = -1;
			
				PurchaseManager.status = 0;
			
			
			
			break;
		}
		activity.dismissProgress();
		
		System.out.println(result);

	}

	public void onInitFinish(int code) {
		Log.d(logTag, "Init finish, status code = " + code);

		// The message is obtained from this handler, so sendToTarget delivers the reason text to
		// PurchaseHandler.handleMessage on the handler's thread.
		Message msg = this.handler.obtainMessage(10000);
		msg.obj = Purchase.getReason(code);
		msg.sendToTarget();
	}

	public void onQueryFinish(int code, HashMap arg1) {


		Log.d(logTag, "license finish, status code = " + code);
		String result = "查询结果：";
		
		
		this.handler.obtainMessage(10002);
		
		switch (code) {
		case 101:
			result = "查询成功,该商品已购买";
			String leftday = (String)arg1.get("LeftDay");
			if ( leftday != null && leftday.trim().length() != 0 ) {
				result += ",剩余时间 ： " + leftday;
			}
			String orderID = (String)arg1.get("OrderId");
			if ( orderID != null && orderID.trim().length() != 0 ) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String)arg1.get("Paycode"); 
			if ( paycode != null && paycode.trim().length() != 0 ) {
				result += ",Paycode:" + paycode;
			}
			
			break;
		default:
			result = "查询结果：" + Purchase.getReason(code);
			break;
		}
		
		System.out.println(result);
		activity.dismissProgress();
	}

	public void onUnsubscribeFinish(int code) {

		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		activity.dismissProgress();
	}
}
