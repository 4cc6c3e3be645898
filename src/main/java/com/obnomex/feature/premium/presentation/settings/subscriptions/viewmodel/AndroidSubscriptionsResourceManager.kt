/*
 * Android implementation of SubscriptionsResourceManager that only holds an injected Context for
 * resource lookups.
 */
package com.obnomex.feature.premium.presentation.settings.subscriptions.viewmodel

import android.content.Context
import subscriptionsmodel.SubscriptionsResourceManager
import javax.inject.Inject

class AndroidSubscriptionsResourceManager @Inject constructor(val context: Context) : SubscriptionsResourceManager
