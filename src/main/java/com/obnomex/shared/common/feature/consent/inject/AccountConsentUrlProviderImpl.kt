/*
 * Implements AccountConsentUrlProvider, keeping the injected Config and DeepLinkCreator as private
 * fields; the class body adds no members.
 */
package com.obnomex.shared.common.feature.consent.inject

import accountconsent.AccountConsentUrlProvider
import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator
import javax.inject.Inject

class AccountConsentUrlProviderImpl @Inject constructor(
    private val config: Config,
    private val deepLinkCreator: DeepLinkCreator,
) : AccountConsentUrlProvider
