package layout

import aspectratio.AspectRatioPlugin
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import fr.m6.m6replay.media.player.plugin.aspectratiomode.AspectRatioControlPlugin
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player's aspect-ratio mode: ZOOM fills the view (cropping the picture), FIT shows the whole
 * picture. Both layouts get the same mode, so the subtitle area follows the video area.
 */
class LayoutHelper(
    private val videoLayout: AspectRatioFrameLayout,
    private val subtitleLayout: AspectRatioFrameLayout
) : AspectRatioControlPlugin, AspectRatioPlugin {
    private val listeners = CopyOnWriteArrayList<AspectRatioPlugin.AspectRatioListener>()

    override fun setAspectRatioMode(mode: AspectRatioControlPlugin.AspectRatioMode) {
        val resizeMode = when (mode) {
            AspectRatioControlPlugin.AspectRatioMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            AspectRatioControlPlugin.AspectRatioMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        videoLayout.resizeMode = resizeMode
        subtitleLayout.resizeMode = resizeMode
        listeners.forEach { it.onModeChanged(mode) }
    }

    override fun addListener(listener: AspectRatioPlugin.AspectRatioListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AspectRatioPlugin.AspectRatioListener) {
        listeners.remove(listener)
    }
}
