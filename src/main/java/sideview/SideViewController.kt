package sideview

import android.content.Context
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewState
import sideviewlayout.SideViewLayout

/**
 * Places a touch control's side view in [container]: [rightSideSize] wide on the right, [bottomSideSize] high at the
 * bottom; tells [listener] when it shows or hides one.
 */
class SideViewController(val context: Context, val container: SideViewLayout, val rightSideSize: Int, val bottomSideSize: Int) {
    var listener: Listener? = null

    interface Listener {
        fun onSideViewShown()

        fun onSideViewHidden()
    }

    fun getState(side: Side): SideViewState = container.getSideViewState(side)

    fun isVisible(side: Side): Boolean = getState(side).let { it == SideViewState.SHOWN || it == SideViewState.SHOWING }

    /** Moves a side view shown on [from] to [to]. */
    fun moveSideView(from: Side, to: Side) {
        if (isVisible(from)) {
            container.presenter.move(from, to, if (to == Side.RIGHT) rightSideSize else bottomSideSize)
        }
    }

    /** Hides the shown side views. */
    fun hide(animate: Boolean) {
        Side.values().filter(::isVisible).forEach { container.hideSideView(it, animate) }
        listener?.onSideViewHidden()
    }
}
