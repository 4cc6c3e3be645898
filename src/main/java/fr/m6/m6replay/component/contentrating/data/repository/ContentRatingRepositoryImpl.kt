package fr.m6.m6replay.component.contentrating.data.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.google.firebase.heartbeatinfo.b_2
import fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer
import fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import mapper.ContentRatingMapper
import n60.q_2
import app.rating.ContentRatingUpdater
import app.rating.RatingSorter
import repository.ContentRatingRepository
class ContentRatingRepositoryImpl @Inject constructor(
    val server: ContentRatingServer,
    val localContentRatingProvider: LocalContentRatingProvider
) : ContentRatingRepository {
    /**
     * Uses the server's cached list if there is one. Otherwise it calls the API with the platform
     * code and customer parameter, and only that fetched list goes through RatingSorter and
     * ContentRatingUpdater.
     */
    override fun getContentRatings(): Single<List<ContentRating>> {
        return (server.cachedContentRatings?.let {
            Single.t(it)
        } ?: server.parse(
            server.api().getContentRatings(server.appManager.platform.code, server.customerParameter),
            ContentRatingMapper()
        )
            .u(RatingSorter.instance)
            .l(ContentRatingUpdater(server)
            )).n {
            // Fall back to the locally stored ratings when the list is empty
            if (it.isEmpty()) {
                q_2(b_2(localContentRatingProvider, 2)).subscribeOn(Schedulers.io())
            } else {
                Single.t(it)
            }
        }.w {
            // The same local fallback as the empty-list branch, on the chain's other path.
            q_2(b_2(localContentRatingProvider, 2)).subscribeOn(Schedulers.io())
        }
    }

}
