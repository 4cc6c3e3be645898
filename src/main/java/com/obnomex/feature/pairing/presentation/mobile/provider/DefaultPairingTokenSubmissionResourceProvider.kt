/*
 * Implements PairingTokenSubmissionResourceProvider around an injected Context kept private,
 * unlike the automatic pairing provider, whose Context is public.
 */
package com.obnomex.feature.pairing.presentation.mobile.provider

import android.content.Context

import javax.inject.Inject

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider

class DefaultPairingTokenSubmissionResourceProvider @Inject constructor(private val context: Context) :
    PairingTokenSubmissionResourceProvider
