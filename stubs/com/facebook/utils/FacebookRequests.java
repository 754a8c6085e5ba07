/*
 * Stand-in for the Facebook helper's share and invite requests, a service that is not served or
 * rebuilt here. There is no Facebook: each request is logged and kept, so that a test can read it.
 */
package com.facebook.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FacebookRequests {
	public static final List<String[]> requests = new ArrayList<String[]>();

	public FacebookRequests(Context context) {
	}

	public void prepare() {
		Log.i("FacebookRequests", "prepare");
	}

	public static void shareLinks(String json, int luaFunc) {
		keep("shareLinks", json, luaFunc);
	}

	public static void sendInviteRequestWithParams(String json, int luaFunc) {
		keep("sendInviteRequestWithParams", json, luaFunc);
	}

	private static void keep(String request, String json, int luaFunc) {
		Log.i("FacebookRequests", request + " " + json + " -> Lua function " + luaFunc);
		requests.add(new String[] { request, json, String.valueOf(luaFunc) });
	}
}
