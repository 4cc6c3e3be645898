package com.obnomex.component.flashmessage

import com.obnomex.component.layout.domain.core.model.FlashMessage
import kotlinx.coroutines.flow.Flow

/**
 * The flash messages posted to the store, for the screen that shows them.
 */
interface FlashMessageProducer {
    val flashMessages: Flow<FlashMessage>
}
