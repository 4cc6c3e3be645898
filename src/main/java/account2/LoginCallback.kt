/*
 * Adapts a Gigya login callback to a Single. The account is emitted as success. An error is
 * reported to the manager before a GigyaExceptionImpl is emitted, and cancellation emits
 * CanceledLoginException.
 */
package account2

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.network.GigyaError
import com.sollevia.gigya.CanceledLoginException
import com.sollevia.gigya.GigyaExceptionImpl
import io.reactivex.SingleEmitter

class LoginCallback(private val emitter: SingleEmitter<Any>, private val owner: GigyaAccountManager) : GigyaLoginCallback<Any>() {
    override fun onError(error: GigyaError) {
        owner.onGigyaError(error)
        emitter.onError(GigyaExceptionImpl(error))
    }

    override fun onSuccess(account: Any) {
        emitter.onSuccess(account)
    }

    override fun onOperationCanceled() {
        super.onOperationCanceled()
        emitter.onError(CanceledLoginException())
    }
}
