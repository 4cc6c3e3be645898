/*
 * Wraps an ad view; callers in this package set a placement id and a state listener, then call
 * load.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import android.view.View

interface BillboardAdWrapper {

    val view: View

    fun setPlacementId(placementId: String)

    fun setAdStateListener(listener: GemiusAdStateListener)

    fun load()
}
