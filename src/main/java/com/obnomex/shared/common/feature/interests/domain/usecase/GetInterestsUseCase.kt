package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsMiddlewareServer
import com.obnomex.utils.platform.inject.CustomerParameter

import javax.inject.Inject

/**
 * The String is matched by the CustomerParameter qualifier. An unqualified String binding won't
 * satisfy it.
 */
class GetInterestsUseCase @Inject constructor(
    private val server: InterestsMiddlewareServer,
    @CustomerParameter
    private val rootServiceCode: String
)
