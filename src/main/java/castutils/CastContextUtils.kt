package castutils

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * The shared CastContext, or null where the Cast framework can't start (getSharedInstance throws
 * when Play services or the cast options are missing).
 */
fun Context.getCastContextOrNull(): CastContext? =
    try {
        CastContext.getSharedInstance(this)
    } catch (e: RuntimeException) {
        null
    }
