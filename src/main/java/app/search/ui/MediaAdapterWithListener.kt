/*
 * Concrete ReplayMediaAdapter that forwards each media click from its holders to an optional
 * OnMediaSelectedListener.
 */
package app.search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import com.obnomex.component.layout.model.Icon
import fr.m6.m6replay.model.replay.Media
import ui.template.TemplateFactory

class MediaAdapterWithListener(
    templateFactory: TemplateFactory<*>,
    columnCount: Int,
    private val listener: OnMediaSelectedListener?,
    serviceIconHelper: (Context, Icon) -> Drawable?
) : ReplayMediaAdapter(templateFactory, columnCount, serviceIconHelper) {

    override fun onMediaClick(media: Media) {
        // With a null listener, clicks are silently dropped.
        listener?.onMediaSelected(media)
    }

    /**
     * Callback that receives the Media bound to the clicked row.
     */
    interface OnMediaSelectedListener {

        fun onMediaSelected(media: Media)
    }
}
