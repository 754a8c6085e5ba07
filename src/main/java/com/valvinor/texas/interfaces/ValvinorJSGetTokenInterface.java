/*
 * One-method hook that takes a URL-encoded query string, which the tests fill with Fortumo payment
 * parameters.
 */
package com.valvinor.texas.interfaces;

public interface ValvinorJSGetTokenInterface {
	void get_jsp_dataUrl(String url);
}
