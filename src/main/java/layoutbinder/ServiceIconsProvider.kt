package layoutbinder

import android.content.Context
import android.graphics.drawable.Drawable
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType

/**
 * Gives a service's logo drawable in the given colour variant, or null when none can be built.
 */
interface ServiceIconsProvider {
    fun getDrawable(context: Context, name: String, type: ServiceIconType): Drawable?
}
