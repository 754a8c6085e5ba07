/*
 * Lifecycle, new-intent, back-press and activity-result hooks that AppActivity forwards to;
 * onPressBack returning true skips the default back handling.
 */
package com.valvinor.texas.interfaces;

import android.app.Activity;
import android.content.Intent;

public interface SDKInterface {
	void initInterface(Activity context);
	void onStart(Activity context);
	void onDestroy(Activity context);
	void onPause(Activity context);
	void onResume(Activity context);
	void onStop(Activity context);
	void onSNewIntent(Intent intent);
	boolean onPressBack();
	void activityResultHandler(int requestCode, int resultCode, Intent data);
}
