/*
 * Runs requests posted to DiamondActivity.handler: message 1 opens the exit confirmation, and any
 * other code is ignored.
 */
package ixdavo.whacamole.appydmm;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final DiamondActivity activity;

	MainHandler(DiamondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 显示退出确认对话框
			DiamondActivity.showExitDialog();
			break;
		}
	}
}
