/*
 * Pairs an HTTP status code with its decoded error body.
 */
package com.obnomex.feature.premium.domain.mirotra.model

class MiroTraApiErrorException(
    val httpErrorCode: Int,
    val error: MiroTraApiError
) : Exception("mirotra api error: $httpErrorCode")
