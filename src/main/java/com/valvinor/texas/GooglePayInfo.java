/*
 * Holds a Google Play product id and its extra data as public fields.
 */
package com.valvinor.texas;

public class GooglePayInfo {
	public String sku;
	public String extraData;
}
