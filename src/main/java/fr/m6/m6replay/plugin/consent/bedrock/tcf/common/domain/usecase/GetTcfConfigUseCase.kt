/*
 * Reads the TCF configuration as JSON text from Config under the key tcfConfig and parses it into
 * a TcfConfig with Moshi, using InstantJsonAdapter for Instant values.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import config.Config
import com.obnomex.utils.json.adapters.InstantJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.TcfConfig
import javax.inject.Inject
import fr.m6.m6replay.common.usecase.NoParamUseCase

class GetTcfConfigUseCase @Inject constructor(
    private val config: Config
) : NoParamUseCase<TcfConfig> {

    /**
     * Built once per instance and reused by every execute call.
     */
    private val configAdapter: JsonAdapter<TcfConfig> = Moshi.Builder()
        .add(InstantJsonAdapter())
        .build()
        .adapter(TcfConfig::class.java)

    /**
     * checkNotNull throws IllegalStateException with this message when fromJson returns null, for
     * example when the stored JSON is the literal null.
     */
    override fun execute(): TcfConfig {
        return checkNotNull(configAdapter.fromJson(config.getString("tcfConfig"))) {
            "TCF config must be present"
        }
    }
}
