/*
 * Exposes the Cast framework's cast state as LiveData, listening only while there are active
 * observers. On activation it publishes the current state, null when no cast context exists, then
 * follows each change.
 */
package fr.m6.m6replay.feature.cast

import android.content.Context

import androidx.lifecycle.LiveData

import com.google.android.gms.cast.framework.CastStateListener

class CastStateLiveData(private val context: Context) : LiveData<Int?>() {

    private val castStateListener = object : CastStateListener {
        override fun onCastStateChanged(state: Int) {
            value = state
        }
    }

    override fun onActive() {
        val castContext = castContext
        val castState = castContext?.safeCastState

        // Comparing first avoids re-dispatching an unchanged state on each activation.
        if (value != castState) {
            value = castState
        }

        castContext?.addCastStateListener(castStateListener)
    }

    override fun onInactive() {
        castContext?.removeCastStateListener(castStateListener)
    }

    private val castContext
        get() = context.safeCastContext()
}
