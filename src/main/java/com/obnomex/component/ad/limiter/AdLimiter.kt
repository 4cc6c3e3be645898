package com.obnomex.component.ad.limiter

/**
 * Limits how often an ad type is shown; the splash hands it the value that the central config
 * gives for it.
 */
interface AdLimiter {
    fun updateValue(value: Int)
}
