/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge, which is not rebuilt here. There is no Lua:
 * each call is logged and kept, so that a test can read which Lua function got what.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String[]> calls = new ArrayList<String[]>();

	/**
	 * Returns void here; the engine's native method returns an int.
	 */
	public static void callLuaGlobalFunctionWithString(String name, String value) {
		Log.i("Cocos2dxLuaJavaBridge", name + "(" + value + ")");
		calls.add(new String[] { name, value });
	}
}
