package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsMiddlewareServer
import fr.m6.m6replay.common.inject.annotation.CustomerParameter

import javax.inject.Inject

/**
 * Takes an InterestsMiddlewareServer and a String qualified with CustomerParameter through
 * injection and defines no methods.
 */
class GetInterestsUseCase @Inject constructor(
    private val server: InterestsMiddlewareServer,
    @CustomerParameter
    private val rootServiceCode: String
)
