package sideviewprovider

import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter

/**
 * The containers of the side views, by side, and the views waiting for a side's container.
 */
class SideViewContainerProvider {
    val containers = mutableMapOf<SideViewPresenter.Side, ViewGroup>()
    val pendingViews = mutableMapOf<SideViewPresenter.Side, View>()

    fun getContainer(side: SideViewPresenter.Side): ViewGroup? = containers[side]
}
