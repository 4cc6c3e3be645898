/*
 * Writes messages to the Android log under one fixed tag, with a static level deciding which calls
 * print. Errors always print; info prints when the level is INFO or DEBUG; debug prints only at
 * DEBUG. The level is private and set to INFO with nothing here changing it, so debug messages are
 * dropped.
 */
package com.npaw.plugin;

import android.util.Log;

import com.npaw.plugin.utils.YouboraLog;

public class YouboraPSDKLog {
    private static YouboraLog.YouboraLogLevel LOG_LEVEL_INFO = YouboraLog.YouboraLogLevel.INFO;
    public static void e(String msg) {
        log(msg, 0);
    }

    public static void e(Exception ex) {
        log(Log.getStackTraceString(ex), 0);
    }

    public static void i(String msg) {
        log(msg, 1);
    }

    public static void d(String msg) {
        log(msg, 2);
    }


    private static void log(String msg, int type) {
        switch (type){
            case 0:
                Log.e("NICE_PEOPLE_PSDK", msg);
                break;
            case 1:
                if (LOG_LEVEL_INFO == YouboraLog.YouboraLogLevel.INFO || LOG_LEVEL_INFO == YouboraLog.YouboraLogLevel.DEBUG) {
                    Log.i("NICE_PEOPLE_PSDK", msg);
                }
                break;
            case 2:
                if (LOG_LEVEL_INFO == YouboraLog.YouboraLogLevel.DEBUG) {
                    Log.d("NICE_PEOPLE_PSDK", msg);
                }
                break;
            default:
                break;
        }
    }
}
