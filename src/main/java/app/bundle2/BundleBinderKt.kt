/*
 * Exposes Bundle.putBinder as a top-level function that takes the bundle first.
 */
package app.bundle2

import android.os.Bundle
import android.os.IBinder

fun putBinder(bundle: Bundle, key: String, binder: IBinder?): Unit = bundle.putBinder(key, binder)
