package traits

import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.ContentAdvisory
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.ProgressBar

// What a layout item may hold, one interface a property, so that binders can read a property of
// any item kind that has it (`(item as? HasImage)?.image`).

interface HasAction {
    val action: Action?
}

/**
 * The action of an item shown on mobile (ClassicItem).
 */
interface HasActionMobile {
    val action: Action?
}

interface HasId {
    val id: String
}

interface HasTitle {
    val title: String?
}

interface HasExtraTitle {
    val extraTitle: String?
}

interface HasDescription {
    val description: String?
}

/**
 * Icons that may hold null entries (ClassicItem's pictos).
 */
interface HasIcon {
    val icons: List<Icon?>
}

interface HasIcons {
    val icons: List<Icon>
}

interface HasImage {
    val image: Image?
}

interface HasSecondaryImage {
    val secondaryImage: Image?
}

interface HasProgressBar {
    val progressBar: ProgressBar?
}

interface HasContentAdvisory {
    val contentAdvisory: ContentAdvisory?
}
