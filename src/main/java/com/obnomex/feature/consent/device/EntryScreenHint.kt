package com.obnomex.feature.consent.device

/**
 * A when over these two values must be updated if one is added.
 */
enum class EntryScreenHint {
    MUST_SHOW_MAIN,
    CAN_SKIP_MAIN
}
