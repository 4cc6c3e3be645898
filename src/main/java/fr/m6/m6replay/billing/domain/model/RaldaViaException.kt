package fr.m6.m6replay.billing.domain.model

import billing.RaldaViaResult

/**
 * @param platform The platform that threw the exception.
 */
class RaldaViaException(
    val result: RaldaViaResult,
    cause: Exception? = null,
    val platform: String
) : Throwable(result.message, cause)
