package iconutils

import app.content3.Icon2
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.component.layout.model.Icon

/**
 * The layout icon of an icon saved with a download (its type saved under the enum's name, as
 * SaveLayoutDownloadUseCase writes it); null when the saved type is no known icon type.
 */
fun toLayoutIcon(icon: Icon2): Icon? =
    IconType.values().firstOrNull { it.name == icon.type }?.let { Icon(caption = icon.caption, name = icon.name, type = it) }
