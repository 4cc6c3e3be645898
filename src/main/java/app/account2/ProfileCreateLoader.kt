package app.account2

import account2.AccountRepository
import account2.ApiResult
import android.content.Context
import app.loader.BaseAsyncTaskLoader
import com.sollevia.gigya.model.Profile
import gigya.user.GigyaUserInfo

/**
 * Sends the account's new profile, or its password change, for the account uid off the main
 * thread (the account info update that the settings and post-qualification screens load); the
 * result carries the server's error code and errors.
 */
class ProfileCreateLoader(
    context: Context,
    private val gigyaManager: AccountRepository,
    private val uid: String,
    private val profile: Profile?,
    private val password: String?,
    private val newPassword: String?
) : BaseAsyncTaskLoader<ApiResult<GigyaUserInfo>>(context) {

    constructor(context: Context, gigyaManager: AccountRepository, uid: String, profile: Profile?) :
        this(context, gigyaManager, uid, profile, null, null)

    override fun loadInBackground(): ApiResult<GigyaUserInfo> =
        gigyaManager.registerAccount(uid, profile, password, newPassword).blockingGet()
}
