/*
 * Turns a SingleUseCase call into a recommended-videos request on UserRecommendationsServer,
 * sending the stored authenticated user info, the current content rating and the caller's integer
 * unchanged.
 */
package fr.m6.m6replay.feature.search.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.search.api.UserRecommendationsServer
import fr.m6.m6replay.manager.ContentRatingManager
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.rating.ContentRating

import io.reactivex.Single

class SearchRecommendationsUseCase(
    private val server: UserRecommendationsServer,
    private val authenticationInfo: AuthenticatedUserInfo,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) : SingleUseCase<Int, List<Media>> {

    override fun execute(data: Int): Single<List<Media>> {
        // The rating is looked up on each call rather than fixed when the use case is built, so
        // the request always follows the manager's present value.
        return server.getRecommendedVideos(authenticationInfo, contentRatingManager.rating, data)
    }
}
