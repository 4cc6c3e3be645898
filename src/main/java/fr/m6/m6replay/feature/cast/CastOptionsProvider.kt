/*
 * Supplies the Cast framework's options. The receiver app id comes from a string resource, and
 * both the media notification and the expanded controls open CustomExpandedControllerActivity.
 * CastImagePicker chooses artwork.
 */
package fr.m6.m6replay.feature.cast

import android.content.Context
import app.cast.CastImagePicker
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.obnomex.feature.cast.presentation.activity.CustomExpandedControllerActivity
import app.resources4.StringResources

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(CustomExpandedControllerActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(CustomExpandedControllerActivity::class.java.name)
            .setNotificationOptions(notificationOptions)
            .setImagePicker(CastImagePicker())
            .build()
        // Reconnection service is on, and ending a session leaves the receiver application running
        // instead of stopping it.
        val builder = CastOptions.Builder()
            .setReceiverApplicationId(context.getString(StringResources.cast_app_id))
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(false)
        return builder.setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Null means no session providers besides the framework's default cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
