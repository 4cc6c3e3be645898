package fr.m6.m6replay.feature.drm.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import javax.inject.Inject
import fr.m6.m6replay.feature.drm.api.LegacyDrmServer
import util.function.Transformer

class GetVideoUpfrontTokenUseCase @Inject constructor(
    private val server: LegacyDrmServer
) : Transformer<GetVideoUpfrontTokenUseCase.Params, Single<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * fetchToken is returned as is.
     */
    override fun apply(params: Params): Single<String> {
        return with(server) {
            params.run {
                fetchToken(
                    authenticatedUserInfo.uid,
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
