/*
 * Asks LeaderboardsServer for the top videos of the day through a SingleUseCase, sending the
 * current content rating and the caller's integer, with no user info involved.
 */
package fr.m6.m6replay.feature.search.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.search.api.LeaderboardsServer
import fr.m6.m6replay.manager.ContentRatingManager
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.rating.ContentRating

import io.reactivex.Single

class SearchTopDayVideosUseCase(
    private val server: LeaderboardsServer,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) : SingleUseCase<Int, List<Media>> {

    override fun execute(data: Int): Single<List<Media>> {
        // The rating is read per call, so it follows the manager's current value.
        return server.getTopDayVideos(contentRatingManager.rating, data)
    }
}
