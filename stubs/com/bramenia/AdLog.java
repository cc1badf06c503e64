// Stand-in pour le journal du SDK de publicite (AdLog): il n'y a pas de reseau de publicite ici.
package com.bramenia;

import android.util.Log;

/**
 * Journal du SDK, vers android.util.Log.
 */
public class AdLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void printStackTrace(String tag, Exception e) {
		Log.e(tag, Log.getStackTraceString(e));
	}
}
