package fr.m6.m6replay.feature.drm.usecase

import a60.t_2
import app.auth3.AuthenticatedUserInfo
import javax.inject.Inject
import app.upfront.DrmServer
import util.function.Transformer

class GetLiveUpfrontTokenUseCase @Inject constructor(
    private val server: DrmServer
) : Transformer<GetLiveUpfrontTokenUseCase.Params, t_2<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * getLiveUpfrontToken is returned as is.
     */
    override fun apply(params: Params?): t_2<String> {
        return with(server) {
            params!!.run {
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
