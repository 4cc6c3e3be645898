/*
 * Keeps ReplayMediaAdapter's display but sends each media click to an optional selection listener.
 */
package app.search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Media
import ui.template.TemplateFactory

internal class MediaSelectionAdapter(
    templateFactory: TemplateFactory<*>,
    spanCount: Int,
    private val listener: MediaSelectionListener?,
    provider: Function2<Context, Icon, Drawable>
) : ReplayMediaAdapter(templateFactory, spanCount, provider) {

    interface MediaSelectionListener {
        fun onMediaSelected(media: Media)
    }

    /**
     * The superclass method is not called, so with a null listener the click has no effect here.
     */
    override fun onMediaClick(media: Media) {
        listener?.onMediaSelected(media)
    }
}
