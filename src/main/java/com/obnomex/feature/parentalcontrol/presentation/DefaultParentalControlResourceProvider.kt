/*
 * Supplies the parental control info message by filling the localized template's format
 * placeholders with the config value stored under "domainNameWebSite".
 */
package com.obnomex.feature.parentalcontrol.presentation

import parentalcontrol.ParentalControlResourceProvider
import android.content.Context
import config.Config
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class DefaultParentalControlResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config
) : ParentalControlResourceProvider {

    override fun getConfigurationInfoMessage(): String {
        return String.format(context.getString(R.string.parentalControlInfo_configurationInfo_message), config.get("domainNameWebSite"))
    }

}
