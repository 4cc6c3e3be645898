/*
 * Gives the notification centre two texts, a title and a body.
 */
package com.obnomex.feature.notificationcenter.presentation

/**
 * Implemented by AndroidNotificationCenterResourceProvider.
 */
interface NotificationCenterResourceProvider {
    val title: String
    val body: String
}
