/*
 * Lists the device consent types the app supports, in the order declared in the device_consent
 * string array resource, by mapping each entry to a ConsentDetails.Type.
 */
package fr.m6.m6replay.feature.consent.common.usecase

import android.content.Context
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.common.usecase.NoParamUseCase

class GetSupportedDeviceConsentUseCase(
private val context: Context,
) : NoParamUseCase<List<ConsentDetails.Type>> {

// liste ordonnée des types de consentement déclarés dans les ressources
override fun execute(): List<ConsentDetails.Type> {

    val string: Array<String> = context.resources.getStringArray(R.array.device_consent)

    // Nothing here catches a failure from fromValue, so an entry it rejects reaches the caller as
    // an exception.
    return string.map { ConsentDetails.Type.fromValue(it) }
}
}
