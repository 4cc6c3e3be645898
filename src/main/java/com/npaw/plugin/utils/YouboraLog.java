package com.npaw.plugin.utils;

import android.util.Log;

public class YouboraLog {

	private static final String TAG = "NICE_PEOPLE_BASE";

	public enum YouboraLogLevel {
		/**
		 * Shows debug, info and error messages
		 */
		DEBUG,
		
		/**
		 * Shows info and error messages
		 */
		INFO,
		
		/**
		 * Shows just the error messages
		 */
		ERROR,
		
		/**
		 * No messages will be shown
		 */
		NONE
	}

	/**
	 * Nothing is logged until setLogLevel picks a level other than NONE.
	 */
	private static YouboraLogLevel LOG_LEVEL = YouboraLogLevel.NONE;

	public static void setLogLevel(YouboraLogLevel logLevel) {
		LOG_LEVEL = logLevel;
	}

	public static void e(String msg) {
		log(msg, 0);
	}

	public static void e(Exception e) {
		log(Log.getStackTraceString(e), 0);
	}

	public static void i(String msg) {
		log(msg, 1);
	}

	public static void d(String msg) {
		log(msg, 2);
	}

	/**
	 * Logs the message if the current log level allows it
	 * @param msg the message to display
	 * @param type 0 for error, 1 for info, 2 for debug
	 */
	private static void log(String msg, int type) {

		// Type 0 (error) prints at every level except NONE. Type 1 (info) prints at INFO or DEBUG,
		// and type 2 (debug) prints only at DEBUG.
		if (msg!="" && LOG_LEVEL!=YouboraLogLevel.NONE){
			switch (type) {
			case 0:
				Log.e(YouboraLog.TAG, msg);
				break;
			case 1:
				if (LOG_LEVEL == YouboraLogLevel.INFO || LOG_LEVEL == YouboraLogLevel.DEBUG) {
					Log.i(YouboraLog.TAG, msg);
				}
				break;
			case 2:
				if (LOG_LEVEL == YouboraLogLevel.DEBUG) {
					Log.d(YouboraLog.TAG, msg);
				}
				break;
			}
		}

	}

}
