/*
 * Creates pagers that are each bound to one channel block. Each load fetches that block's channels
 * for one calendar day and returns an Outcome holding either the channels or the error.
 */
package paging

import com.obnomex.feature.epg.domain.Channel
import com.obnomex.feature.epg.domain.GetEpgChannelsUseCase
import java.time.ZonedDateTime
import javax.inject.Inject
import outcome.Outcome
import request.EpgParams

/** Loads a channel block's grid one day (page) at a time. */
class EpgPagerFactory @Inject constructor(private val getEpgChannelsUseCase: GetEpgChannelsUseCase) {

    fun create(channelBlockId: String) = EpgPager(channelBlockId, getEpgChannelsUseCase)

    class EpgPager(private val channelBlockId: String, private val getEpgChannelsUseCase: GetEpgChannelsUseCase) {
        suspend fun load(day: ZonedDateTime): Outcome<List<Channel>> {
            // Midnight in the day's own zone, so any time of day gives the same page: 14:30 on a
            // day gives that midnight to the next. plusDays keeps local midnight, so a day with a
            // DST change spans 23 or 25 hours.
            val start = day.toLocalDate().atStartOfDay(day.zone)
            return getEpgChannelsUseCase.getChannels(channelBlockId, EpgParams(start, start.plusDays(1)), null, null)
        }
    }
}
