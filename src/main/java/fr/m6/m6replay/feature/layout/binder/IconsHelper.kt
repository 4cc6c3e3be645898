package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import android.graphics.drawable.Drawable
import com.obnomex.component.layout.model.Icon
import drawable.IconsProvider
import drawable.UntintedDrawable as ServiceIconWrapper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import com.obnomex.component.layout.domain.core.model.IconType
import javax.inject.Inject
import javax.inject.Singleton
import layoutbinder.ServiceIconsProvider

/**
 * A helper class that retrieves Drawable from a given Icon.
 *
 * If the Icon type is ICON, it is resolved from the context theme.
 *
 * If the Icon type is SERVICE_ICON, it is loaded through the [ServiceIconsProvider]
 * and wrapped in a [ServiceIconWrapper].
 *
 * The service icon depends on the [ServiceIconType] (colored or mono color icons)
 */
@Singleton
class IconsHelper @Inject constructor(
    private val iconsProvider: IconsProvider,
    private val serviceIconsProvider: ServiceIconsProvider
) {

    /**
     * @param context a context.
     * @param icon an Icon model.
     * @param type the service icon type.
     *
     * @return the Drawable matching the given Icon, or null if nothing found.
     */
    fun loadDrawable(context: Context, icon: Icon?, type: ServiceIconType): Drawable? =
        icon?.let {
            // The when must cover every IconType, so adding a type fails compilation here until it
            // is handled. A null icon never reaches this point and yields null.
            when (icon.type) {
                IconType.ICON -> iconsProvider.getDrawable(context, icon.name)
                // Only a found service drawable is wrapped. A null from the provider stays null
                // and is not wrapped.
                IconType.SERVICE_ICON ->
                    serviceIconsProvider.getDrawable(context, icon.name, type)
                        ?.let { ServiceIconWrapper(it) }
            }
        }
}
