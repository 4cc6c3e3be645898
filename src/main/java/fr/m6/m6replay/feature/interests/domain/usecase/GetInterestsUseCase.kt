package fr.m6.m6replay.feature.interests.domain.usecase

import util.function.Transformer
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.feature.interests.data.api.InterestsMiddlewareServer
import javax.inject.Inject

/**
 * rootServiceCode is the String bound under the CustomerParameter qualifier.
 */
class GetInterestsUseCase @Inject constructor(
    private val server: InterestsMiddlewareServer,
    @CustomerParameter
    private val rootServiceCode: String
) : Transformer {

    data class Param(
        val offset: Int,
        val limit: Int
    )

}
