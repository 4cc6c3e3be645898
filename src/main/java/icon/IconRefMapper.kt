package icon

import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.tornado.drawable.IconRef

/**
 * Maps a layout icon to the icon reference that views resolve: a plain icon is a design-system
 * icon named like it, a service icon is the logo of the service it names.
 */
object IconRefMapper {
    fun map(icon: Icon): IconRef = when (icon.type) {
        IconType.ICON -> IconRef.DesignSystemIcon(icon.name)
        IconType.SERVICE_ICON -> IconRef.ServiceIcon(icon.name)
    }
}
