package app.intent

import android.app.Activity
import android.content.Intent

/**
 * Receives the push settings and the intents that reach the app's activities, through
 * [NewIntentDispatcher].
 */
interface NewIntentListener {
    fun setEnabled(enabled: Boolean)

    fun setPushToken(token: String)

    fun handleIntent(activity: Activity, intent: Intent)
}
