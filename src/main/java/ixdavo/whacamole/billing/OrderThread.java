/*
 * Runs one purchase order on a background thread with its own Looper: it orders the product at the
 * stored index, then calls Shop.grantPurchase.
 */
package ixdavo.whacamole.billing;

import android.os.Looper;

import org.aldatro.engine.Engine;

final class OrderThread extends Thread {

	private final int itemIndex;
	
	OrderThread(int item) {
		this.itemIndex = item;
	}
	
	public final void run() {
		Looper.prepare();
		PurchaseManager.purchaseItem(Engine.getInstance().getContext(), Shop.productCodes[itemIndex]);
		Shop.grantPurchase();
		Looper.loop();
	}

}
