/*
 * Loads icons through IconsHelper with the injected service icon type and binds each drawable,
 * with the icon's caption, to one of five slots (icon0 to icon4) on the control view. Callers
 * assign controlView first. While it is null, every apply method returns without loading anything.
 * The handler also exposes a main-thread coroutine scope and a nullable job that callers can hold.
 */
package com.obnomex.feature.player.presentation.control

import android.content.Context
import fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.presentation.binder.IconsHelper
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.utils.coroutines.DispatcherProvider
import controls.PersistentIconsControlView
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import viewutils.bindIcon
import kotlinx.coroutines.SupervisorJob

class PersistentIconsHandler @Inject constructor(
    @PlayerServiceIconType private val serviceIconType: ServiceIconType,
    private val iconsHelper: IconsHelper,
    dispatcherProvider: DispatcherProvider
) {

    var job: Job? = null

    var controlView: PersistentIconsControlView? = null

    /**
     * Because of the SupervisorJob, a failing child coroutine does not cancel its siblings. Work
     * launched here runs on the Android main dispatcher.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Suspends while iconsHelper loads the drawable, then binds it and the caption to slot icon0.
     * The stored controlView must be a TouchPlayingControlView, or the cast throws
     * ClassCastException.
     */
    suspend fun applyIconToFirstView(context: Context, icon: Icon) {
        controlView?.let {
            val drawable = iconsHelper.loadIcon(context, icon, serviceIconType)
            (it as TouchPlayingControlView).icon0.bindIcon(drawable, icon.caption)
        }
    }

    /**
     * Same steps as applyIconToFirstView but targets icon1. The third to fifth methods repeat this
     * for icon2, icon3 and icon4.
     */
    suspend fun applyIconToSecondView(context: Context, icon: Icon) {
        controlView?.let {
            val drawable = iconsHelper.loadIcon(context, icon, serviceIconType)
            (it as TouchPlayingControlView).icon1.bindIcon(drawable, icon.caption)
        }
    }

    suspend fun applyIconToThirdView(context: Context, icon: Icon) {
        controlView?.let {
            val drawable = iconsHelper.loadIcon(context, icon, serviceIconType)
            (it as TouchPlayingControlView).icon2.bindIcon(drawable, icon.caption)
        }
    }

    suspend fun applyIconToFourthView(context: Context, icon: Icon) {
        controlView?.let {
            val drawable = iconsHelper.loadIcon(context, icon, serviceIconType)
            (it as TouchPlayingControlView).icon3.bindIcon(drawable, icon.caption)
        }
    }

    suspend fun applyIconToFifthView(context: Context, icon: Icon) {
        controlView?.let {
            val drawable = iconsHelper.loadIcon(context, icon, serviceIconType)
            (it as TouchPlayingControlView).icon4.bindIcon(drawable, icon.caption)
        }
    }
}
