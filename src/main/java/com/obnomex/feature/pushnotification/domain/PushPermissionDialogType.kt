package com.obnomex.feature.pushnotification.domain

/**
 * Which permission dialog was shown: the system's, or the app's own, inviting the user or leading
 * to the system settings.
 */
enum class PushPermissionDialogType {
    SYSTEM, CUSTOM_WITH_INCITEMENT, CUSTOM_WITH_SETTINGS_REDIRECTION
}
