package fr.m6.m6replay.feature.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * The shared CastContext, or null where the Cast framework can't start (no Play services, or
 * no options provider in the manifest).
 */
fun Context.safeCastContext(): CastContext? = try {
    CastContext.getSharedInstance(this)
} catch (e: Exception) {
    null
}

/**
 * The current cast state, or null when the framework fails to report it.
 */
val CastContext.safeCastState: Int?
    get() = try {
        castState
    } catch (e: Exception) {
        null
    }
