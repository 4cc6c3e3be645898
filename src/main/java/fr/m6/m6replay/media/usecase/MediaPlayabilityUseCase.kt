package fr.m6.m6replay.media.usecase

import app.data.ApiClient
import app.data.AppConfig
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import app.replay.json.MediaParser
import app.rx.awaitBoolean
import app.ui2.ApiRequests
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import javax.inject.Inject

/**
 * Its repository is resolved from the scope by its factory.
 */
class MediaPlayabilityUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository
) {
    /**
     * Media that is already available is returned without a network call, unless a subscription
     * refresh is running. Otherwise the media is fetched again for the default service; a fetched
     * media that isn't playable waits for the subscriptions to reload. Keeps the given media unless
     * the fetched copy exists and is available.
     */
    fun checkPlayability(media: Media): Media {
        if (media.isAvailable && !subscriptionRepository.isRestoring) return media
        val request = ApiRequests.fetchVideo(Service.getCode(Service.defaultService), media.mediaId)
        val apiMedia = ApiClient.executeOrNull(request, MediaParser(AppConfig.getConfig(), media.program))
        if (apiMedia != null && !apiMedia.playable) subscriptionRepository.observeRestoration().awaitBoolean()
        return if (apiMedia != null && apiMedia.isAvailable) apiMedia else media
    }
}
