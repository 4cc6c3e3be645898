/*
 * Turns a layout lookup into live content: the layout use case emits a layout for the section and
 * entity, and LiveContentMapper converts it inside the Single.
 */
package fr.m6.m6replay.media.usecase

import player.content.LiveContent
import fr.m6.m6replay.feature.drm.DrmTypeManager
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.manager.AssetManager
import fr.m6.m6replay.model.Service
import livecontent.LiveContentMapper
import fr.m6.m6replay.feature.time.api.TimeRepository
import io.reactivex.Single

class GetLiveContentUseCase(
    val getLayoutUseCase: GetLayoutUseCase,
    val drmTypeManager: DrmTypeManager,
    val assetManager: AssetManager,
    val timeRepository: TimeRepository,
) {
    fun getLiveContent(sectionCode: String, entityType: String, entityId: String, service: Service?): Single<LiveContent> =
        getLayoutUseCase
            .transform(GetLayoutUseCase.Param(sectionCode, entityType, entityId, 2))
            .map(
                LiveContentMapper(
                    entityId,
                    service,
                    this
                )
            )
}
