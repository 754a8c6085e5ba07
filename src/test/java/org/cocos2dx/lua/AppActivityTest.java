/*
 * Robolectric tests that start AppActivity and call the app's static and interface entry points
 * the way Lua and a web page would. They then check what the stubs recorded: Lua bridge calls,
 * Facebook requests, toasts, started activities and wallet credits. Stub switches and lists are
 * static, so reset puts them back after every test. Posted work runs only when the main looper is
 * idled, which is why idle comes before each check.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.android.vending.billing.PlayStoreBilling;
import com.facebook.utils.FacebookInterfaces;
import com.facebook.utils.FacebookRequests;
import com.raldelio.fortumo.pay.ValvinorFortumoPayActivity;
import com.valvinor.texas.SdkInterfaceImpl;
import com.valvinor.texas.hk.gp.R;

import java.net.URLEncoder;
import java.time.Duration;

import mp.PaymentActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * setup runs onCreate, onStart and onResume, so AppActivity.context and sdkInterface are set
	 * before a test uses them.
	 */
	private AppActivity start() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Runs the main-looper tasks that are due now; delayed tasks need idleFor.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void reset() {
		PlayStoreBilling.setBillingSupported(true);
		PlayStoreBilling.setPaid(false);
		PaymentActivity.setCreditsToBill(0);
		Cocos2dxLuaJavaBridge.calls.clear();
		FacebookRequests.requests.clear();
	}

	@Test
	public void appStartsAndBackPressLeavesIt() {
		AppActivity app = start();
		assertEquals(app, AppActivity.context);
		app.onBackPressed();
		assertTrue(app.isFinishing());
	}

	@Test
	public void showToastFromLua() {
		start();
		SdkInterfaceImpl.showToast("You won 500 chips", Toast.LENGTH_LONG);
		idle();
		assertEquals("You won 500 chips", ShadowToast.getTextOfLatestToast());
		// A null text must add no toast, so the count stays at 1.
		SdkInterfaceImpl.showToast(null, Toast.LENGTH_LONG);
		idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** Runs the store's purchase screen that the app started and hands its result back to the app. */
	private Intent buy(AppActivity app) {
		ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(10001, started.requestCode);
		// The stub screen sets its result and finishes inside onCreate, so setup alone yields its
		// answer.
		ShadowActivity store = shadowOf(Robolectric.buildActivity(PlayStoreBilling.PurchaseActivity.class, started.intent).setup().get());
		// This reaches AppActivity.onActivityResult and, from there, the SDK's result handler.
		shadowOf(app).receiveResult(started.intent, store.getResultCode(), store.getResultIntent());
		idle();
		return started.intent;
	}

	@Test
	public void paidGooglePlayPurchaseFromLuaReachesLua() throws Exception {
		PlayStoreBilling.setPaid(true);
		AppActivity app = start();
		// The test expects argument 6 to buy product chip_1, with a nonce and the package name
		// appended to the payload.
		SdkInterfaceImpl.pay_google_goods("chips=500", 6);
		idle();
		buy(app);
		String[] call = Cocos2dxLuaJavaBridge.calls.get(0);
		assertEquals("google_play_order_request", call[0]);
		// The bridge value is JSON whose data field holds the purchase JSON as a string, so it is
		// parsed twice.
		JSONObject purchase = new JSONObject(new JSONObject(call[1]).getString("data"));
		assertEquals("chip_1", purchase.getString("productId"));
		assertTrue(purchase.getString("developerPayload")
				.matches("chips=500&nonce=-?\\d+&notificationId=com\\.valvinor\\.texas\\.hk\\.gp"));
	}

	@Test
	public void unpaidGooglePlayPurchaseShowsPaymentInvalid() {
		// The stub's default answer is RESULT_CANCELED with RESPONSE_CODE 1, so nothing may reach
		// Lua.
		AppActivity app = start();
		SdkInterfaceImpl.pay_google_goods("chips=500", 1);
		idle();
		buy(app);
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
		assertEquals("Payment invalid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void googlePlayPurchaseFromWebPageStartsASecondLater() {
		AppActivity app = start();
		// The web path delays the buy screen: nothing starts on the first idle, only after one
		// second of looper time.
		app.sdkInterface.callGoogleIAB("coin_3", "order=77");
		idle();
		assertNull(shadowOf(app).getNextStartedActivityForResult());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent started = buy(app);
		assertEquals("coin_3", started.getStringExtra("sku"));
		assertEquals("order=77", started.getStringExtra("developerPayload"));
	}

	@Test
	public void googlePlayFromWebPageWithoutBillingShowsUnsupported() {
		// With billing unsupported, the web path must show a toast and start nothing.
		PlayStoreBilling.setBillingSupported(false);
		AppActivity app = start();
		app.sdkInterface.callGoogleIAB("coin_3", "order=77");
		idle();
		assertEquals(app.getString(R.string.unsupport_google_payment), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivityForResult());
	}

	@Test
	public void fortumoPaymentFromWebPageOpensPayActivity() throws Exception {
		AppActivity app = start();
		// The query is URL-encoded; productname is expected back as pyid, and lang is not checked.
		app.sdkInterface.get_jsp_dataUrl(URLEncoder.encode("serviceid=s42&lang=en&appsecret=x9&productname=chips500", "UTF-8"));
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ValvinorFortumoPayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("s42", started.getStringExtra("serviceid"));
		assertEquals("x9", started.getStringExtra("appsecret"));
		assertEquals("chips500", started.getStringExtra("pyid"));
	}

	private ValvinorFortumoPayActivity pay() {
		// Starts the pay screen with the extras the web path sets; idle delivers the stub's local
		// broadcast before the wallet is read.
		Intent intent = new Intent().putExtra("serviceid", "s42").putExtra("appsecret", "x9").putExtra("pyid", "chips500");
		ValvinorFortumoPayActivity pay = Robolectric.buildActivity(ValvinorFortumoPayActivity.class, intent).setup().get();
		idle();
		return pay;
	}

	private int credits(ValvinorFortumoPayActivity pay) {
		// Mode 0 is MODE_PRIVATE, and an empty wallet reads as 0.
		return pay.getSharedPreferences("wallet", 0).getInt("credits", 0);
	}

	@Test
	public void billedFortumoPaymentAddsCredits() {
		// 500 makes the stub report billing_status 2 with credit_amount 500.
		PaymentActivity.setCreditsToBill(500);
		ValvinorFortumoPayActivity pay = pay();
		assertEquals(500, credits(pay));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void failedFortumoPaymentAddsNothing() {
		// With nothing to bill the stub reports status 3, and the screen must still close.
		ValvinorFortumoPayActivity pay = pay();
		assertEquals(0, credits(pay));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void facebookShareInviteAndLogOut() throws Exception {
		AppActivity app = start();
		SdkInterfaceImpl.facebook_share_link(7, "https://img.example/share.png");
		SdkInterfaceImpl.facebook_friends(8, "https://img.example/invite.png");
		idle();
		String[] share = FacebookRequests.requests.get(0);
		JSONObject json = new JSONObject(share[1]);
		assertEquals("shareLinks", share[0]);
		assertEquals("https://img.example/share.png", json.getString("imageURL"));
		assertEquals(app.getString(R.string.facebook_title), json.getString("contentTitle"));
		assertEquals(app.getString(R.string.facebook_des), json.getString("contentDescription"));
		// Share carries the Lua function id inside its JSON as callfunction; invite's id is the
		// third recorded item, as text.
		assertEquals(7, json.getInt("callfunction"));
		String[] invite = FacebookRequests.requests.get(1);
		assertEquals("sendInviteRequestWithParams", invite[0]);
		assertEquals("https://img.example/invite.png", new JSONObject(invite[1]).getString("imageURL"));
		assertEquals("8", invite[2]);
		SdkInterfaceImpl.logout();
		assertTrue(FacebookInterfaces.shareInterface().calls.contains("logOut"));
	}

	@Test
	public void openUrlOpensTheFacebookPage() {
		AppActivity app = start();
		SdkInterfaceImpl.openUrl();
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://www.facebook.com/thepokerapp?ref=aymt_homepage_panel"), started.getData());
	}
}
