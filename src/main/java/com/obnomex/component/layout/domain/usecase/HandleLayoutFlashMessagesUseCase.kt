package com.obnomex.component.layout.domain.usecase

import zb.FlashMessageConsumer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressWarnings("UnusedPrivateMember")
class HandleLayoutFlashMessagesUseCase @Inject constructor(
    private val flashMessageConsumer: FlashMessageConsumer,
)
