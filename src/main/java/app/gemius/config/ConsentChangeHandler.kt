/*
 * Applies a consent decision to the Gemius SDK: a refusal clears tracking cookies first, then user
 * tracking is switched to match consent.
 */
package app.gemius.config

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import com.gemius.sdk.Config
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusInitializer

class ConsentChangeHandler(
    val initializer: HuGemiusInitializer
) : (ConsentDetails) -> Unit {
    override fun invoke(details: ConsentDetails) {
        if (!details.consent) {
            Config.clearTrackingCookies(initializer.context)
        }
        Config.setUserTrackingEnabled(details.consent)
    }
}
