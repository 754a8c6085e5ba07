/*
 * Runs one in-app payment through the mp library's PaymentActivity. onCreate reads a product id,
 * service id and app secret from the launching intent's extras, builds a PaymentRequest from them
 * and starts it with makePayment. A private receiver is registered with LocalBroadcastManager for
 * the "Fortumo-Billing-Result" action in onCreate and unregistered in onDestroy. When a result
 * arrives, it credits the Wallet on success and closes the screen for the statuses it recognises.
 */
package com.raldelio.fortumo.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valvinor.texas.hk.gp.R;

import mp.MpUtils;
import mp.PaymentActivity;
import mp.PaymentRequest;

public class ValvinorFortumoPayActivity extends PaymentActivity {
	  
	/**
	 * Points at the most recent instance created by onCreate; nothing in this class resets it.
	 */
	public static ValvinorFortumoPayActivity activity;
	
    /**
     * Kept in a field because onDestroy must unregister the same receiver instance that onCreate
     * registered.
     */
    private BroadcastReceiver billingReceiver;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.pay_back);
	        activity=this;
	        Intent intent = this.getIntent(); 	
			Bundle bundle = intent.getExtras();

			// These keys match the extras SdkInterfaceImpl puts in its HANDLER_FORTUMO_PAY case:
			// pyid becomes the product name, and serviceid and appsecret become the service
			// credentials.
			String pyid = bundle.getString("pyid");
			String serviceid = bundle.getString("serviceid");
			String appsecret = bundle.getString("appsecret");
			
			 Log.e("process", "serviceid="+serviceid);
			 Log.e("process", "pyid="+pyid);

	        // Enable payment status change messages.
	        // You need to set your package name as permission string to get the broadcast
	        // in order to protect your app from eavesdropping on PAYMENT_BROADCAST
	        MpUtils.enablePaymentBroadcast(this,"com.valvinor.texas.hk.gp.PAYMENT_BROADCAST_PERMISSION");
	        // Registered before makePayment, so the receiver is already listening when the payment
	        // flow starts.
	        billingReceiver = new MybillingReceiver(ValvinorFortumoPayActivity.this);
			LocalBroadcastManager.getInstance(ValvinorFortumoPayActivity.this).registerReceiver(billingReceiver,new IntentFilter("Fortumo-Billing-Result"));

	        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();

	        // Set the Service ID and Secret
	        builder.setService(serviceid, appsecret);
	        builder.setDisplayString("good luck ");
	        builder.setProductName(pyid);
	        builder.setType(0);
	        // Optional, displayed on the billing screen
	        builder.setIcon(org.renmeto.device.R.drawable.ic_launcher);

	        PaymentRequest pr = builder.build();

	        makePayment(pr);
	      
	    }

	    /**
	     * Unregisters the receiver from onCreate so the local broadcast manager stops holding this
	     * activity once it is destroyed.
	     */
	    @Override
	    protected void onDestroy(){
			//this is the place to clean up.
			LocalBroadcastManager.getInstance(ValvinorFortumoPayActivity.this).unregisterReceiver(billingReceiver);
			super.onDestroy();
		}
	   
	    /**
	     * Logs every field of a billing-result broadcast, then acts only on billing_status.
	     */
	    private class MybillingReceiver extends	BroadcastReceiver {
			private Activity parentActivity;

			private MybillingReceiver(Activity parentActivity) {
				this.parentActivity = parentActivity;
			}

			@Override
			public void onReceive(Context context, Intent intent) {

				String credit_amount = intent
						.getStringExtra("credit_amount");
				String credit_name = intent.getStringExtra("credit_name");
				String message_id = intent.getStringExtra("message_id");
				String payment_code = intent.getStringExtra("payment_code");
				String price_amount = intent.getStringExtra("price_amount");
				String price_currency = intent
						.getStringExtra("price_currency");
				String product_name = intent.getStringExtra("product_name");
				String service_id = intent.getStringExtra("service_id");
				String user_id = intent.getStringExtra("user_id");

				StringBuilder sb = new StringBuilder();
				sb.append(String
						.format("price_amount: %s \nservice_id: %s \n user_id: %s \nproduct_name: %s \nprice_currency: %s \nmessage_id: %s \ncredit_amount: %s \ncredit_name: %s \npayment_code: %s \n",
								price_amount, service_id,
								user_id, product_name, price_currency,
								message_id, credit_amount,
								credit_name, payment_code));
				
				 Log.e("process", "info_pay ="+sb);

				Bundle extra = intent.getExtras();
				// billing_status is read as an int while the other fields are strings.
				// Bundle.getInt returns 0 for a missing key, so a broadcast without it takes the
				// same path as status 0.
				int billingStatus = extra.getInt("billing_status");
				// Statuses 0, 2 and 3 all close the activity, but only 2 adds credits. Any other
				// value leaves the screen open for a later broadcast.
				if (billingStatus == 2) {// status=2,success to pay
					
					// credit_amount arrives as text. For example, "100" becomes 100 coins stored
					// through Wallet.addCredits before the screen closes.
					int coins = Integer.parseInt(credit_amount);
					
					//store coins
					Wallet.addCredits(context, coins);
					
					ValvinorFortumoPayActivity.this.finish();
				} else if (billingStatus == 0) {
					ValvinorFortumoPayActivity.this.finish();
				} else if (billingStatus == 3) {
					ValvinorFortumoPayActivity.this.finish();
				}
			}

		}
}
