/*
 * Fetches one media item by id from the replay server as a Single<Media>. execute gathers the
 * premium authentication state and the maximum content rating. It sends them with the platform
 * code, the service code and the media id in one getVideo call, then parses the response with
 * MediaParser.
 */
package fr.m6.m6replay.feature.replay.usecase

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import app.auth3.AuthenticationRequest
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.provider.replay.api.ReplayServer
import io.reactivex.Single
import app.policy.ContentRatingManager
import app.replay.json.MediaParser
import app.parser.ResponseParser
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import javax.inject.Inject

class GetMediaFromIdUseCase @Inject constructor(
    private val server: ReplayServer,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) {

    /**
     * The auth state and max rating are read when execute is called, not when the returned Single
     * is subscribed.
     */
    fun execute(params: Params): Single<Media> {
        val mediaId = params.mediaId
        val service = params.service
        val authState = premiumAuthenticationStrategy.getAuthenticationInfo()
        val maxRating = contentRatingManager.maxRating
        // Only an AuthenticatedUserInfo yields a type; any other state gives null, so no
        // AuthenticationRequest is sent.
        val authenticationType = (authState as? AuthenticatedUserInfo)?.type
        // Inside with(server), api, appManager and config resolve to the server's own members.
        return with(server) {
            api.getVideo(
                    authenticationType?.let { AuthenticationRequest(it) },
                    appManager.ratingInfo.platformCode,
                    Service.getCode(service),
                    mediaId,
                    maxRating.code,
                    "clips,tags,freemiumpacks,extra_data,related_content"
                ).convertResponse(MediaParser(config) as ResponseParser<Media>)
        }
    }

    /**
     * Holds the media id and the service whose code goes into the request.
     */
    data class Params(val mediaId: String, val service: Service)
}
