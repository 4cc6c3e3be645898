package listeners

import android.view.View
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView

/**
 * Lays the collapsing header out again from the current scroll position whenever the view's
 * bounds change: its progress is measured against the top container's height, known only once laid out.
 */
class LayoutChangeListener(private val view: AnimatedToolbarLogoView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.updateProgress()
    }
}
