/*
 * Adds the given credits to a total kept under "credits" in the private "wallet" preferences,
 * which starts at 0.
 */
package com.raldelio.fortumo.pay;

import android.content.Context;
import android.content.SharedPreferences;

public class Wallet {
	public static void addCredits(Context context, int credits) {
		SharedPreferences prefs = context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
		prefs.edit().putInt("credits", prefs.getInt("credits", 0) + credits).commit();
	}
}
