/*
 * Answers both availability flags from boolean resources on every read: isLoaded comes from
 * has_incremental_offers and isCustomized from can_subscribe.
 */
package fr.m6.m6replay.component.config

import android.content.Context

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

import app.config.sources.ConfigAvailability

class OnBoardingConfigImpl @Inject constructor(
    private val context: Context
) : ConfigAvailability {
    override val isLoaded: Boolean
        get() = this.context.resources.getBoolean(R.bool.has_incremental_offers)

    override val isCustomized: Boolean
        get() = this.context.resources.getBoolean(R.bool.can_subscribe)
}
