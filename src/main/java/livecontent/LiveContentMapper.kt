package livecontent

import app.data.TvProgramCache
import app.util4.findActiveLiveItem
import app.util4.videoItems
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.media.manager.AssetManager.Companion.selectAsset
import fr.m6.m6replay.media.usecase.GetLiveContentUseCase
import fr.m6.m6replay.model.Service
import io.reactivex.functions.Function
import liveutils.createLiveUnit
import player.content.LiveContent

/**
 * Maps a live layout to its content, as `LiveLayoutMediaItem` plays it: the video item active
 * now, its asset picked by the use case's asset manager, and the live unit of the entity's
 * programme on air. A layout without an active item or a playable asset gives an error.
 */
class LiveContentMapper(
    private val entityId: String,
    private val service: Service?,
    private val useCase: GetLiveContentUseCase
) : Function<Layout, LiveContent> {

    override fun apply(layout: Layout): LiveContent {
        val now = useCase.timeRepository.currentTimeMillis()
        val videoItem = findActiveLiveItem(layout.videoItems, now)
            ?: throw IllegalStateException("No live item active in layout $entityId")
        val asset = with(useCase.assetManager) { selectAsset(videoItem.video.assets) }
            ?: throw IllegalStateException("No playable asset for live item of $entityId")
        val tvProgram = TvProgramCache.getTvProgramByCode(entityId)
        val liveUnit = createLiveUnit(tvProgram, service, now)
        return LiveContent(layout, asset, liveUnit, videoItem)
    }
}
