package com.obnomex.feature.premium.data.partner

import config.Config
import javax.inject.Inject
import partner.PartnerStoreDeeplinkProvider

/**
 * Default implementation of PartnerStoreDeeplinkProvider
 */
class DefaultPartnerStoreDeeplinkProvider @Inject constructor(
    val config: Config,
) : PartnerStoreDeeplinkProvider
