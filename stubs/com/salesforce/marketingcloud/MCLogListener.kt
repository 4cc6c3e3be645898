// Stand-in for MCLogListener of the Salesforce Marketing Cloud SDK, which no registry here serves.
package com.salesforce.marketingcloud

import android.util.Log

interface MCLogListener {
    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    /** Writes the SDK's messages to the Android log. */
    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(level, tag, if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message)
        }
    }
}
