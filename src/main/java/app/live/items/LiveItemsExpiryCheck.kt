package app.live.items

import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.media.usecase.UpdateLiveVideoItemsUseCase
import java.util.concurrent.TimeUnit

/**
 * A [Function1] implementation that checks if the live items have expired.
 *
 * @property updateLiveVideoItemsUseCase The use case responsible for updating live video items.
 * @property items The list of items to check for expiration.
 */
internal class LiveItemsExpiryCheck(
    private val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    private val items: List<Item>
) : Function1<Long, Boolean> {

    /**
     * Checks if the live items have expired based on the current time.
     *
     * @param t The tick value; not used.
     * @return `true` if the live items have expired, `false` otherwise.
     */
    override fun invoke(t: Long): Boolean {
        // Keeps only the VideoItems from the list of items.
        return items.filterIsInstance<VideoItem>()
            // Maps each VideoItem to its live end timestamp.
            .mapNotNull { item -> item.video.progress.live?.endTimestamp }
            // Checks if the latest end timestamp (in seconds) minus 30 seconds is already past.
            .maxOrNull()?.let { maxEndTimestamp ->
                TimeUnit.SECONDS.toMillis(maxEndTimestamp - 30) <
                        updateLiveVideoItemsUseCase.timeRepository.currentTimeMillis()
            } ?: false
    }
}
