/*
 * Relays flash messages from post to every collector of flashMessages through one shared flow.
 */
package com.obnomex.component.flashmessage

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.obnomex.component.layout.domain.core.model.FlashMessage
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implémentation MutableSharedFlow
 *
 */
@Singleton
class FlashMessageStore @Inject constructor() : FlashMessageProducer, FlashMessageConsumer {
    /**
     * Replay is zero, so a message posted while no collector is active is lost. If more than 8
     * messages are pending for a slow collector, the oldest is dropped.
     */
    private val messageFlow = MutableSharedFlow<FlashMessage>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val sharedMessageFlow = messageFlow

    override val flashMessages: Flow<FlashMessage> get() = sharedMessageFlow

    override fun post(flashMessage: FlashMessage) {
        // tryEmit never suspends, so post can be called outside a coroutine. With DROP_OLDEST the
        // emit always succeeds.
        messageFlow.tryEmit(flashMessage)
    }
}
