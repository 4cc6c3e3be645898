package com.obnomex.component.flashmessage

import com.obnomex.component.layout.domain.core.model.FlashMessage

/**
 * Takes flash messages to show to the user (FlashMessageStore hands them on to its collectors).
 */
interface FlashMessageConsumer {
    fun post(flashMessage: FlashMessage)
}
