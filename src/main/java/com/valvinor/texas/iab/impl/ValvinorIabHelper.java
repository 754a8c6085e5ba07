/*
 * Drives a Google Play purchase through one shared instance. initHelper must run first: it keeps
 * the activity and callback and asks PlayStoreBilling whether billing works, which isSetupDone
 * then reports. startEnterPurchaseFlow opens the store's buy screen under REQUEST_CODE. The host
 * activity must pass its results to handleActivityResult, which answers the callback. Log lines
 * appear only when debug was set.
 */
package com.valvinor.texas.iab.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.PlayStoreBilling;
import com.valvinor.texas.iab.IGooglePlayPaymentCallback;

public class ValvinorIabHelper {

	private static final String TAG = "ValvinorIabHelper";
	public static final int REQUEST_CODE = 10001;
	private static ValvinorIabHelper helper;
	private Activity activity;
	private IGooglePlayPaymentCallback callback;
	private boolean debug;
	private boolean setupDone;

	public static ValvinorIabHelper instance() {
		if (helper == null) {
			helper = new ValvinorIabHelper();
		}
		return helper;
	}

	public void initHelper(Activity activity, IGooglePlayPaymentCallback callback, boolean debug) {
		this.activity = activity;
		this.callback = callback;
		this.debug = debug;
		setupDone = PlayStoreBilling.isBillingSupported(activity);
		log("in-app billing supported: " + setupDone);
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public void startEnterPurchaseFlow(String sku, String extraData) {
		log("purchase sku=" + sku + ", payload=" + extraData);
		activity.startActivityForResult(PlayStoreBilling.getBuyIntent(activity, sku, extraData), REQUEST_CODE);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with an intent whose RESPONSE_CODE is 0 counts as paid, and a missing
		// code reads as -1. The callback gets the purchase data and signature on success, or
		// "error" and an empty string otherwise; requestCode is not looked at.
		if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", -1) == 0) {
			callback.getPayData(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
		} else {
			log("purchase not paid, resultCode=" + resultCode);
			callback.getPayData("error", "");
		}
	}

	private void log(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}
}
