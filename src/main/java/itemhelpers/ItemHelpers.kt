package itemhelpers

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.ContentAdvisory
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.ProgressBar
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.VideoItem
import items.isSupported
import traits.HasExtraTitle
import traits.HasTitle

// Reads of the fields that only some layout item kinds carry; an item without the field gives
// null or an empty list.

fun Item.getItemTitle(): String? = (this as? HasTitle)?.title

fun Item.getItemDescription(): String? = (this as? HasExtraTitle)?.extraTitle

fun Item.getIconAt(index: Int): Icon? = when (this) {
    is ClassicItem -> icons
    is VideoItem -> icons
}.getOrNull(index)

fun Item.getBookmark(): Bookmark? = (this as? ClassicItem)?.bookmark

/** The secondary actions; entries may be null, so each keeps its index. */
fun Item.getActions(): List<Action?> = (this as? ClassicItem)?.secondaryActions ?: emptyList()

/** The action links. */
fun Item.getItemList(): List<Action> = (this as? ClassicItem)?.actionLinks ?: emptyList()

/** True when one of the secondary actions has a supported target other than a download. */
fun Item.hasDownloadAction(): Boolean =
    getActions().firstOrNull { it != null && it.target.isSupported && it.target !is Target.Download } != null

fun Item.getImage(): Image? = when (this) {
    is ClassicItem -> image
    is VideoItem -> image
}

fun Item.getSecondaryImage(): Image? = (this as? ClassicItem)?.secondaryImage

fun Item.getProgressBar(): ProgressBar? = when (this) {
    is ClassicItem -> progressBar
    is VideoItem -> progressBar
}

fun Item.getContentAdvisory(): ContentAdvisory? = when (this) {
    is ClassicItem -> contentAdvisory
    is VideoItem -> contentAdvisory
}
