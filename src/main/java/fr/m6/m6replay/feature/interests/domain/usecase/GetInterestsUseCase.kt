/*
 * Fetches one page of interests from the middleware server, filtered by the customer root service
 * code injected at construction.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.interests.data.model.Interest
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.feature.interests.data.api.InterestsMiddlewareServer
import io.reactivex.Single
import javax.inject.Inject

class GetInterestsUseCase @Inject constructor(
    private val server: InterestsMiddlewareServer,
    @CustomerParameter
    private val rootServiceCode: String
) : SingleUseCase<GetInterestsUseCase.Param, List<Interest>> {

    override fun execute(param: Param): Single<List<Interest>> =
        server.api.getInterests(server.appId, rootServiceCode, param.offset, param.limit)

    /**
     * Offset and limit go to the server unchanged. For example, offset 20 with limit 10 asks for
     * items 20 to 29, the third page of ten.
     */
    data class Param(
        val offset: Int,
        val limit: Int
    )

}
