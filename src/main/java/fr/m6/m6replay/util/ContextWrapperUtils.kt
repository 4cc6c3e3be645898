package fr.m6.m6replay.util

import android.content.Context
import app.media.ContextInterceptors

/**
 * Wraps a base context as BaseActivity wraps its own: each of [ContextInterceptors] in turn.
 */
object ContextWrapperUtils {
    @JvmStatic
    fun wrap(base: Context): Context = ContextInterceptors.interceptors.fold(base) { context, interceptor -> interceptor.intercept(context) }
}
