/*
 * Singleton that holds an injected FlashMessageConsumer, and its factory places the single
 * instance in the root scope.
 */
package com.obnomex.component.layout.domain.usecase

import com.obnomex.component.flashmessage.FlashMessageConsumer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressWarnings("UnusedPrivateMember")
class HandleLayoutFlashMessagesUseCase @Inject constructor(
    private val flashMessageConsumer: FlashMessageConsumer,
)
