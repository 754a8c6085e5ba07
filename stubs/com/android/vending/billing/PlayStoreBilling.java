/*
 * Stand-in for the Google Play store's in-app billing side, which is not rebuilt here.
 * It says in-app billing is supported and answers every purchase unpaid, unless a test's own call
 * says otherwise.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.UUID;

public class PlayStoreBilling {

	private static boolean supported = true;
	private static boolean paid = false;

	public static void setBillingSupported(boolean value) {
		supported = value;
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static boolean isBillingSupported(Context context) {
		return supported;
	}

	public static Intent getBuyIntent(Context context, String sku, String developerPayload) {
		return new Intent(context, PurchaseActivity.class).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
	}

	/** The store's purchase screen: it finishes at once with its answer. */
	public static class PurchaseActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Intent answer = new Intent();
			if (!paid) {
				setResult(RESULT_CANCELED, answer.putExtra("RESPONSE_CODE", 1));
			} else {
				try {
					JSONObject purchase = new JSONObject();
					purchase.put("orderId", UUID.randomUUID().toString());
					purchase.put("packageName", getPackageName());
					purchase.put("productId", getIntent().getStringExtra("sku"));
					purchase.put("purchaseTime", System.currentTimeMillis());
					purchase.put("purchaseToken", UUID.randomUUID().toString());
					purchase.put("developerPayload", getIntent().getStringExtra("developerPayload"));
					String data = purchase.toString();
					// The signature here is only a Base64 SHA-256 digest of the data, unlike
					// Google Play, whose INAPP_DATA_SIGNATURE is an RSA signature made with the
					// developer's key.
					byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
					answer.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
							.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(digest, Base64.NO_WRAP));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				setResult(RESULT_OK, answer);
			}
			finish();
		}
	}
}
