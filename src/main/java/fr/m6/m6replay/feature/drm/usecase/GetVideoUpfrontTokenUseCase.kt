package fr.m6.m6replay.feature.drm.usecase

import a60.t_2
import app.auth3.AuthenticatedUserInfo
import javax.inject.Inject
import app.upfront.DrmServer
import util.function.Transformer

class GetVideoUpfrontTokenUseCase @Inject constructor(
    private val server: DrmServer
) : Transformer<GetVideoUpfrontTokenUseCase.Params, t_2<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * getVideoUpfrontToken is returned as is.
     */
    override fun apply(params: Params?): t_2<String> {
        return with(server) {
            params!!.run {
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
