/*
 * Implements PartnersConsentConfig, storing the injected Config as a private field.
 */
package com.obnomex.shared.common.feature.consent.inject

import config.Config
import javax.inject.Inject
import partnersconsent.PartnersConsentConfig

class PartnersConsentConfigImpl @Inject constructor(
    private val config: Config,
) : PartnersConsentConfig
