/*
 * Stand-in for the Fortumo billing SDK's utilities, which no registry here serves; billing is not
 * rebuilt. The stand-in PaymentActivity reports on a local broadcast, so nothing is enabled here.
 */
package mp;

import android.content.Context;
import android.util.Log;

public class MpUtils {
	public static void enablePaymentBroadcast(Context context, String permission) {
		Log.i("MpUtils", "payment broadcast for " + permission);
	}
}
