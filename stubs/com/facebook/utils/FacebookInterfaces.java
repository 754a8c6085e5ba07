/*
 * Stand-in for the Facebook helper's sign-in side, a service that is not served or rebuilt here.
 * There is no Facebook: each call is logged and kept, so that a test can read it.
 */
package com.facebook.utils;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FacebookInterfaces {
	private static final FacebookInterfaces instance = new FacebookInterfaces();
	public final List<String> calls = new ArrayList<String>();

	public static FacebookInterfaces shareInterface() {
		return instance;
	}

	public void logOut() {
		keep("logOut");
	}

	public void activityResultHandler(int requestCode, int resultCode, Intent data) {
		keep("activityResult " + requestCode + " " + resultCode);
	}

	private void keep(String call) {
		Log.i("FacebookInterfaces", call);
		calls.add(call);
	}
}
