/*
 * Holds the shared inputs for TC string encoding: the app language, a lazily fetched TCF config,
 * and the per-call Param.
 */
package fr.m6.m6replay.feature.tcf.domain.usecase

import encoding.Base64Encoder
import com.iabtcf.encoder.base64.Base64EncoderProvider

import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import fr.m6.m6replay.common.usecase.UseCase
import app.consent.model.ConsentState as TcfState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.TcfConfig

class EncodeTcStringUseCase(
    @AppLanguageCode val appLanguageCode: String,
    private val getTcfConfigUseCase: GetTcfConfigUseCase,
    encoder: Base64Encoder
) : UseCase {

    data class Param(
        val tcfState: TcfState.Content,
        val vendorListVersion: Int,
        val tcfPolicyVersion: Int
    )

    init {
        /**
         * Registers the injected encoder in the library's global provider at construction, before
         * any encoding done through this instance.
         */
        Base64EncoderProvider.setEncoder(encoder)
    }

    /**
     * The config is fetched on first access and reused afterwards.
     */
    val tcfConfig: TcfConfig by lazy { getTcfConfigUseCase.execute() }
}
