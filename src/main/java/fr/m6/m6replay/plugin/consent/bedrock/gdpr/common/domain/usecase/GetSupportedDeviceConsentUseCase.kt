/*
 * Reads the device_consent string array resource and maps each entry to a consent type.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import android.content.Context

import fr.m6.m6replay.common.usecase.UseCase

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

import hu.welnovik.android.rtlmost.R

class GetSupportedDeviceConsentUseCase(private val context: Context) : UseCase<List<ConsentDetails>> {
  override fun execute(): List<ConsentDetails> {
    // The result keeps the array's order, with one element per resource entry.
    return context.resources.getStringArray(R.array.device_consent)
      .map { ConsentDetails.Type.fromValue(it) }
  }
}
