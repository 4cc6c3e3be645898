/*
 * Exposes the cast state as LiveData. While observers are active, it takes the current state from
 * the cast context and registers a listener, and it removes that listener when they go inactive. A
 * value is set only when it differs, so observers never see a repeated state.
 */
package app.cast

import android.content.Context
import androidx.lifecycle.LiveData
import attribution.util.ThemeUtils
import com.google.android.gms.cast.framework.CastStateListener

class CastStateLiveData(private val context: Context): LiveData<Int>() {

    private val castStateListener: CastStateListener = CastStateAdapter(this, 0)

    fun setCastState(state: Int) {
        // LiveData's value setter must run on the main thread.
        if (value != state) value = state
    }

    override fun onActive() {
        val castContext = ThemeUtils.getCastContext(context)
        val castState = ThemeUtils.getCastState(castContext)
        if (value != castState) value = castState

        castContext?.addCastStateListener(castStateListener)
    }

    override fun onInactive() {
        ThemeUtils.getCastContext(context)?.let { castContext ->
            castContext.removeCastStateListener(castStateListener)
        }
    }

}
