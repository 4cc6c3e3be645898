/*
 * PushSolution whose four methods all do nothing, so any tokens, intents, enable changes and
 * received pushes passed to it are dropped.
 */
package com.obnomex.feature.pushnotification.data

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import javax.inject.Inject

import push.PushSolution

class NoOpPushSolution @Inject constructor() : PushSolution {
    override fun setEnabled(enabled: Boolean) {}

    override fun setPushToken(token: String) {}

    override fun handleIntent(activity: Activity, intent: Intent) {}

    override fun onPushReceived(from: String, pushContent: Bundle?) {}
}
