/*
 * Supplies dialog texts from Android string resources through the injected Context. Each getter
 * looks its string up again on every read, so nothing is cached. The title reads through
 * Context.getString, while the other texts read through context.resources.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import android.content.Context

import javax.inject.Inject

import errors.RatingTexts

import app.res3.StringResources

class AndroidPayWallResourceProvider @Inject constructor(private val context: Context) :
        RatingTexts {

    override val title: String
        get() = context.getString(StringResources.inAppBilling_responseGeneric_error_android)

    override val positiveText: String
        get() = context.resources.getString(StringResources.paywall_login_action)

    override val negativeText: String
        get() = context.resources.getString(StringResources.all_logout_action)

    override val laterText: String
        get() = context.resources.getString(StringResources.paywall_subscribe_action)

    override val formTitle: String
        get() = context.resources.getString(StringResources.paywall_ixvirix_text)

    /**
     * Left empty, since this provider holds no state to clear or release.
     */
    override fun dismiss() {}
}
