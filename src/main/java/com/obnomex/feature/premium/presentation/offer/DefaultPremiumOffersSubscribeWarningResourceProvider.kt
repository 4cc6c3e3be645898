package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import offer.PremiumOffersSubscribeWarningResourceProvider

import javax.inject.Inject

import app.resources4.StringResources

class DefaultPremiumOffersSubscribeWarningResourceProvider @Inject constructor(
    private val context: Context
) : PremiumOffersSubscribeWarningResourceProvider {
    /**
     * Declared here rather than overriding the interface, so callers need this concrete type.
     */
    fun getOkMessage(): String = context.resources.getString(StringResources.all_ok)
}
