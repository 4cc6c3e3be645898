/*
 * Encodes a TCF state into a TC string and hands the result to a form state sink, returned as a
 * deferred Single. The creation instant is pinned to the start of the current UTC day. Encoding
 * and writing happen only when the Single is subscribed.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.tcf.model.ConsentString
import java.time.LocalDate
import java.time.ZoneOffset
import javax.inject.Inject
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import form.navigation.FormStateSink
import util.function.Transformer

class EncodeAndWriteConsentStringUseCase @Inject constructor(
    private val tcStringConsumer: FormStateSink,
    private val encodeTcStringUseCase: EncodeTcStringUseCase
) : Transformer<EncodeTcStringUseCase.Param, Single<ConsentString.ValidConsentString>> {

    /**
     * Delegates to encodeAndWriteConsentString, so both entry points behave the same.
     */
    override fun apply(input: EncodeTcStringUseCase.Param) = encodeAndWriteConsentString(input)

    fun encodeAndWriteConsentString(encodeParam: EncodeTcStringUseCase.Param): Single<ConsentString.ValidConsentString> {
        // The string is encoded with the start of the current UTC day
        val instant = LocalDate.now(ZoneOffset.UTC)
            .atStartOfDay()
            .toInstant(ZoneOffset.UTC)
        // The instant is fixed when this method runs, not at subscription. A Single built at 23:59
        // UTC and subscribed at 00:01 UTC still carries the earlier day, while calls at 09:00 and
        // 18:00 UTC on one day get the same instant.
        val encodedStringSource = SingleFromCallable { encodeTcStringUseCase.encodeTCString(encodeParam, instant) }
        // The sink is written inside the map, before the value is emitted. If encoding throws, the
        // error skips this block, so nothing is written.
        return SingleMap(encodedStringSource) { encodedString: String ->
            val consentString = ConsentString.ValidConsentString(encodedString)
            tcStringConsumer.accept(consentString)
            consentString
        }
    }
}
