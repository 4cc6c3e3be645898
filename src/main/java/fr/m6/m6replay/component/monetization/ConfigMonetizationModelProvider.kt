/*
 * Turns the string config entry "monetizationModel" into a MonetizationModel for callers of
 * MonetizationProvider.
 */
package fr.m6.m6replay.component.monetization

import com.obnomex.shared.common.component.monetization.MonetizationModel
import config.Config
import javax.inject.Inject
import monetization.MonetizationProvider

class ConfigMonetizationModelProvider @Inject constructor(
    private val config: Config
) : MonetizationProvider {

    /**
     * Only the exact string "premium" gives PREMIUM. Any other result, null included, falls to
     * ADS.
     */
    override fun getMonetizationModel(): MonetizationModel =
        when (config.getString("monetizationModel")) {
            "premium" -> MonetizationModel.PREMIUM
            else -> MonetizationModel.ADS
        }
}
