/*
 * Supplies the content rating list from the server's cache or from the API, and falls back to the
 * locally held default when the result is empty or any step fails.
 */
package fr.m6.m6replay.component.contentrating.data.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer
import fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider
import fr.m6.m6replay.component.contentrating.data.parser.ContentRatingsParser
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import app.rating.ContentRatingUpdater
import app.rating.RatingSorter
import repository.ContentRatingRepository
class ContentRatingRepositoryImpl @Inject constructor(
    val server: ContentRatingServer,
    val localContentRatingProvider: LocalContentRatingProvider
) : ContentRatingRepository {
    override fun getContentRatings(): Single<List<ContentRating>> {
        // Elvis binds looser than the calls chained after it, so on a cache hit the sort and
        // ContentRatingUpdater are skipped and the cached list goes straight to flatMap.
        return (server.cachedContentRatings?.let {
            Single.just(it)
        } ?: with(server) {
            api.fetchCsas(platformCode, customerParameter).convertResponse(ContentRatingsParser())
        }
            .map(RatingSorter)
            .doOnSuccess(ContentRatingUpdater(server)
            )).flatMap {
            // Fall back to the locally stored ratings when the list is empty
            if (it.isEmpty()) {
                // An empty list, whether cached or fetched, is replaced by the local default, read
                // on the io scheduler.
                Single.fromCallable(localContentRatingProvider::getContentRatings).subscribeOn(Schedulers.io())
            } else {
                Single.just(it)
            }
        }.onErrorResumeNext {
            // Network, parsing and updater errors all end here, so the fetch path's failures reach
            // subscribers as the local default list.
            Single.fromCallable(localContentRatingProvider::getContentRatings).subscribeOn(Schedulers.io())
        }
    }

}
