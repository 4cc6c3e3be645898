/*
 * Holds an injected Context behind PremiumConfirmationResourceManager; the confirmation view model
 * casts to this class to read its strings.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import android.content.Context

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationResourceManager

import javax.inject.Inject

class AndroidPremiumConfirmationResourceManager @Inject constructor(
    val context: Context
) : PremiumConfirmationResourceManager
