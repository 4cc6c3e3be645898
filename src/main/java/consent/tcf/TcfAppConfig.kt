/*
 * Pairs a TCF configuration with how long recorded consent stays valid.
 */
package consent.tcf

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.TcfConfig
import java.time.Period

data class TcfAppConfig(
    val tcfConfig: TcfConfig,
    val tcfConsentValidityPeriod: Period
)
