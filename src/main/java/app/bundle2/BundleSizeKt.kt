/*
 * Top-level wrappers for Bundle.putSize and putSizeF that take the bundle first.
 */
package app.bundle2

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun putSize(bundle: Bundle, key: String, size: Size?): Unit = bundle.putSize(key, size)

fun putSizeF(bundle: Bundle, key: String, size: SizeF?): Unit = bundle.putSizeF(key, size)
