package com.obnomex.feature.pushnotification.domain

/**
 * Implemented by PushNotificationPermissionResourcesProviderImpl. Its callers call no member of it.
 */
interface PushNotificationPermissionResourcesProvider
