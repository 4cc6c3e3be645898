package app.upfront

import io.reactivex.Single

/**
 * Fetches the DRM upfront token of a user for a video, or for a live channel in a stream format.
 */
interface UpfrontTokenRepository {
    fun fetchToken(uid: String, videoId: String): Single<String>

    fun fetchTokenForContent(uid: String, channelCode: String, format: String): Single<String>
}
