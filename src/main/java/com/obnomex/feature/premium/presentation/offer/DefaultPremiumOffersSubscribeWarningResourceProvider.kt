package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import au.PremiumOffersSubscribeWarningResourceProvider

import javax.inject.Inject

import st.StringResources

class DefaultPremiumOffersSubscribeWarningResourceProvider @Inject constructor(
    private val context: Context
) : PremiumOffersSubscribeWarningResourceProvider {
    /**
     * Declared here rather than overriding the interface, so callers need this concrete type.
     */
    fun getOkMessage(): String = context.resources.getString(StringResources.all_ok)
}
