/*
 * Hosts the game and hands each lifecycle step, new intent, back press and activity result to one
 * SdkInterfaceImpl, after the base class has handled it. onCreate stores the activity in the
 * static context field before it creates that object, so static helpers such as DeviceInfo can
 * reach it. A back press reaches the default handling only when onPressBack returns false.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvinor.texas.SdkInterfaceImpl;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	public static Context context;
	SdkInterfaceImpl sdkInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		sdkInterface = new SdkInterfaceImpl();
		sdkInterface.initHandler();
		sdkInterface.initInterface(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdkInterface.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdkInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkInterface.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdkInterface.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdkInterface.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdkInterface.onSNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		if (!sdkInterface.onPressBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdkInterface.activityResultHandler(requestCode, resultCode, data);
	}
}
