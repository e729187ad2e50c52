/*
 * Stand-in for the billing library's Transaction: only the purchase state the stand-in reports.
 */
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED
	}
}
