package sideviewlayout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side

/**
 * The player's side views, as a touch control places them: a group per side, shown and hidden through the media
 * player's [SideViewPresenter], whose changes it tells its listeners.
 */
class SideViewLayout(val presenter: SideViewPresenter) {
    val listeners = mutableListOf<SideViewPresenter.SideViewListener>()
    private val groups = mutableMapOf<Side, ViewGroup>()

    fun getSideViewGroup(side: Side): ViewGroup? = groups[side]

    fun setSideView(side: Side, view: View) {
        val group = groups.getOrPut(side) { FrameLayout(view.context) }
        group.removeAllViews()
        group.addView(view)
        presenter.setView(side, group)
    }

    fun showSideView(side: Side, size: Int, animate: Boolean) {
        presenter.setSize(side, size, animate)
        listeners.forEach { it.onVisibilityChanged(side, true) }
    }

    fun hideSideView(side: Side, animate: Boolean) {
        presenter.setVisible(side, animate)
        listeners.forEach { it.onVisibilityChanged(side, false) }
    }

    fun getSideViewState(side: Side): SideViewPresenter.SideViewState = presenter.getState(side)
}
