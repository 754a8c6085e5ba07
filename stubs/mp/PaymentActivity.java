/*
 * Stand-in for the Fortumo billing SDK's payment activity, which no registry here serves; billing is
 * not rebuilt. makePayment reports the payment's status at once on the local broadcast
 * "Fortumo-Billing-Result": failed (billing_status 3) unless a test's own call set credits to bill,
 * then billed (2) with those credits.
 */
package mp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

public class PaymentActivity extends Activity {
	private static int creditsToBill = 0;

	public static void setCreditsToBill(int credits) {
		creditsToBill = credits;
	}

	protected final void makePayment(PaymentRequest request) {
		Intent status = new Intent("Fortumo-Billing-Result");
		status.putExtra("service_id", request.serviceId);
		status.putExtra("product_name", request.productName);
		status.putExtra("credit_name", request.displayString);
		status.putExtra("message_id", UUID.randomUUID().toString());
		if (creditsToBill > 0) {
			status.putExtra("billing_status", 2);
			status.putExtra("credit_amount", String.valueOf(creditsToBill));
		} else {
			status.putExtra("billing_status", 3);
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(status);
	}
}
