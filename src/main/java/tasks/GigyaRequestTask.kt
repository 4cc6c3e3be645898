package tasks

import account2.GigyaAccountManager
import account2.SingleLoginCallback
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * A Gigya account request run when the Single is subscribed: with [params], it changes the
 * signed-in account (setAccount) and gives the updated account; with a login id, it asks for a
 * password reset e-mail (forgotPassword) and gives the response. Errors go through
 * [SingleLoginCallback], which reports them to the owner.
 */
class GigyaRequestTask<T : Any> private constructor(
    private val gigya: Gigya<GigyaAccount>,
    private val params: Map<String, Any?>?,
    private val loginId: String?,
    private val owner: GigyaAccountManager,
) : SingleOnSubscribe<T> {

    constructor(gigya: Gigya<GigyaAccount>, params: Map<String, Any?>, owner: GigyaAccountManager) :
        this(gigya, params, null, owner)

    constructor(gigya: Gigya<GigyaAccount>, loginId: String, owner: GigyaAccountManager) :
        this(gigya, null, loginId, owner)

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<T>) {
        val callback = SingleLoginCallback(emitter as SingleEmitter<Any>, owner)
        if (params != null) {
            gigya.setAccount(params, callback as GigyaCallback<GigyaAccount>)
        } else {
            gigya.forgotPassword(loginId, callback as GigyaCallback<GigyaApiResponse>)
        }
    }
}
