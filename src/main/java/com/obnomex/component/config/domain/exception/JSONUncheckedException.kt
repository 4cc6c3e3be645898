package com.obnomex.component.config.domain.exception

/**
 * A JSON parse failure rethrown unchecked, so that the OrNull readers can turn it into null.
 */
class JSONUncheckedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
