package fr.m6.m6replay.feature.replay.usecase

import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationRequest
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.provider.replay.api.ReplayServer
import io.reactivex.Single
import fr.m6.m6replay.manager.ContentRatingManager
import app.replay.json.MediaParser
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import util.function.Transformer
import javax.inject.Inject

class GetMediaFromIdUseCase @Inject constructor(
    private val server: ReplayServer,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) : Transformer {

    /**
     * The auth state and max rating are read when execute is called, not when the returned Single
     * is subscribed.
     */
    fun execute(params: Params): Single<Media> {
        val mediaId = params.mediaId
        val service = params.service
        val authState = premiumAuthenticationStrategy.currentState()
        val maxRating = contentRatingManager.maxRating
        // Only an AuthenticatedUserInfo state has an authentication type. Any other state leaves
        // it null, so the request is sent without an AuthenticationRequest.
        val authenticationType = (authState as? AuthenticatedUserInfo)?.authenticationType
        return with(server) {
            execute(
                api.getVideo(
                    authenticationType?.let { AuthenticationRequest(it) },
                    appManager.config.appId,
                    Service.getCode(service),
                    mediaId,
                    maxRating.code,
                    "clips,tags,freemiumpacks,extra_data,related_content"
                ),
                MediaParser(config)
            )
        }
    }

    data class Params(val mediaId: String, val service: Service)
}
