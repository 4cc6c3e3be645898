package com.obnomex.feature.pushnotification.data

import android.content.Context

import javax.inject.Inject

import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionResourcesProvider

/**
 * It has no members, so the interface can have no abstract ones. The context is held but not read.
 */
class PushNotificationPermissionResourcesProviderImpl @Inject constructor(
    private val context: Context
) : PushNotificationPermissionResourcesProvider
