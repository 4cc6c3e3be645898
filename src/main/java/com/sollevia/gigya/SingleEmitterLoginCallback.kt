/*
 * Bridges a Gigya login callback to an RxJava SingleEmitter for the login and registration flows.
 * Errors update lastServerErrorTime and fail the Single with GigyaExceptionImpl, and a cancelled
 * operation fails it with CanceledLoginException.
 */
package com.sollevia.gigya

import android.os.SystemClock
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.network.GigyaError
import io.reactivex.SingleEmitter

internal class SingleEmitterLoginCallback<T : Any>(
    private val manager: GenericGigyaManager, private val emitter: SingleEmitter<T>)
    : GigyaLoginCallback<T>() {
    override fun onError(error: GigyaError) {

        val exception = GigyaExceptionImpl(error)

        manager.lastServerErrorTime = if ((error.errorCode) / 1000 == 500) {
            SystemClock.elapsedRealtime()
        } else {
            -1L
        }

        exception.printStackTrace()

        emitter.onError(exception)
    }

    override fun onOperationCanceled() {
        super.onOperationCanceled()
        emitter.onError(CanceledLoginException())
    }

    override fun onSuccess(obj: T) {
        emitter.onSuccess(obj)
    }
}
