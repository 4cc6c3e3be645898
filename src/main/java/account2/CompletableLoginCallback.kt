/*
 * Bridges a Gigya callback to a Completable. Success completes the emitter and ignores the
 * response. An error is first reported to the manager and then emitted as a GigyaExceptionImpl.
 */
package account2

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.sollevia.gigya.GigyaExceptionImpl
import io.reactivex.CompletableEmitter

class CompletableLoginCallback(
    private val emitter: CompletableEmitter,
    private val owner: GigyaAccountManager
) : GigyaCallback<GigyaApiResponse>() {
    override fun onError(error: GigyaError) {
        owner.onGigyaError(error)
        emitter.onError(GigyaExceptionImpl(error))
    }

    override fun onSuccess(res: GigyaApiResponse) {
        emitter.onComplete()
    }
}
