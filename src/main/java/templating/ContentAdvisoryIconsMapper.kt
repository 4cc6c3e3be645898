package templating

import android.content.Context
import android.graphics.drawable.Drawable
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType

/** Loads the drawable of one icon in a given service icon variant. */
object ServiceIconsResolver {
    fun resolve(iconsHelper: IconsHelper, serviceIconType: ServiceIconType): (Context, Icon) -> Drawable? =
        { context, icon -> iconsHelper.loadDrawable(context, icon, serviceIconType) }
}

/** Maps the pictograms of a content advisory to (drawable, caption) pairs, skipping null entries. */
class ContentAdvisoryIconsMapper(private val resolver: (Context, Icon) -> Drawable?) {
    fun map(context: Context, pictos: List<Icon?>?): List<Pair<Drawable?, String?>>? =
        pictos?.filterNotNull()?.map { resolver(context, it) to it.caption }
}
