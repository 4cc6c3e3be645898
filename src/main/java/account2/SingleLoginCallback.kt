/*
 * Same bridge as LoginCallback, but over a plain Gigya callback with no cancel handling: success
 * emits the result, and errors go to the manager and then to the emitter.
 */
package account2

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.sollevia.gigya.GigyaExceptionImpl
import io.reactivex.SingleEmitter

class SingleLoginCallback(
    private val emitter: SingleEmitter<Any>,
    private val owner: GigyaAccountManager
) : GigyaCallback<Any>() {
    override fun onError(error: GigyaError) {
        owner.onGigyaError(error)
        emitter.onError(GigyaExceptionImpl(error))
    }

    override fun onSuccess(res: Any) {
        emitter.onSuccess(res)
    }
}
