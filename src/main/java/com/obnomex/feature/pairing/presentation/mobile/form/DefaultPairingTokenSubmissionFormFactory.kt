/*
 * Declares a form factory implementing PairingTokenSubmissionFormFactory, built by injection with
 * a PairingTokenSubmissionResourceProvider it keeps privately.
 */
package com.obnomex.feature.pairing.presentation.mobile.form

import pairingform.PairingTokenSubmissionFormFactory
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider

import javax.inject.Inject

class DefaultPairingTokenSubmissionFormFactory @Inject constructor(
    private val resourceProvider: PairingTokenSubmissionResourceProvider
) : PairingTokenSubmissionFormFactory
