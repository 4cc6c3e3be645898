/*
 * Writes info-level log lines under a fixed tag, only while debug is true.
 */
package hu.welnovik.android.rtlmost.Utils;

import android.util.Log;

public class Logger {

	public static boolean debug=true;

	public static void log(String log){
		if(debug)
			Log.i("Logger ",log);	
	}

}
