package com.obnomex.feature.pushnotification.domain

/**
 * SYSTEM tags the OS prompt; the CUSTOM values tag this app's own dialog.
 */
enum class PushPermissionDialogType {
    SYSTEM,
    CUSTOM_WITH_INCITEMENT,
    CUSTOM_WITH_SETTINGS_REDIRECTION
}
