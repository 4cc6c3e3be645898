/*
 * Configures the push SDK through its autopilot hook. It builds the config options from app
 * resources and turns down early take-off. Once the SDK reports that it is ready, it switches user
 * notifications on.
 */
package fr.m6.m6replay

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import androidx.core.content.ContextCompat
import app.resources4.ArrayResources
import app.resources4.ColorResources
import app.resources12.DrawableResources
import app.resources9.ResourceIds

class AirshipAutopilot : Autopilot() {
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder().apply {
            // Development and production read the same two resources, and because
            // setInProduction(true) is set, the production pair is the one used.
            setDevelopmentAppKey(context.getString(ResourceIds.airship_app_key))
            setDevelopmentAppSecret(context.getString(ResourceIds.airship_app_secret))
            setProductionAppKey(context.getString(ResourceIds.airship_app_key))
            setProductionAppSecret(context.getString(ResourceIds.airship_app_secret))
            setInProduction(true)
            // Selects the SDK's EU site for its backend calls.
            setSite("EU")
            setUrlAllowList(context.resources.getStringArray(ArrayResources.airship_allowed_url_list))
            setNotificationIcon(DrawableResources.airship_notification_icon)
            setNotificationAccentColor(ContextCompat.getColor(context, ColorResources.airship_notification_color))
        }.build()
    }

    override fun allowEarlyTakeOff(context: Context): Boolean {
        return false
    }

    override fun onAirshipReady(airship: UAirship) {
        // This runs on every ready callback, so notifications are switched on again each time the
        // SDK becomes ready.
        airship.pushManager.userNotificationsEnabled = true
    }
}
