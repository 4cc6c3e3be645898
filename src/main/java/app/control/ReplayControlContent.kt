/*
 * Immutable bundle of a replay's texts, chapters, entity, advisory, bags, icons, storyboard,
 * next-video data and flags. Intro, opening and ending are each a ChapterControlContent with start
 * and end positions.
 */
package app.control

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.ContentAdvisory
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Layout

/**
 * chromecast is the only argument without a default, so it must always be passed. pictureInPicture
 * defaults to true and every other property to null, so a missing chapter, next video or
 * storyboard is simply null.
 */
data class ReplayControlContent(
        val layout: Layout? = null,
        val title: String? = null,
        val extraTitle: String? = null,
        val description: String? = null,
        val duration: String? = null,
        val intro: ChapterControlContent? = null,
        val opening: ChapterControlContent? = null,
        val ending: ChapterControlContent? = null,
        val chromecast: Boolean,
        val entity: Entity? = null,
        val contentAdvisory: ContentAdvisory? = null,
        val advertisingBag: Bag? = null,
        val nextVideoControlContent: NextVideoControlContent? = null,
        val persistentIcons: List<Icon>? = null,
        val pictureInPicture: Boolean = true,
        val analytics: Bag? = null,
        val storyboard: Image? = null
)
