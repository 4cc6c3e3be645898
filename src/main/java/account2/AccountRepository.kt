/*
 * Contract for the account service: observing account state, reading the current account and
 * profile, logging in by id, password or provider, logging out, getting session tokens, changing
 * and resetting passwords, registering, linking providers and updating profiles. Network
 * operations return Singles of ApiResult, so a failure can arrive as an error result inside a
 * successful emission; logout is a Completable.
 */
package account2

import com.sollevia.gigya.ConflictingAccountInfo
import com.sollevia.gigya.model.Profile
import gigya.user.GigyaUserInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface AccountRepository {
    fun observeState(): Observable<AccountStatus>
    val account: GigyaUserInfo?
    val isConnected: Boolean
    fun getAccountMaybe(): Maybe<GigyaUserInfo>
    fun changePassword(oldPassword: String, newPassword: String): Single<ApiResult<Void>>
    fun login(accountId: String, pass: String, loginMode: String): Single<ApiResult<GigyaUserInfo>>
    fun loginWithPassword(email: String, pass: String): Single<ApiResult<GigyaUserInfo>>
    fun loginWithProvider(provider: LoginProvider): Single<ApiResult<GigyaUserInfo>>
    fun logout(): Completable
    fun getSessionToken(): Single<String>
    fun resetPassword(email: String): Single<ApiResult<Void>>
    fun fetchRegToken(email: String): Single<ApiResult<String>>
    fun registerWithProfile(email: String, pass: String, preferences: String, profile: Profile): Single<ApiResult<GigyaUserInfo>>
    fun getConflictingAccount(regToken: String): Single<ApiResult<ConflictingAccountInfo>>
    fun linkProvider(provider: LoginProvider, regToken: String): Single<ApiResult<GigyaUserInfo>>
    /**
     * Sign-up data, password and opt-in are nullable, so callers may omit them.
     */
    fun registerAccount(email: String, signUpData: Profile?, password: String?, optIn: String?): Single<ApiResult<GigyaUserInfo>>
    fun refreshAccount(): Single<ApiResult<GigyaUserInfo>>
    val profile: Profile?
    fun updateProfile(email: String, profile: Profile): Single<ApiResult<GigyaUserInfo>>
    fun isLoggedIn(): Boolean
    fun sendVerificationEmail(email: String): Single<ApiResult<Void>>
}
