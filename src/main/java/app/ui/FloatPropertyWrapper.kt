/*
 * On API 24 and above, presents a FloatStyleProperty as a platform FloatProperty, sending reads to
 * its get and writes to setFloatValue.
 */
package app.ui

import android.annotation.TargetApi
import android.os.Build
import android.util.FloatProperty

@TargetApi(Build.VERSION_CODES.N)
class FloatPropertyWrapper<T>(
    val adapter_: FloatStyleProperty<T>,
    name: String
) : FloatProperty<T>(name) {
    final override fun get(obj: T): Float {
        return adapter_.get(obj)
    }

    final override fun setValue(obj: T, value: Float) {
        adapter_.setFloatValue(obj, value)
    }
}
