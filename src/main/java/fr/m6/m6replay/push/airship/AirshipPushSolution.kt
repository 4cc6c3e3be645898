/*
 * Adapts the Airship SDK to the app's PushSolution contract. Construction starts Airship take-off.
 * setEnabled then switches the push privacy feature and user notifications together through
 * UAirship.shared(). setPushToken passes the token and the application context to AirshipStarter.
 * Received push bundles go to Airship's FCM provider bridge on the main thread.
 */
package fr.m6.m6replay.push.airship

import app.airship.AirshipStarter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import com.urbanairship.push.fcm.FcmPushProvider
import javax.inject.Inject
import push.PushSolution

class AirshipPushSolution @Inject constructor(context: Context) : PushSolution {

    /**
     * Holding the application context means the posted push work and AirshipStarter never keep a
     * shorter-lived context alive.
     */
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        Autopilot.automaticTakeOff(context)
    }

    override fun setEnabled(enabled: Boolean) {
        val pushManager = UAirship.shared().pushManager
        if (enabled) {
            UAirship.shared().privacyManager.enable(PrivacyManager.FEATURE_PUSH)
        } else {
            UAirship.shared().privacyManager.disable(PrivacyManager.FEATURE_PUSH)
        }
        // Runs for both values, so disabling clears the privacy feature and the user-notification
        // flag together.
        pushManager.userNotificationsEnabled = enabled
    }

    override fun setPushToken(token: String) {
        AirshipStarter.start(appContext, token)
    }

    override fun onPushReceived(from: String, pushContent: Bundle?) {
        // Hand the push over on the main thread
        mainHandler.post {
            // A null bundle is dropped without reaching Airship; otherwise it is wrapped as a
            // PushMessage and processed as if it came from FCM.
            if (pushContent != null) {
                PushProviderBridge.processPush(FcmPushProvider::class.java, PushMessage(pushContent))
                    .execute(appContext)
            }
        }
    }

    override fun handleIntent(activity: Activity, intent: Intent) {
    }
}
