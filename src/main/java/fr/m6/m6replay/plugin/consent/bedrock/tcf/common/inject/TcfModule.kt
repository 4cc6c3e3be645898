/*
 * Supplies TcfAppConfig through Provider.get(), combining the TCF config from the use case with a
 * consent validity period read from Config; each call computes both again.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.inject

import config.Config
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase
import java.time.Period
import javax.inject.Inject
import javax.inject.Provider
import consent.tcf.TcfAppConfig

object TcfModule {

    class TcfAppConfigProvider @Inject constructor(
        private val config: Config,
        private val getTcfConfigUseCase: GetTcfConfigUseCase
    ) : Provider<TcfAppConfig> {

        override fun get(): TcfAppConfig {
            val tcfConfig = getTcfConfigUseCase.execute()
            // Period.parse takes ISO-8601 text such as P6M (six months) and throws
            // DateTimeParseException on anything else.
            val consentValidityPeriod = Period.parse(config["tcfConsentValidityPeriod"])

            return TcfAppConfig(tcfConfig, consentValidityPeriod)
        }
    }
}
