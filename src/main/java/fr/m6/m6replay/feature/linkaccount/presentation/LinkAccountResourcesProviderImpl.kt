/*
 * Supplies the link-account screen's texts from Android string resources through the injected
 * Context. It implements LinkAccountTextProvider, so callers get ready strings without touching
 * resources themselves.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import android.content.Context
import javax.inject.Inject
import feature.linkaccount.navigation.LinkAccountTextProvider
import hu.welnovik.android.rtlmost.R

class LinkAccountResourcesProviderImpl @Inject constructor(
    private val context: Context,
) : LinkAccountTextProvider {
    override fun getTitle(): String =
        context.getString(R.string.account_socialBind_action)

    override fun getSubtitle(): String =
        context.getString(R.string.account_emailLogin_title)

    override fun formatMessage(
        providerName: String,
    ): String {
        // The template receives two arguments in order: first the app's display name, then the
        // given provider name.
        return context.getString(R.string.account_socialBind_message, context.getString(R.string.all_appDisplayName), providerName)
    }

    override fun getActionText(): String =
        context.getString(R.string.login_passwordForgotten_action)
}
