/*
 * Supplies the paywall texts from Android string resources through the given Context, reading each
 * resource again on every call.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import android.content.Context

import hu.welnovik.android.rtlmost.R

class AndroidPayWallResourceManager(
    private val context: Context
) : PayWallResourceManager {

    override fun getTitle(): String {
        return context.resources.getString(R.string.paywall_subscription_title)
    }

    override fun getLoginText(): String {
        return context.resources.getString(R.string.paywall_login_action)
    }

    override fun getLogoutText(): String {
        return context.resources.getString(R.string.paywall_logout_action)
    }

    override fun getGenericErrorMessage(): String {
        return context.getString(R.string.inAppBilling_responseGeneric_error_android)
    }

    override fun getSubscribeActionText(): String {
        return context
            .resources
            .getString(R.string.paywall_subscribe_action, context.getString(R.string.all_appDisplayName))
            .toUpperCase()
    }
}
