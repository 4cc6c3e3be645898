package fr.m6.m6replay.component.monetization

import config.Config
import javax.inject.Inject
import monetization.MonetizationProvider

class ConfigMonetizationModelProvider @Inject constructor(
    private val config: Config
) : MonetizationProvider {

    /**
     * Re-read on every access; any value other than "premium" yields ADS.
     */
    override val monetizationModel: MonetizationModel
        get() = when (config.getString("monetizationModel")) {
            "premium" -> MonetizationModel.PREMIUM
            else -> MonetizationModel.ADS
        }
}
