/*
 * Receives messages on the looper this Handler was created on; a message with what = 1 calls the
 * static showExitDialog, and every other code is dropped.
 */
package aldatro.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs requests on the main thread for AldaTroActivity.
 */
final class ActivityHandler extends Handler {
	final AldaTroActivity activity;

	ActivityHandler(AldaTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message 1 asks for the exit dialog; other codes are ignored.
		switch (msg.what) {
		case 1:
			AldaTroActivity.showExitDialog();
			break;
		}
	}
}
