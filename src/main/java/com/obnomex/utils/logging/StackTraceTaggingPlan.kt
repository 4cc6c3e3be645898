package com.obnomex.utils.logging

/**
 * Sends a caught, non-fatal throwable to the crash reporter, with extra key-value data attached to
 * the report.
 */
interface StackTraceTaggingPlan {
    fun report(throwable: Throwable, extraData: Map<String, Any> = emptyMap())
}
