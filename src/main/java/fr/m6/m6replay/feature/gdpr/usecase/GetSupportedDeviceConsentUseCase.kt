/*
 * Reads the device_consent string array resource and maps each entry to the ConsentDetails.Type
 * with an exactly equal value, keeping resource order and duplicates.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import android.content.Context

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails

import hu.welnovik.android.rtlmost.R

class GetSupportedDeviceConsentUseCase(
    val context: Context
) : NoParamUseCase<List<ConsentDetails.Type>> {

    /**
     * An entry matching no type throws IllegalArgumentException on every call.
     */
    override fun execute() =
        context.resources.getStringArray(R.array.device_consent).map { consentTypeString ->
            ConsentDetails.Type.values().find { it.value == consentTypeString }
                ?: throw IllegalArgumentException("unknown consent type: $consentTypeString")
        }

}
