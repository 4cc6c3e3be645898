/*
 * Fetches an upfront DRM token for content described by a layout DrmConfig. apply passes six
 * DrmConfig fields and the offline flag to the server's getUpfrontTokenForContent, then hands the
 * response to convertResponse with a new UpfrontTokenParser to produce a Single of the token
 * string.
 */
package fr.m6.m6replay.feature.drm.usecase

import io.reactivex.Single
import com.obnomex.component.layout.model.player.DrmConfig
import fr.m6.m6replay.feature.drm.api.LayoutDrmServer
import javax.inject.Inject
import fr.m6.m6replay.feature.drm.parser.UpfrontTokenParser
import util.function.Transformer

class GetLayoutUpfrontTokenUseCase @Inject constructor(
    private val server: LayoutDrmServer
) : Transformer<GetLayoutUpfrontTokenUseCase.Params, Single<String>> {

    /**
     * Non-null params are required, and null throws NullPointerException.
     */
    override fun apply(params: Params): Single<String> {
        // Both api and convertResponse are resolved inside with(server), so the request and its
        // parsing go through the same injected server.
        return with(server) {
            params.run {
                api.getUpfrontTokenForContent(
                    drmConfig.customerCode,
                    drmConfig.platform,
                    drmConfig.serviceCode,
                    drmConfig.uid,
                    drmConfig.contentType,
                    drmConfig.contentId,
                    offline
                )
            }.convertResponse(UpfrontTokenParser())
        }
    }

    data class Params(
        val drmConfig: DrmConfig, val offline: Boolean
    )
}
