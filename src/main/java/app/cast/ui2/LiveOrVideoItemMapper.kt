/*
 * Picks the video item a layout is cast with: the currently active live item for a live entity, or
 * the first video item for a video entity.
 */
package app.cast.ui2

import app.util4.CoreUtils
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.feature.cast.viewmodel.CastabilityLayoutViewModel

class LiveOrVideoItemMapper(private val viewModel: CastabilityLayoutViewModel) : Function1<Layout, VideoItem> {

	/**
	 * Any other entity type, or no matching item, throws IllegalStateException with no message.
	 */
	override fun invoke(layoutData: Layout): VideoItem =
			when (layoutData.entity.type) {
				"live" -> CoreUtils.findActiveLiveItem(CoreUtils.getVideoItems(layoutData), viewModel.timeProvider.currentTimeMillis())
						  ?: throw IllegalStateException()
				"video" -> CoreUtils.getVideoItems(layoutData).firstOrNull()
						  ?: throw IllegalStateException()
				else -> throw IllegalStateException()
			}
}
