/*
 * On API 24 and above, presents an IntStyleProperty as a platform IntProperty, sending reads to
 * its get and writes to setIntValue.
 */
package app.ui

import android.annotation.TargetApi
import android.os.Build
import android.util.IntProperty

@TargetApi(Build.VERSION_CODES.N)
class IntPropertyWrapper<T>(
    val adapter_: IntStyleProperty<T>,
    name: String
) : IntProperty<T>(name) {
    final override fun get(obj: T): Int {
        return adapter_.get(obj)
    }

    final override fun setValue(obj: T, value: Int) {
        adapter_.setIntValue(obj, value)
    }
}
