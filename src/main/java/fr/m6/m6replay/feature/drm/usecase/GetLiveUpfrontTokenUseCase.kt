package fr.m6.m6replay.feature.drm.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import javax.inject.Inject
import com.obnomex.feature.player.data.drm.remote.DrmServer
import util.function.Transformer

class GetLiveUpfrontTokenUseCase @Inject constructor(
    private val server: DrmServer
) : Transformer<GetLiveUpfrontTokenUseCase.Params, Single<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * getLiveUpfrontToken is returned as is.
     */
    override fun apply(params: Params): Single<String> {
        return with(server) {
            params.run {
                getLiveUpfrontToken(
                    authenticatedUserInfo,
                    channelCode
                )
            }
        }
    }

    data class Params(
        val authenticatedUserInfo: AuthenticatedUserInfo,
        val channelCode: String
    )
}
