/*
 * Returns the package name through AppActivity.context, so onCreate must have run first.
 */
package org.cocos2dx.lua;

public class DeviceInfo {
	public static String get_app_id() {
		return AppActivity.context.getPackageName();
	}
}
