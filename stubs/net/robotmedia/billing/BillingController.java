/*
 * Stand-in for the billing library's BillingController: no store is reached here. It answers
 * unpaid; only a test's own call to recordPurchase makes an item count as purchased.
 */
package net.robotmedia.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class BillingController {

	public enum BillingStatus {
		SUPPORTED, UNSUPPORTED
	}

	private static final String PREFS = "net.robotmedia.billing.purchases";

	public static boolean isPurchased(Context context, String itemId) {
		return purchases(context).getBoolean(itemId, false);
	}

	/** Items whose purchase is recorded. */
	public static Set<String> getPurchasedItems(Context context) {
		return purchases(context).getAll().keySet();
	}

	/** For tests only: records a completed purchase of itemId. */
	public static void recordPurchase(Context context, String itemId) {
		purchases(context).edit().putBoolean(itemId, true).commit();
	}

	private static SharedPreferences purchases(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
