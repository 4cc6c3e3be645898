// Stand-in for PushMessageManager of the Salesforce Marketing Cloud SDK, which no registry here
// serves: keeps the device's push token, in the app's preferences. No registration reaches
// Marketing Cloud.
package com.salesforce.marketingcloud.messages.push

import android.content.Context
import android.os.Bundle

class PushMessageManager internal constructor(context: Context) {
    private val preferences = context.getSharedPreferences("mcsdk_push", Context.MODE_PRIVATE)

    val pushToken: String?
        get() = preferences.getString("push_token", null)

    fun setPushToken(token: String) {
        preferences.edit().putString("push_token", token).apply()
    }

    /** A push handed to the SDK: the stand-in, which no Marketing Cloud server sends to, takes none as its own. */
    fun handleMessage(bundle: Bundle): Boolean = false
}
