/*
 * Turns calls from the Lua game layer and from the JS-facing interfaces into native actions by
 * posting Messages to one shared static Handler. That handler's switch performs each action:
 * starting a Google Play purchase, showing a toast, sharing or inviting through Facebook, opening
 * a page, or launching ValvinorFortumoPayActivity. initHandler must run before any static entry
 * point posts a message. initInterface must run before messages that touch texasActivity are
 * handled, because it stores that activity and prepares the Facebook and in-app billing helpers.
 * Purchase results come back through the callback given to ValvinorIabHelper and are forwarded to
 * a Lua global function on the GL thread.
 */
package com.valvinor.texas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.utils.FacebookInterfaces;
import com.facebook.utils.FacebookRequests;
import com.raldelio.fortumo.pay.ValvinorFortumoPayActivity;
import com.valvinor.texas.iab.IGooglePlayPaymentCallback;
import com.valvinor.texas.iab.impl.ValvinorIabHelper;
import com.valvinor.texas.interfaces.ValvinorJSCallGooglePlayInterface;
import com.valvinor.texas.interfaces.ValvinorJSGetTokenInterface;
import com.valvinor.texas.interfaces.SDKInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Const;
import org.cocos2dx.lua.DeviceInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkInterfaceImpl implements SDKInterface,ValvinorJSCallGooglePlayInterface,ValvinorJSGetTokenInterface{

	/**
	 * Values for msg.what. Each entry point posts one of these, and handleMessage switches on it.
	 */
	private static final int HANDLE_ALI_PAY = 1;
	private static final int HANDLE_TEXAS_LOGIN = 2;
	private static final int HANDLER_GOOGLE_PLAY_PAY = 3;
	private static final int HANDLER_GOOGLE_PAY_FROM_WEB = 4;
	private static final int HANDLER_SHOW_TOAST = 5;
	private static final int HANDLER_FORTUMO_PAY = 6;
	private static final int HANDLE_MLHW_OPEN_URL = 7;
	private static final int HANDLER_SHARE_LINK = 8;
	private static final int HANDLER_INVITE_FRIENDS = 9;
	private static final int HANDLER_MYCARD_PAY=10;
	/**
	 * Lua callback id saved by texasThirdPartyLoginHandle and also sent as arg1 of the login
	 * message.
	 */
	public static int loginLuaFunc;
	/**
	 * Static and shared by every caller. It stays null until initHandler runs, and every static
	 * entry point posts to it.
	 */
	private static Handler handler;
	/**
	 * pay_sku and ap_price are set by callGoogleIAB before it checks billing setup.
	 */
	public static String pay_sku;
	public static String ap_price;
	/**
	 * Filled by fortumo_split and read by the HANDLER_FORTUMO_PAY case when it builds the payment
	 * intent.
	 */
	private String pyid = "";
	private String serviceid = "";
	private String appsecret = "";
	/**
	 * Parallel arrays where skus[i] costs prices[i]. The Google Play case converts a 1-based
	 * number to an index, so 1 selects chip_6.
	 */
	private static String[] skus={"chip_6","chip_5","chip_4","chip_3","chip_2","chip_1","coin_6","coin_5","coin_4","coin_3","coin_2","coin_1"};
	private static String[] prices={"99.99","49.99","19.99","9.99","2.99","0.99","99.99","49.99","19.99","9.99","2.99","0.99"};
	/**
	 * Last index passed to pay_google_goods; stays at -1 until the first call.
	 */
	private static int m_curr_sku_index=-1;
	/**
	 * Set in initInterface. The handler uses it for toasts, string resources and starting
	 * activities.
	 */
	private static Activity texasActivity=null;
	public FacebookRequests fbRequests;
	public void initHandler(){
		// new Handler() binds to the looper of the thread that calls initHandler, so every case
		// below runs on that thread no matter which thread posted the message.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case HANDLE_TEXAS_LOGIN:
					break;
				case HANDLE_MLHW_OPEN_URL:
					Intent viewIntent = new  Intent(); 
					viewIntent.setAction(Intent.ACTION_VIEW); 
					Uri content_url = Uri.parse("https://www.facebook.com/thepokerapp?ref=aymt_homepage_panel");
					Log.e("FBLike", "FBLike url="+content_url);
		            viewIntent.setData(content_url);
					texasActivity.startActivity(viewIntent);
					break;
				case HANDLE_ALI_PAY:
					Log.e("process", "HANDLE_ALI_PAY");
					break;
				case HANDLER_GOOGLE_PLAY_PAY:
					// infos[0] is the extra-data string built by pay_google_goods, and infos[1] is
					// the 1-based index as text. For example, "3" gives skuIndex 2, which is sku
					// "chip_4".
					String[] infos=(String[]) msg.obj;
					Log.v(Const.LOGTAG, "productId="+infos[0]+ ", info=" + infos[1]);
					int skuIndex = Integer.parseInt(infos[1])-1;
					String extraData = infos[0];
					{
						Log.i("GoogleIABPay","SkuIndex is "+skuIndex+ "sku = "+skus[skuIndex]);
						// If billing setup is unfinished, the break leaves the switch without
						// starting a purchase, and no result is reported.
						if(!ValvinorIabHelper.instance().isSetupDone()){
							Log.i("GoogleIABPay","is not ready");
							break;
						}
						ValvinorIabHelper.instance().startEnterPurchaseFlow(skus[skuIndex],extraData);
					}
					break;
				case HANDLER_GOOGLE_PAY_FROM_WEB:
					// callGoogleIAB checks billing setup before posting this message, so this case
					// starts the flow directly.
					GooglePayInfo infos2=(GooglePayInfo) msg.obj;
					ValvinorIabHelper.instance().startEnterPurchaseFlow(infos2.sku,infos2.extraData);
					break;
				case HANDLER_SHOW_TOAST:
					// A null obj shows nothing. arg1 is passed unchanged to Toast.makeText as the
					// duration.
					if(msg.obj!=null){
						String cont=msg.obj.toString();
						int duration=msg.arg1;
						Toast toast=Toast.makeText(texasActivity, cont, duration);
						toast.show();
					}
					break;
				case HANDLER_FORTUMO_PAY:
					// Copies the three values that fortumo_split stored just before posting into
					// the extras ValvinorFortumoPayActivity reads.
					Intent intent=new Intent(texasActivity,ValvinorFortumoPayActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("serviceid", serviceid);
					bundle.putString("pyid", pyid);
					bundle.putString("appsecret", appsecret);
					intent.putExtras(bundle);
					texasActivity.startActivity(intent);
					break;
				case HANDLER_MYCARD_PAY:
					
					break;
				case HANDLER_SHARE_LINK:	
					// arg1 carries the caller's callback id and obj the image URL, as packed by
					// facebook_share_link.
					String share_url=msg.obj.toString();	
					share_link_param(msg.arg1,share_url);			      
					break;
				case HANDLER_INVITE_FRIENDS:
					// Same packing as the share case, but the fields come from facebook_friends.
					String invite_url=msg.obj.toString();
					facebook_invite_friend(msg.arg1,invite_url);
				default:
					break;
				}
			}
		};
	}
	
	public static void logout(){
		Log.e("process", "logout");
		FacebookInterfaces.shareInterface().logOut();
	}
	
	public static void aliPayHandle(String orderInfo){
	}
	
	/**
	 * Only queues the request. share_link_param later runs on the handler's thread, where it reads
	 * resources through texasActivity.
	 */
	public static void facebook_share_link(int func,String url){
		Log.e("process", "facebook_share_link--"+url);
		Message msg = new Message();
		msg.what=HANDLER_SHARE_LINK;
		msg.obj=url;		
		msg.arg1=func;
		handler.sendMessage(msg);
	}
	
	/**
	 * Builds a JSON payload from a fixed content link, a title and description from string
	 * resources, the given image URL and the callback id. Its text is then passed with func to
	 * FacebookRequests.shareLinks.
	 */
	private void share_link_param(int func,String share_url){
		Log.e("process", "share_link_param---"+func);
		JSONObject jsonInfo = null;
		String contentURL = "https://fb.me/1654338571480399";
		String contentTitle = texasActivity.getResources().getString(com.valvinor.texas.hk.gp.R.string.facebook_title);
		String contentDescription = texasActivity.getResources().getString(com.valvinor.texas.hk.gp.R.string.facebook_des);
		try {
			jsonInfo = new JSONObject();
			jsonInfo.put("contentURL", contentURL);
			jsonInfo.put("contentTitle", contentTitle);
			jsonInfo.put("imageURL", share_url);
			jsonInfo.put("contentDescription", contentDescription);
			jsonInfo.put("callfunction", func);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		FacebookRequests.shareLinks(jsonInfo.toString(),func);
	}
	
	public static void facebook_friends(int func,String url){
		Log.e("process", "facebook_friends---"+url);
		Message msg = new Message();
		msg.what=HANDLER_INVITE_FRIENDS;
		msg.obj=url;
		msg.arg1=func;
		handler.sendMessage(msg);
	}
	
	/**
	 * The invite payload holds only the content link and the image URL; the callback id travels as
	 * a separate argument.
	 */
	private void facebook_invite_friend(int invite_func,String image_url){
		Log.e("process", "facebook_invite_friend--"+invite_func);
		JSONObject jsonInfo = null;
		String contentURL = "https://fb.me/1654338571480399";
		try {
			jsonInfo = new JSONObject();
			jsonInfo.put("contentURL", contentURL);
			jsonInfo.put("imageURL", image_url);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		FacebookRequests.sendInviteRequestWithParams(jsonInfo.toString(),invite_func);
	}
	
	public static String luaPressBack(){
		return "false";
	}
	
	/**
	 * The handler case opens a fixed page with an ACTION_VIEW intent started from texasActivity.
	 */
	public static void openUrl(){
		handler.sendEmptyMessage(HANDLE_MLHW_OPEN_URL);
	}
	
	/**
	 * Despite its name, the callback's error argument carries the purchase data. It is treated as
	 * a failure only when it equals "error", which shows a toast.
	 */
	@Override
	public void initInterface(Activity context){
		texasActivity=context;
		fbRequests=new FacebookRequests(context);
		fbRequests.prepare();
		ValvinorIabHelper.instance().initHelper(context, new IGooglePlayPaymentCallback(){
			@Override
			public void getPayData(final String error, final String sign) {
				Log.e("googlePaySuccessCallback","googlePaySuccessCallback--error="+error); 
				Log.e("googlePaySuccessCallback","googlePaySuccessCallback--sign="+sign);
				if (error.equals("error")) {
					Toast.makeText(texasActivity,"Payment invalid",Toast.LENGTH_LONG).show();
				} else {
					JSONObject json = new JSONObject();
					try {
						json.put("data", error);
						json.put("sign", sign);
					} catch (Exception e) {
						Log.e(Const.LOGTAG, "" + e.getMessage());
					}
					// Kept final so the Runnable can hand it to the Lua global
					// google_play_order_request on the Cocos2d-x GL thread. The text has the shape
					// {"data":...,"sign":...}.
					final String jsondata = json.toString();
					
					((Cocos2dxActivity) (AppActivity.context)).runOnGLThread(new Runnable()
					{
						@Override
						public void run() {
							Log.e("googlePaySuccessCallback","googlePaySuccessCallback--callLuaGlobalFunctionWithString=");
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("google_play_order_request",jsondata);
							
						}
					});
				}
			}
		},true
		);
	}
	
	@Override
	public void onStart(Activity context) {
	}
	@Override
	public void onDestroy(Activity context) {
		
	}
	
	@Override
	public void onPause(Activity context) {
	}
	
	@Override
	public void onResume(Activity context) {
	}
	
	@Override
	public void onStop(Activity context) {

	}
	
	@Override
	public void onSNewIntent(Intent intent) {
		
	}
	
	@Override
	public boolean onPressBack() {
		return false;
	}
	
	/**
	 * Every result goes to Facebook first. Only ValvinorIabHelper.REQUEST_CODE with RESULT_OK or
	 * RESULT_CANCELED is also forwarded to the billing helper.
	 */
	@Override
	public void activityResultHandler(int requestCode, int resultCode, Intent data){    
	      	FacebookInterfaces.shareInterface().activityResultHandler(requestCode,resultCode,data);
	      	Log.i("Test","Call this...");
	        if (resultCode == Activity.RESULT_OK)  {
	            
	            Log.v(Const.LOGTAG,"onActivityResult");
	            switch(requestCode) {
		            case ValvinorIabHelper.REQUEST_CODE:
		            	 Log.i("IabPurchaseFlow","IabPhrchaseFlow return RESULT_OK");
			            	ValvinorIabHelper.instance().handleActivityResult(requestCode, resultCode, data);
			            	break;
			        default:
			        	break;
	            }
	      } else if (resultCode == Activity.RESULT_CANCELED) {
	           Log.i("MainActivity","Activity.RESULT_CANCELED");
	            switch(requestCode){
	            case ValvinorIabHelper.REQUEST_CODE:
	            	Log.i("IabPurchaseFlow","IabPhrchaseFlow return RESULT_CANCELED");
	            	ValvinorIabHelper.instance().handleActivityResult(requestCode, resultCode, data);
	            	break;
	            }
	      }
	}
	
	/**
	 * Stores the callback id and posts HANDLE_TEXAS_LOGIN, whose handler case returns without
	 * doing anything.
	 */
	public static void texasThirdPartyLoginHandle(int luaFunc){
		loginLuaFunc = luaFunc;
		Log.e("process", "texasThirdPartyLoginHandle");
		Message msg = new Message();
		msg.what = HANDLE_TEXAS_LOGIN;
		msg.arg1 = loginLuaFunc;
		handler.sendMessage(msg);
	}
	
	public static void submitdata(String name, int uid, int level){
		
	}
	
	/**
	 * Appends a fresh SecureRandom nonce and the app id to chipNum as query-style pairs. For
	 * example, "x" becomes "x&nonce=<n>&notificationId=<id>", and that string is the purchase's
	 * extra data. skuIndex travels as text and is decremented by the handler.
	 */
	public static void pay_google_goods(String chipNum,int skuIndex){
		Message msg=new Message();
		msg.what=HANDLER_GOOGLE_PLAY_PAY;
		String[] infos={chipNum,skuIndex+""};
		SecureRandom random = new SecureRandom();  
		long nonce=random.nextLong();
		infos[0]+="&nonce="+nonce;
		infos[0]+="&notificationId="+DeviceInfo.get_app_id();
		msg.obj=infos;
		handler.sendMessage(msg);
		m_curr_sku_index=skuIndex;
	}
	
	public static void paySuccessFullyCallBack(){
		Log.e(Const.LOGTAG, "paySuccessFullyCallBack");
		if(m_curr_sku_index>=12){
		}
	}
	
	public static void androidOrderHandler(String smsOrderUrl, String commonOrderUrl, String productId, int pric, String desc, int chipType){
		Log.e("process", "androidOrderHandler");
		handler.sendEmptyMessage(HANDLE_ALI_PAY);
	}
	
	/**
	 * Lets any thread request a toast; the handler shows it with texasActivity.
	 */
	public static void showToast(String msg,int duration){
		Message message=new Message();
		message.arg1=duration;
		message.obj=msg;
		message.what=HANDLER_SHOW_TOAST;
		handler.sendMessage(message);
	}
	
	/**
	 * Gives the same sku-to-price pairs as the skus and prices arrays, for example chip_3 to 9.99.
	 * Any other sku returns price at its initial value.
	 */
	public String get_price(String sku){
		String price="";
		if(sku.equals("chip_1")){
			price="0.99";
		}else if(sku.equals("chip_2")){
			price="2.99";
		}else if(sku.equals("chip_3")){
			price="9.99";
		}else if(sku.equals("chip_4")){
			price="19.99";
		}else if(sku.equals("chip_5")){
			price="49.99";
		}else if(sku.equals("chip_6")){
			price="99.99";
		}else if(sku.equals("coin_1")){
			price="0.99";
		}else if(sku.equals("coin_2")){
			price="2.99";
		}else if(sku.equals("coin_3")){
			price="9.99";
		}else if(sku.equals("coin_4")){
			price="19.99";
		}else if(sku.equals("coin_5")){
			price="49.99";
		}else if(sku.equals("coin_6")){
			price="99.99";
		}
		
		return  price;
	}
	
	public static void send_sucess_pay(){
		Log.e("process", "send_sucess_pay");
	}
	
	/**
	 * Records the sku and its price. If billing setup is unfinished, it shows the
	 * unsupported-payment toast; otherwise it posts the purchase with a 1000 ms delay.
	 */
	@Override
	public void callGoogleIAB(String sku, String extraData) {
		Log.e("process", "callGoogleIAP");
		Log.e("process", "sku="+sku);
		Log.e("process", "extraData="+extraData);
		pay_sku=sku;
		ap_price=get_price(pay_sku);
		Log.e("process", "ap_price="+ap_price);
		
		if(!ValvinorIabHelper.instance().isSetupDone()){
			showToast(texasActivity.getResources().getString(R.string.unsupport_google_payment), 5);
		}else{
			GooglePayInfo infos=new GooglePayInfo();
			infos.sku=sku;
			infos.extraData=extraData;
			Message msg=new Message();
			msg.obj=infos;
			msg.what=HANDLER_GOOGLE_PAY_FROM_WEB;
			handler.sendMessageDelayed(msg, 1000);
		}
	}

	@Override
	public void get_jsp_dataUrl(String url) {
		fortumo_split(url);
	}
	
	/**
	 * Decodes the URL as UTF-8, splits it on & into key=value pairs and copies values by substring
	 * match on the key. For example, "serviceid=abc&productname=p1" sets serviceid to abc and pyid
	 * to p1. Because matching uses contains, a later matching pair overwrites an earlier one.
	 */
	public void fortumo_split(String url){
		String decodedUrl=null;
		try {
			decodedUrl=URLDecoder.decode(url, "UTF-8");
			Log.e("process", "openWebCharge--url"+URLDecoder.decode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String[] urlParams=decodedUrl.split("\\&");
		int len=urlParams.length;
		for(int i=0;i<len;i++){
			Log.e("process", "vu----onResume--url="+i+"=="+urlParams[i]);
			// split("=") splits at every =, so params[1] holds only the text up to the next =
			// inside the value.
			String[] params=urlParams[i].split("=");
			if(params.length>0){
				if(params[0].contains("url")){//operator url
					String urlValue=params[1];
				}
				if(params[0].contains("serviceid")){
					serviceid=params[1];
				}
				if(params[0].contains("appsecret")){
					appsecret=params[1];
				}
				if(params[0].contains("productname")){
					pyid=params[1];
				}
			}
		}
		Log.e("process", "serviceid=" + serviceid);
		Log.e("process", "pyid=" + pyid);
		// Posted only after all pairs are parsed, so the handler's launch sees the final
		// serviceid, appsecret and pyid.
		handler.sendEmptyMessage(HANDLER_FORTUMO_PAY);
	}
	
	
}
