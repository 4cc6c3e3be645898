package fr.m6.m6replay.feature.drm.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import javax.inject.Inject
import com.obnomex.feature.player.data.drm.remote.DrmServer
import util.function.Transformer

class GetVideoUpfrontTokenUseCase @Inject constructor(
    private val server: DrmServer
) : Transformer<GetVideoUpfrontTokenUseCase.Params, Single<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * getVideoUpfrontToken is returned as is.
     */
    override fun apply(params: Params): Single<String> {
        return with(server) {
            params.run {
                getVideoUpfrontToken(
                    authenticatedUserInfo,
                    videoId
                )
            }
        }
    }

    data class Params(
        val authenticatedUserInfo: AuthenticatedUserInfo,
        val videoId: String
    )
}
