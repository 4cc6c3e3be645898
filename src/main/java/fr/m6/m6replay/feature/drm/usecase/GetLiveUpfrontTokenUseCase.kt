package fr.m6.m6replay.feature.drm.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import javax.inject.Inject
import fr.m6.m6replay.feature.drm.api.LegacyDrmServer
import util.function.Transformer

class GetLiveUpfrontTokenUseCase @Inject constructor(
    private val server: LegacyDrmServer
) : Transformer<GetLiveUpfrontTokenUseCase.Params, Single<String>> {

    /**
     * Null params throw NullPointerException before the server is called. The result of
     * fetchTokenForContent is returned as is.
     */
    override fun apply(params: Params): Single<String> {
        return with(server) {
            params.run {
                fetchTokenForContent(
                    authenticatedUserInfo.uid,
                    channelCode,
                    LIVE_FORMAT
                )
            }
        }
    }

    data class Params(
        val authenticatedUserInfo: AuthenticatedUserInfo,
        val channelCode: String
    )

    companion object {
        // Live streams are played as DASH with Widevine.
        private const val LIVE_FORMAT = "dash"
    }
}
