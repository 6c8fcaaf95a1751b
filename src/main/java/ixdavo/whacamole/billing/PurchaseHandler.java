/*
 * Receives billing messages on its thread; for the init-finished code 10000 it shows the SDK's
 * reason as a toast and dismisses the activity's progress dialog.
 */
package ixdavo.whacamole.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ixdavo.whacamole.appydmm.DiamondActivity;

public final class PurchaseHandler extends Handler {

	private DiamondActivity activity = null;
	
    public PurchaseHandler(Activity context) {
    	// The cast assumes the caller passes a DiamondActivity; any other Activity throws
    	// ClassCastException here.
    	this.activity = (DiamondActivity)context;
	}

    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// sent by PurchaseListener.onInitFinish
		case 10000: {
			String message = (String) msg.obj;
			Toast.makeText(activity, "初始化：" + message, Toast.LENGTH_LONG).show();
			activity.dismissProgress();
			break;
		}
	
		default:
			break;
		}
	}

}
