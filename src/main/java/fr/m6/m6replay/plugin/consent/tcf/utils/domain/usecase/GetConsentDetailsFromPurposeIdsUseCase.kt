/*
 * Holds the injected Config and a Moshi adapter for TcfConsentDetailsFromPurposeIds, built once
 * per instance.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase

import fr.m6.m6replay.plugin.consent.tcf.utils.model.TcfConsentDetailsFromPurposeIds
import config.Config
import javax.inject.Inject
import usecase.Task
import com.squareup.moshi.Moshi

class GetConsentDetailsFromPurposeIdsUseCase @Inject constructor(private val config: Config)
    : Task<TcfConsentDetailsFromPurposeIds> {

    /**
     * No custom adapters are registered on this Moshi, so it relies on the model's own JSON
     * adapter.
     */
    private val tcfConsentDetailsAdapter =
            Moshi
                .Builder()
                .build()
                .adapter(TcfConsentDetailsFromPurposeIds::class.java)

}
