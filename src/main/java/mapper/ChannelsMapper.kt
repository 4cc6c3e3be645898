/*
 * Maps an EPG grid block to its channels, and can be passed anywhere a function of one block is
 * expected.
 */
package mapper

import com.obnomex.feature.epg.domain.Channel
import com.obnomex.feature.epg.domain.EpgBlock
import com.obnomex.feature.epg.domain.GetEpgChannelsUseCase
import java.time.ZonedDateTime

/** Turns the grid block of [channelBlockId] into its channels. */
class ChannelsMapper(
    val channelBlockId: String,
    val prefetchOffset: ZonedDateTime?,
    val getEpgChannelsUseCase: GetEpgChannelsUseCase,
    val prefetchOffsetDstCompensated: ZonedDateTime?,
) : (EpgBlock) -> List<Channel> {

    /**
     * One Channel per block item, in item order, from its ucid, its channel's title and its box
     * items; a block with no items gives an empty list.
     */
    override fun invoke(block: EpgBlock): List<Channel> =
        block.items.map { Channel(it.ucid, it.channel.title, it.epgBoxItems) }
}
