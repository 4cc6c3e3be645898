/*
 * Turns a TCF state plus vendor list and policy versions into an encoded TC string. The work is
 * delegated to EncodeTcStringCallable, which receives this use case so it can read the app
 * language code and the lazily loaded TCF config. Construction installs the given Base64 encoder
 * in a static provider. Publisher purposes are derived from consent details through mapToPurposes.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import com.obnomex.feature.consent.common.model.ConsentDetails
import encoding.Base64Encoder
import com.iabtcf.encoder.base64.Base64EncoderProvider
import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.PublisherData
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.TcfConfig
import javax.inject.Inject
import app.consent.model.ConsentState as TcfState
import util.function.Transformer
import fr.m6.m6replay.feature.tcf.domain.usecase.EncodeTcStringCallable
import java.time.Instant

class EncodeTcStringUseCase @Inject constructor(
    @AppLanguageCode val appLanguageCode: String,
    private val getTcfConfigUseCase: GetTcfConfigUseCase,
    encoder: Base64Encoder
) : Transformer<EncodeTcStringUseCase.Param, String> {

    /**
     * Every construction replaces the static encoder, so the most recently created instance
     * decides which encoder all encoding uses.
     */
    init {
        // The encoder is shared through a static field
        Base64EncoderProvider.setEncoder(encoder)
    }

    /**
     * The config is fetched on the first read of tcfConfig and then reused for the life of this
     * instance. Kotlin's default lazy is synchronized, so concurrent first reads run execute once.
     */
    private val tcfConfigLazy = lazy { getTcfConfigUseCase.execute() }

    val tcfConfig: TcfConfig
        get() = tcfConfigLazy.value

    /**
     * Maps the consented details to the publisher purposes configured for their type.
     */
    private fun List<ConsentDetails>.mapToPurposes(publisherData: PublisherData): Set<Int> {
        // Only details with consent set contribute. Purpose lists are merged and deduplicated:
        // consented PERSONALIZATION mapped to [1, 3] and ANALYTICS mapped to [3, 7] give {1, 3,
        // 7}. A consented detail of any other type throws, while a refused one is filtered out
        // first and never reaches the when.
        return asSequence()
            .filter { it.consent }
            .mapNotNull {
                when (it.type) {
                    ConsentDetails.ConsentType.PERSONALIZATION -> publisherData.personalization
                    ConsentDetails.ConsentType.ANALYTICS -> publisherData.analytics
                    ConsentDetails.ConsentType.AD_TARGETING -> publisherData.adTargeting
                    ConsentDetails.ConsentType.MULTIDEVICE_MATCHING -> publisherData.multiDeviceMatching
                    else -> throw IllegalArgumentException("${it.type} cannot be handled as publisher purposes")
                }
            }
            .flatten()
            .toSet()
    }

    /**
     * Uses the current moment as is, unlike EncodeAndWriteConsentStringUseCase, which passes the
     * start of the UTC day.
     */
    override fun apply(input: Param): String = encodeTCString(input, Instant.now())

    /** Encodes [param]'s state with [instant] as its created and updated dates. */
    fun encodeTCString(param: Param, instant: Instant): String = EncodeTcStringCallable(this, param, instant).call()

    /**
     * Input for one encoding: the content state to encode and the vendor list and policy versions
     * to stamp into the string.
     */
    data class Param(
        val tcfState: TcfState.Content,
        val vendorListVersion: Int,
        val tcfPolicyVersion: Int
    )
}
