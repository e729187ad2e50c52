/*
 * Stand-in for the billing library's AbstractBillingActivity. Billing counts as supported only
 * where the device offers the store's billing service; restores report the purchases recorded in
 * BillingController, and purchase requests complete none.
 */
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.content.Intent;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingController.BillingStatus;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.model.Transaction.PurchaseState;

public abstract class AbstractBillingActivity extends Activity {

	public static final String BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";

	public abstract byte[] getObfuscationSalt();

	public abstract String getPublicKey();

	public abstract void onBillingChecked(boolean supported);

	public abstract void onSubscriptionChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, PurchaseState state);

	public abstract void onRequestPurchaseResponse(String itemId, ResponseCode response);

	public BillingStatus checkBillingSupported() {
		boolean supported = getPackageManager().resolveService(new Intent(BILLING_SERVICE_ACTION), 0) != null;
		onBillingChecked(supported);
		return supported ? BillingStatus.SUPPORTED : BillingStatus.UNSUPPORTED;
	}

	public void restoreTransactions() {
		for (String itemId : BillingController.getPurchasedItems(this)) {
			onPurchaseStateChanged(itemId, PurchaseState.PURCHASED);
		}
	}

	public void requestPurchase(String itemId) {
		onRequestPurchaseResponse(itemId, ResponseCode.RESULT_SERVICE_UNAVAILABLE);
	}
}
