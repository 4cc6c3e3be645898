package fr.m6.m6replay.media.usecase

import app.util4.findActiveLiveItem
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import fr.m6.m6replay.media.player.Player2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Both dependencies come from its factory, resolved in the same scope.
 */
internal class GetCurrentLiveVideoItemUseCase @Inject constructor(
    private val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    private val playerStateTimestampSourceProvider: PlayerStateTimestampSourceProvider
) {
    /**
     * The live item of the layout that is on air, checked every second against the current time;
     * emits each item that takes over from the one playing, starting from the given video item.
     */
    operator fun invoke(player: Player2<*>, entityType: String, entityId: String, videoItem: VideoItem, items: List<VideoItem>): Observable<Item> =
        Observable.interval(1L, TimeUnit.SECONDS)
            .map { findActiveLiveItem(items, updateLiveVideoItemsUseCase.timeRepository.currentTimeMillis()) ?: videoItem }
            .startWith(videoItem)
            .distinctUntilChanged()
            .skip(1L)
            .map<Item> { it }
}
