/*
 * Declares an injectable transformer from device consent data to a Boolean. It is wired with the
 * app's TCF configuration, a form state source and sink for the TC string, a clock, and a TC
 * string decoder.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import app.timing.ClockRepository
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import javax.inject.Inject
import consent.tcf.TcfAppConfig
import app.consent.decoder.DecodedTcString
import form.navigation.FormStateSink
import form.navigation.FormStateSource
import util.function.Transformer

class BedrockIsTcfConsentSetUseCase @Inject constructor(
    private val tcfAppConfig: TcfAppConfig,
    private val tcStringSupplier: FormStateSource,
    private val tcStringConsumer: FormStateSink,
    private val clockRepository: ClockRepository,
    private val decodeTcStringUseCase: DecodeTcStringUseCase
) : Transformer<ConsentData, Boolean> {

    /**
     * Holds two decoded TC strings, local and remote, so they can travel together as one value.
     */
    data class TcfConsentPair(val local: DecodedTcString, val remote: DecodedTcString)
}
