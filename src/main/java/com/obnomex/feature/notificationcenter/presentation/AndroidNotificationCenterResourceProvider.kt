package com.obnomex.feature.notificationcenter.presentation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

data class AndroidNotificationCenterResourceProvider @Inject constructor(
    val context: Context
) : NotificationCenterResourceProvider {

    /**
     * Both getters read the string resource on each access, so they follow the context's current
     * configuration.
     */
    override val title: String get() = context.getString(R.string.notificationCenter_generic_error)
    override val body: String get() = context.getString(R.string.notificationCenter_empty_message)
}
