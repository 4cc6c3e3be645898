/*
 * Keeps an injected form state sink as its only dependency and declares no body.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import form.navigation.FormStateSink
import javax.inject.Inject

class UnsetConsentStringForInvalidDeviceConsentUseCase @Inject constructor(
    private val tcStringConsumer: FormStateSink
)
