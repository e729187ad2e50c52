/*
 * Stand-in for the billing library's BillingRequest: only the response code the stand-in gives.
 */
package net.robotmedia.billing;

public class BillingRequest {

	public enum ResponseCode {
		RESULT_SERVICE_UNAVAILABLE
	}
}
