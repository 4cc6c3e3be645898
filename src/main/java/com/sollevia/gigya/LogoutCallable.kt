/*
 * Logs out through the SDK as a Completable and clears the stored account and the SDK session when
 * it completes. With no live account and no stored UID, it clears local state anyway and fails. A
 * rejected session from the server counts as a completed logout.
 */
package com.sollevia.gigya

import android.os.SystemClock
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import io.reactivex.Completable
import account2.ForbiddenError as InvalidSessionError
import java.util.concurrent.Callable

internal class LogoutCallable(private val manager: GenericGigyaManager) : Callable<Completable> {
    override fun call(): Completable =
        when {
            // Neither a loaded account nor a stored UID exists, so there is nothing to log out of
            // on the server.
            !manager.isConnected && !manager.canAutoLogin -> {
                manager.setAccount(null)
                manager.gigya.setSession(SessionInfo(null, null))

                Completable.error(IllegalStateException("User not logged"))
            }
            else -> {
                val gigya = manager.gigya
                Completable.create { emitter ->
                    gigya.logout(object : GigyaCallback<GigyaApiResponse>() {
                        override fun onError(error: GigyaError) {
                            // Integer division: code 500123 gives 500 and records the current
                            // time, while 403005 gives 403 and resets the value to -1.
                            manager.lastServerErrorTime = if ((error.errorCode) / 1000 == 500) {
                                SystemClock.elapsedRealtime()
                            } else {
                                -1L
                            }

                            val exception = GigyaExceptionImpl(error)

                            exception.printStackTrace()

                            emitter.onError(exception)
                        }

                        override fun onSuccess(res: GigyaApiResponse) {
                            emitter.onComplete()
                        }
                    })
                }
                    // an already invalid session counts as logged out
                    .onErrorComplete { exception ->
                        exception is GigyaException
                                && exception.errors
                            .any { validationError -> validationError is InvalidSessionError }
                    }
                    .doOnComplete {
                        // setAccount(null) emits a logged-out AccountState if an account was
                        // loaded, and then the SDK session is emptied.
                        manager.setAccount(null)
                        manager.gigya.setSession(SessionInfo(null, null))
                    }
            }
        }
}
