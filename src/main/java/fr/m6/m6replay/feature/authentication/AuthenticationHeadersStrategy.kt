/*
 * Contract for adding authentication headers to an OkHttp request builder, with a nullable
 * listener notified when headers change.
 */
package fr.m6.m6replay.feature.authentication

import okhttp3.Request

interface AuthenticationHeadersStrategy {
    fun addHeaders(originalRequest: Request, builder: Request.Builder): Boolean

    fun setOnHeadersChangeListener(listener: OnHeadersChangeListener?)

    interface OnHeadersChangeListener {
        fun onHeadersChange()
    }
}
