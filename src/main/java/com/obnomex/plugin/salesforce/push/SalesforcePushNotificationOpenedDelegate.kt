/*
 * Carries a Context and a PushNotificationTaggingPlan; SalesforcePushSolution hands it to
 * NotificationOpenedReceiver and uses its context for local broadcasts.
 */
package com.obnomex.plugin.salesforce.push

import android.content.Context

import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan

import javax.inject.Inject

class SalesforcePushNotificationOpenedDelegate @Inject constructor(
    val context: Context,
    val taggingPlan: PushNotificationTaggingPlan
)
