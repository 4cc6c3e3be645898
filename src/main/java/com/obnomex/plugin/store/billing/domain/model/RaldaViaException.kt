/*
 * Throwable for billing failures that keeps the result and a platform string and takes its message
 * from the result.
 */
package com.obnomex.plugin.store.billing.domain.model

import billing.RaldaViaResult

class RaldaViaException(
    val result: RaldaViaResult,
    cause: Exception? = null,
    val platform: String
) : Throwable(result.message, cause)
