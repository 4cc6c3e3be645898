/*
 * Names the screens from which the permission dialog can be opened.
 */
package com.obnomex.feature.pushnotification.domain

enum class PushPermissionDialogOriginScreen {
    SPLASH, SETTINGS
}
