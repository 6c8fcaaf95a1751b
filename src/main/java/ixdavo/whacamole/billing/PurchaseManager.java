/*
 * Sets up the billing SDK: it reads the saved paycode and product count, builds the handler and
 * listener, then configures and initialises the shared Purchase instance. purchaseItem uses the
 * static purchase and listener stored here, so a PurchaseManager must be constructed before any
 * order. status is the shared flag that Shop and PurchaseListener read and write.
 */
package ixdavo.whacamole.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import mm.purchasesdk.Purchase;

import org.aldatro.engine.Engine;

public final class PurchaseManager {
	private static PurchaseListener listener;
	private static String paycode;
	public static Purchase purchase;
	public static byte status = 0;
	private static int productNum;
	
	public PurchaseManager(Activity context){
		PurchaseHandler handler = new PurchaseHandler(context);
		
		SharedPreferences preferences = Engine.getInstance().getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
		paycode = preferences.getString("Paycode", "000000000000");
		preferences = Engine.getInstance().getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
		productNum = preferences.getInt("ProductNUM", 1);
		
    	listener = new PurchaseListener(context, handler);
 
    	purchase = Purchase.getInstance();
    	
    	// Failures in setAppInfo or init are only printed, so the constructor does not throw
    	// because of them.
    	try {
    	  purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
    	} catch (Exception e) {
    	  e.printStackTrace();
    	}
    	
    	try {
      	  purchase.init(context, listener);
        } catch(Exception e) {
      	  e.printStackTrace();
        }
	}
	

	public static byte getStatus() {
		return status;
	}	
	
	public static void purchaseItem(Context i, String code){
		try {
	  	  purchase.order(i, code, 1, listener);
	    } catch(Exception e) {
	  	  e.printStackTrace();
	    }
	}
}
