/*
 * Lazily loads and caches the TCF config and the consentable SDK config, each fetched through its
 * use case once, on first read.
 */
package fr.m6.m6replay.feature.tcf.domain.usecase

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.TcfConfig

class InitialTcfStateFactory(
    private val getTcfConfigUseCase: GetTcfConfigUseCase,
    private val getConsentableSdksConfigUseCase: GetConsentableSdksConfigUseCase
) {

    internal val tcfConfig: TcfConfig by lazy {
        getTcfConfigUseCase.execute()
    }

    internal val consentableSdksConfig by lazy {
        getConsentableSdksConfigUseCase.execute()
    }
}
