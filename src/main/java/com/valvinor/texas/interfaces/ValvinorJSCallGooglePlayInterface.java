/*
 * One-method entry that starts a Google Play purchase from a sku and payload.
 */
package com.valvinor.texas.interfaces;

public interface ValvinorJSCallGooglePlayInterface {
	void callGoogleIAB(String sku, String extraData);
}
