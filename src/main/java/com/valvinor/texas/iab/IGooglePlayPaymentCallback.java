/*
 * Receives a purchase result; ValvinorIabHelper passes purchase data, or "error", as the first
 * argument.
 */
package com.valvinor.texas.iab;

public interface IGooglePlayPaymentCallback {
	void getPayData(String error, String sign);
}
