/*
 * Implements ConsentUrlProvider, keeping the injected Config in a private field.
 */
package com.obnomex.shared.common.feature.consent.inject

import config.Config
import consenturl.ConsentUrlProvider
import javax.inject.Inject

class ConsentUrlProviderImpl @Inject constructor(
    private val config: Config,
) : ConsentUrlProvider
