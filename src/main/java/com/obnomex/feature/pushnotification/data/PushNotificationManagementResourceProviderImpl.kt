package com.obnomex.feature.pushnotification.data

import android.content.Context
import resource.PushNotificationManagementResourceProvider
import javax.inject.Inject

/**
 * Context arrives through constructor injection; the generated factory below resolves it from the
 * scope.
 */
class PushNotificationManagementResourceProviderImpl @Inject constructor(private val context: Context) : PushNotificationManagementResourceProvider
