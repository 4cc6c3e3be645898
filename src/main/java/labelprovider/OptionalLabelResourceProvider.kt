package labelprovider

import androidx.annotation.StringRes

/**
 * Labels for destinations that come without one of their own (the settings list, the notification
 * centre).
 */
interface OptionalLabelResourceProvider {
    fun getNotificationCenterTitle(): String

    fun getSettingsTitle(): String

    fun getAsString(@StringRes resId: Int): String
}
