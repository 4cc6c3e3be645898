/*
 * Supplies the push notification management screen's not-authenticated error message, read from
 * the Android string resources through the injected Context.
 */
package com.obnomex.feature.pushnotification.data

import android.content.Context
import hu.welnovik.android.rtlmost.R
import resource.PushNotificationManagementResourceProvider
import javax.inject.Inject

class PushNotificationManagementResourceProviderImpl @Inject constructor(private val context: Context) : PushNotificationManagementResourceProvider {
    override fun getInfoNotAuthenticatedErrorMessage(): String =
        context.getString(R.string.pushNotificationManagement_infoNotAuthenticatedError_message)
}
