/*
 * When constructed, builds a Moshi JSON adapter for the purpose-id details model from a default
 * Moshi instance.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.usecase

import com.obnomex.plugin.consent.tcf.utils.model.TcfConsentDetailsFromPurposeIds
import com.squareup.moshi.Moshi
import config.Config
import javax.inject.Inject

/**
 * config is a plain constructor parameter, not a property.
 */
class GetConsentDetailsFromPurposeIdsUseCase @Inject constructor(config: Config) {

    init {
        val jsonAdapter = Moshi.Builder().build().adapter(TcfConsentDetailsFromPurposeIds::class.java)
    }
}
