package app.ui

import android.annotation.TargetApi
import android.util.FloatProperty

@TargetApi(24)
class FloatPropertyWrapper<T>(
    val adapter_: FloatStyleProperty<T>,
    name: String
) : FloatProperty<T>(name) {
    final override fun get(obj: T): Float {
        return adapter_.get(obj)
    }

    /**
     * Animators use this primitive setter on API 24+, avoiding boxing through set.
     */
    final override fun setValue(obj: T, value: Float) {
        adapter_.setFloatValue(obj, value)
    }
}
