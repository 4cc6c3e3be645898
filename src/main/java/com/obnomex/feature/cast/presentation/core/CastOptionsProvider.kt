/*
 * Builds the Cast framework's options: the receiver application id comes from a string resource,
 * the reconnection service is on, and the receiver application keeps running when a session ends.
 * The expanded controller and the media notification both open CustomExpandedControllerActivity,
 * and images are chosen by CastImagePicker.
 */
package com.obnomex.feature.cast.presentation.core

import android.content.Context
import app.resources4.StringResources as PlayerStringResources
import com.obnomex.feature.cast.presentation.activity.CustomExpandedControllerActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import app.cast.CastImagePicker

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // A new CastOptions is built on each call, and every setting is fixed except the receiver
        // id, which depends on the context's resources.
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(PlayerStringResources.cast_app_id))
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(false)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setExpandedControllerActivityClassName(CustomExpandedControllerActivity::class.java.name)
                    .setNotificationOptions(
                        NotificationOptions.Builder()
                            .setTargetActivityClassName(CustomExpandedControllerActivity::class.java.name)
                            .build()
                    )
                    .setImagePicker(CastImagePicker())
                    .build()
            )
            .build()
    }

    /**
     * No session providers are added beside the Cast framework's own.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
