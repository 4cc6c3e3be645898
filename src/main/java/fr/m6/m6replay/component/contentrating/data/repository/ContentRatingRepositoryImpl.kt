package fr.m6.m6replay.component.contentrating.data.repository

import a60.t_2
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
import w60.a_2

class ContentRatingRepositoryImpl @Inject constructor(
    val server: ContentRatingServer,
    val localContentRatingProvider: LocalContentRatingProvider
) : ContentRatingRepository {
    /**
     * Uses the server's cached list if there is one. Otherwise it calls the API with the platform
     * code and customer parameter, and only that fetched list goes through RatingSorter and
     * ContentRatingUpdater.
     */
    override fun getContentRatings(): t_2<List<ContentRating>> {
        return (server.cachedContentRatings?.let {
            t_2.t(it)
        } ?: server.parse(
            server.api().getContentRatings(server.appManager.platform.code, server.customerParameter),
            ContentRatingMapper()
        )
            .u(RatingSorter.instance)
            .l(ContentRatingUpdater(server)
            )).n {
            // Fall back to the locally stored ratings when the list is empty
            if (it.isEmpty()) {
                q_2(b_2(localContentRatingProvider, 2)).D(a_2.c)
            } else {
                t_2.t(it)
            }
        }.w {
            // The same local fallback as the empty-list branch, on the chain's other path.
            q_2(b_2(localContentRatingProvider, 2)).D(a_2.c)
        }
    }

}
