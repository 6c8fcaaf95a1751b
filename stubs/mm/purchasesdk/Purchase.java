/*
 * Stand-in for the MM billing SDK, which cannot be had. It answers every order unpaid, so nothing
 * is ever granted; nothing can make it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Purchase {
	/** Code given to onInitFinish: ready, though no order can be paid. */
	private static final int INIT_FINISHED = 1;
	/** Code given to every onBillingFinish: the order was not paid. */
	private static final int NOT_PAID = -1;

	private static Purchase instance;

	private Purchase() {
	}

	public static synchronized Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();

		return instance;
	}

	/**
	 * There is no billing server to identify the app to, so this keeps nothing.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	/**
	 * Answers onInitFinish on the main thread, after this call has returned.
	 */
	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_FINISHED);
			}
		});
	}

	/**
	 * Answers onBillingFinish with NOT_PAID on the main thread, after this call has returned.
	 */
	public void order(Context context, String payCode, int count,
			final OnPurchaseListener listener) {
		// context, payCode and count are ignored, so every pay code gets the same unpaid answer,
		// whereas the real SDK bills the item that the pay code names.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(NOT_PAID, null);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_FINISHED:
			return "计费不可用";
		case NOT_PAID:
			return "未付费";
		default:
			return "未知结果 " + code;
		}
	}
}
