/*
 * Turns a SingleUseCase call into a most-viewed-programs request on UserRecommendationsServer,
 * sending the stored authenticated user info, the current content rating and the caller's integer
 * unchanged.
 */
package fr.m6.m6replay.feature.search.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.search.api.UserRecommendationsServer
import fr.m6.m6replay.manager.ContentRatingManager
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.model.replay.rating.ContentRating

import io.reactivex.Single

class SearchMostViewedProgramsUseCase(
    private val server: UserRecommendationsServer,
    private val authenticationInfo: AuthenticatedUserInfo,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) : SingleUseCase<Int, List<Program>> {

    override fun execute(data: Int): Single<List<Program>> {
        // The rating is read from the manager on every execute call, not captured at construction,
        // so a rating change reaches the next request.
        return server.getMostViewedPrograms(authenticationInfo, contentRatingManager.rating, data)
    }
}
