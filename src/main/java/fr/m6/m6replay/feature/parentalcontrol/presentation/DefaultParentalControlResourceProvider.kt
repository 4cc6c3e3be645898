/*
 * Supplies the user-facing texts for the parental control screens from Android string resources,
 * filling format placeholders either from the config or from the caller's argument.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import android.content.Context
import config.Config
import parentalcontrol.ParentalControlResourceProvider
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultParentalControlResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config
) : ParentalControlResourceProvider {

    override fun getActiveTitle(): String {
        return context.getString(R.string.parentalControlInfo_active_title)
    }

    override fun getInactiveTitle(): String {
        return context.getString(R.string.parentalControlInfo_inactive_title)
    }

    override fun getConfigurationInfoMessage(): String {
        // The resource string is used as a format pattern, and its placeholder receives the config
        // value stored under "domainNameWebSite".
        return context.getString(R.string.parentalControlInfo_configurationInfo_message).format(config["domainNameWebSite"])
    }

    override fun getProtectedContentMessage(maxAutoritizedCsa: Int): String {
        // The integer fills the pattern's placeholder, so for example a value of 12 appears in the
        // message where the format specifier stands.
        return context.getString(R.string.parentalControlInfo_protectedContent_message).format(maxAutoritizedCsa)
    }

    override fun getRestrictionLoadingError(): String {
        return context.getString(R.string.parentalControlInfo_restrictionLoading_error)
    }

    override fun getProtectedContentAuthorizedMessage(): String {
        return context.getString(R.string.parentalControlInfo_protectedContentAuthorized_message)
    }
}
