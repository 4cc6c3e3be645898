/*
 * Bridges a Gigya SDK callback to an RxJava SingleEmitter. Success emits the object; an error
 * records lastServerErrorTime, prints the stack trace and fails the Single with
 * GigyaExceptionImpl.
 */
package com.sollevia.gigya

import android.os.SystemClock
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import io.reactivex.SingleEmitter

internal class SingleEmitterCallback<T : Any>(
    private val manager: GenericGigyaManager,
    private val emitter: SingleEmitter<T>
) : GigyaCallback<T>() {
    override fun onError(error: GigyaError) {

        manager.lastServerErrorTime = if ((error.errorCode) / 1000 == 500) {
            SystemClock.elapsedRealtime()
        } else {
            -1L
        }

        val exception = GigyaExceptionImpl(error)

        exception.printStackTrace()

        emitter.onError(exception)
    }

    override fun onSuccess(obj: T) {

        emitter.onSuccess(obj)
    }
}
