/*
 * Manages the signed-in user's account on top of the Gigya SDK, exposing registration, login,
 * profile updates, password flows and logout as RxJava streams. Most login paths first run
 * ensureEncryptionKeys, then perform the Gigya call, then chain refreshAccount, which fetches
 * account info and passes it through the interceptor and AccountFetchAction. The current account
 * is held in memory behind a fair read/write lock, and setAccount is the single place that changes
 * it. Each change that involves an account is published on a BehaviorSubject as an AccountStatus,
 * so late subscribers receive the most recent status.
 */
package account2

import android.app.Application
import android.os.SystemClock
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.encryption.ISecureKey
import com.gigya.android.sdk.encryption.SessionKey
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.network.adapter.RestAdapter
import com.gigya.android.sdk.session.SessionInfo
import com.sollevia.gigya.ConflictingAccountInfo
import com.sollevia.gigya.GigyaEncryptionIntegrityChecker
import com.sollevia.gigya.GigyaException
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ProfileImpl
import fr.m6.m6replay.common.exception.UserNotLoggedException
import gigya.user.GigyaUserInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import storage.PurchaseStorage
import tasks.GigyaRequestTask

class GigyaAccountManager(

    //dependencies
    internal val accountStorageRepository: PurchaseStorage,
    private val stackTraceReporter: ErrorReporter,
    private val accountInterceptor: AccountInterceptor,
    private val gigyaEncryptionIntegrityChecker: GigyaEncryptionIntegrityChecker,

    //gigya
    application: Application,
    apiKey: String,
    apiDomain: String,

) : AccountRepository, AccountSession {

    /**
     * Read through accountLock in the account getter and written only inside setAccount's write
     * lock.
     */
    @Volatile
    private var currentAccount: GigyaUserInfo? = null
    private val gigya: Gigya<GigyaAccount>
    /**
     * Fair mode grants the lock to waiting threads roughly in arrival order, so readers cannot
     * starve a pending setAccount.
     */
    private val accountLock = ReentrantReadWriteLock(true)

    init {
        // The application is registered before the instance is fetched and initialised with the
        // API key and domain.
        Gigya.setApplication(application)
        gigya = Gigya.getInstance(GigyaAccount::class.java)
        gigya.init(apiKey, apiDomain)
    }

    /**
     * BehaviorSubject replays its latest AccountStatus to each new subscriber, and it has no value
     * until setAccount first emits.
     */
    private val accountStateObservable = io.reactivex.subjects.BehaviorSubject.create<AccountStatus>()

    /**
     * True only for a GigyaException whose error list contains at least one ForbiddenError; any
     * other throwable yields false.
     */
    private fun isInvalidSessionError(e: Throwable): Boolean =
        e is GigyaException && e.errors.any { error -> error is ForbiddenError }

    internal fun onGigyaError(error: GigyaError?) {
        if (error == null || error.errorCode.div(1000) == 500) {
            SystemClock.elapsedRealtime()
        }
    }

    private fun callGigyaApi(
        gigya: Gigya<GigyaAccount>,
        endpoint: String,
        params: Map<String, Any?> = mapOf(),
        method: RestAdapter.HttpMethod = RestAdapter.HttpMethod.POST,
    ): Single<GigyaApiResponse> = Single.create(GigyaCallTask(gigya, endpoint, params, method, this))

    private fun saveAccountTransformer(upstream: Single<ApiResult<GigyaUserInfo>>): Single<ApiResult<GigyaUserInfo>> =
        upstream
            .flatMap(AccountFetchAction(this))


    override val account: GigyaUserInfo?
        get() = accountLock.read { currentAccount }

    /**
     * True when an in-memory account exists and either Gigya reports a session or the storage
     * still holds data, so a stored account can count as logged in without a live session.
     */
    override fun isLoggedIn(): Boolean =
        account != null
                && (gigya.isLoggedIn
                || !accountStorageRepository.isEmpty())

    /**
     * Stricter than isLoggedIn: it needs both a live Gigya session and an in-memory account.
     */
    override val isConnected: Boolean
        get() = gigya.isLoggedIn && account != null

    override val profile: Profile
        get() = ProfileImpl()

    override fun registerAccount(
        UID: String,
        newProfile: Profile?,
        password: String?,
        newPassword: String?
    ): Single<ApiResult<GigyaUserInfo>> {
        val currentEmail = account?.getProfile()?.email
        // Only non-null pairs reach the request map, so absent profile or empty passwords send no
        // keys at all.
        val params = listOfNotNull<Pair<String, Any>>(
            "UID" to UID,
            newProfile?.let { "profile" to MapTypeHolder.mapType.toJson(it.profile) },
            newProfile?.let { "data" to MapTypeHolder.mapType.toJson(it.data) },
            password.takeIf { it.isNullOrEmpty().not() }?.let { "password" to it },
            newPassword.takeIf { it.isNullOrEmpty().not() }?.let { "newPassword" to it },
            currentEmail?.takeIf {
                // removeLoginEmails carries the old address only when the new email is non-empty
                // and differs; for example, current "a@x" with new "b@x" sends removeLoginEmails =
                // "a@x", while a null newProfile sends nothing.
                newProfile?.email
                    .let { newEmail -> !newEmail.isNullOrEmpty() && newEmail != currentEmail }
            }?.let { "removeLoginEmails" to it },
        ).toMap()

        return Single
            .create(GigyaRequestTask<Any>(gigya, params, this))
            .flatMap {
                // A password change needs a new login with the new password
                if (!newPassword.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val loggedAccount = account
                    if (loggedAccount != null) {
                        loginWithPassword(loggedAccount.getProfile()?.email.orEmpty(), newPassword)
                    } else {
                        Single.error<ApiResult<GigyaUserInfo>>(UserNotLoggedException())
                    }
                } else {
                    // Without a password change the account is simply re-fetched so the in-memory
                    // copy reflects the update.
                    refreshAccount()
                }
            }
    }

    /**
     * Delegates with both passwords null, so no password keys are sent and no re-login happens.
     */
    override fun updateProfile(UID: String, newProfile: Profile): Single<ApiResult<GigyaUserInfo>> =
        registerAccount(UID, newProfile, null, null)

    override fun getSessionToken(): Single<String> = mapToVoidResponse(callGigyaApi(
        gigya, "accounts.initRegistration"))
        .map { result ->
            result.throwIfError()
            // The registration token is asserted non-null once throwIfError has passed.
            result.getRegToken()!!
        }


    override fun observeState(): Observable<AccountStatus> = accountStateObservable

    /**
     * Key checks finish before the deferred block runs, and defer builds the refresh only at
     * subscription time.
     */
    override fun getAccountMaybe(): Maybe<GigyaUserInfo> = ensureEncryptionKeys()
        .andThen(Maybe.defer<GigyaUserInfo> {
            refreshAccount()
                .map { result -> result.getOrThrow() }
                .toMaybe()
                .onErrorResumeNext { e: Throwable ->
                    if (e is GigyaException && !setOf(400106).contains(e.errorCode())) {
                        stackTraceReporter.reportError(
                            Throwable(e.message, e),
                            mapOf(
                                "isInvalidSessionError" to isInvalidSessionError(e),
                                "gigyaErrorCode" to e.errorCode(),
                            )
                        )
                    }
                    // Fall back to the stored account unless the error ends the session
                    if ((e !is GigyaException || !listOf(
                            403041, 403042, 403044, 403047, 403120, 451001, 451002, 451003
                        ).contains(e.errorCode())) && !isInvalidSessionError(e)
                    ) {
                        accountStorageRepository.read()
                            .switchIfEmpty(Maybe.error<GigyaUserInfo>(e))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { stored -> setAccount(stored) }
                    } else {
                        // For the listed codes or an invalid session, local state is cleared and
                        // the Maybe completes empty instead of failing.
                        setAccount(null)
                        Maybe.empty<GigyaUserInfo>()
                    }
                }
        })

    override fun login(
        regToken: String,
        email: String,
        password: String
    ): Single<ApiResult<GigyaUserInfo>> = loginWithPassword(email, password, regToken)
        .flatMap { refreshAccount() }

    override fun loginWithPassword(
        email: String,
        password: String
    ): Single<ApiResult<GigyaUserInfo>> {
        // Named arguments are absent and a null regToken is passed, so the private overload is
        // chosen here.
        return ensureEncryptionKeys()
            .andThen(loginWithPassword(email, password, null))
            .flatMap { refreshAccount() }
    }

    override fun registerWithProfile(
        email: String,
        password: String,
        regToken: String,
        profile: Profile
    ): Single<ApiResult<GigyaUserInfo>> {
        // include asks for profile and data, and lang comes from the device's default locale
        // language.
        val params = mapOf(
            "regToken" to regToken,
            "include" to "profile,data",
            "profile" to MapTypeHolder.mapType.toJson(profile.profile),
            "data" to MapTypeHolder.mapType.toJson(profile.data),
            "finalizeRegistration" to true,
            "lang" to Locale.getDefault().language
        )

        return ensureEncryptionKeys()
            .andThen(Single.create(GigyaRegisterTask(gigya, email, password, params, this)))
            .flatMap { refreshAccount() }
    }

    override fun changePassword(
        vToken: String,
        code: String
    ): Single<ApiResult<Void>> {
        return callGigyaApi(
            gigya, "accounts.otp.update",
            mapOf(
                "vToken" to vToken,
                "code" to code
            ))
            .map { response -> ApiResultImpl<Void>(response) }
    }

    /**
     * The result carries the vToken field; if reading it throws, the result holds null while still
     * wrapping the response.
     */
    override fun fetchRegToken(email: String): Single<ApiResult<String>> {
        return callGigyaApi(
            gigya, "accounts.otp.sendCode",
            mapOf(
                "lang" to Locale.getDefault().language,
                "email" to email
            ))
            .map { response ->
                val vToken = try {
                    response.getField("vToken", String::class.java)
                } catch (e: Exception) {
                    null
                }
                ApiResultImpl(response, vToken)
            }
    }

    override fun resetPassword(email: String): Single<ApiResult<Void>> {
        return mapToVoidResponse(Single.create(GigyaRequestTask<GigyaApiResponse>(gigya, email, this)))
    }

    override fun sendVerificationEmail(uid: String): Single<ApiResult<Void>> {
        return mapToVoidResponse(callGigyaApi(
            gigya, "accounts.resendVerificationCode",
            mapOf(
                "UID" to uid
            )))
    }

    /**
     * Like fetchRegToken, a failure to read conflictingAccount produces a null value inside the
     * result rather than an error.
     */
    override fun getConflictingAccount(regToken: String): Single<ApiResult<ConflictingAccountInfo>> {
        return callGigyaApi(
            gigya, "accounts.getConflictingAccount",
            mapOf(
                "regToken" to regToken,
            ))
            .map { response ->
                val info = try {
                    response.getField("conflictingAccount", ConflictingAccountInfo::class.java)
                } catch (e: Exception) {
                    null
                }
                ApiResultImpl(response, info)
            }
    }

    /**
     * Adds regToken and loginMode "link" on top of the provider parameters.
     */
    override fun linkProvider(
        provider: LoginProvider,
        regToken: String
    ): Single<ApiResult<GigyaUserInfo>> = loginWithProvider(provider, mapOf(
        "regToken" to regToken,
        "loginMode" to "link"
    ))

    override fun loginWithProvider(provider: LoginProvider): Single<ApiResult<GigyaUserInfo>> =
        loginWithProvider(provider, mapOf())


    /**
     * Order matters: the response is mapped to an account, then transformed by the interceptor,
     * then handed to AccountFetchAction, and delivered on the main thread.
     */
    override fun refreshAccount(): Single<ApiResult<GigyaUserInfo>> = callGigyaApi(
        gigya, "accounts.getAccountInfo")
        .map(ResponseToAccountMapper(this))
        .compose(accountInterceptor::transform)
        .compose(::saveAccountTransformer)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Defer evaluates the login checks at subscription, not when logout() is called.
     */
    override fun logout(): Completable = Completable.defer {
        // With no session and no account, local state is still cleared before the error is
        // emitted.
        if (!isConnected && !isLoggedIn()) {
            setAccount(null)
            Completable.error(IllegalStateException("User not logged"))
        } else {
            // An invalid-session error from Gigya is treated as a completed logout, and local
            // state is cleared in either case.
            Completable.create { emitter -> gigya.logout(CompletableLoginCallback(emitter, this)) }
                .onErrorComplete(::isInvalidSessionError)
                .doOnComplete { setAccount(null) }
        }
    }


    // Resets the keys that fail the integrity check
    private fun ensureEncryptionKeys(): Completable {
        // Only a SessionKey is checked; any other ISecureKey implementation counts as intact.
        val secureKey = Gigya.getContainer().get(ISecureKey::class.java)
        val sessionKeyIntact = secureKey !is SessionKey ||
                gigyaEncryptionIntegrityChecker.checkKeyIntegrity(secureKey.alias)
        return Completable.concat(
            listOf(
                if (!sessionKeyIntact) {
                    // A broken session key triggers LogoutTask, whose failure is ignored.
                    Completable.fromCallable(LogoutTask.INSTANCE).onErrorComplete()
                } else {
                    Completable.complete()
                },
                // The stored account is encrypted under this key; with the key broken it can't be
                // read back, so it is cleared.
                if (!gigyaEncryptionIntegrityChecker.checkKeyIntegrity("master_key_gigya_account")) {
                    Completable
                        .fromAction { accountStorageRepository.clear() }
                        .onErrorComplete()
                } else {
                    Completable.complete()
                },
            )
        )
            .onErrorComplete()
    }


    /**
     * Writes happen under the write lock so readers never see a half-applied change.
     */
    fun setAccount(newAccount: GigyaUserInfo?) {

        accountLock.write {
            val previousAccount = currentAccount
            // Clearing also wipes storage and resets the Gigya session to empty tokens.
            if (newAccount == null) {
                accountStorageRepository.clear()
                gigya.setSession(SessionInfo(null, null))
            }
            currentAccount = newAccount

            // 1: login, 2: session renewed, 3: logout
            val (state, changedAccount) = when {
                // Passing null when there was no previous account leaves changedAccount null, so
                // nothing is emitted.
                newAccount == null -> 3 to previousAccount
                // The same UID means renewal; for example, previous uid "A" with new uid "A" emits
                // state 2 with the new account, while previous null with new "A" emits state 1.
                previousAccount != null && previousAccount.getUid() == newAccount.getUid() -> 2 to newAccount
                else -> 1 to newAccount
            }
            changedAccount?.let { accountStateObservable.onNext(AccountStatus(state, it)) }
        }
    }

    private fun loginWithProvider(
        socialProvider: LoginProvider,
        additionalParams: Map<String, Any?>,
    ): Single<ApiResult<GigyaUserInfo>> {

        val requiredParams = mapOf("include" to "profile,data")
        val providerParams = mapOf(
            *when (socialProvider) {
                LoginProvider.APPLE -> arrayOf()
                LoginProvider.GOOGLE -> arrayOf()
                LoginProvider.FACEBOOK -> arrayOf(
                    "facebookLoginBehavior" to "NATIVE_WITH_FALLBACK",
                )
            }
        )
        // On a key clash the later map wins, so additionalParams override provider and required
        // values; for example, linking Facebook sends include, facebookLoginBehavior, regToken and
        // loginMode.
        val params = requiredParams + providerParams + additionalParams

        return ensureEncryptionKeys()
            .andThen(Single.create(ProviderLoginTask(gigya, socialProvider.provName, params, this)))
            .flatMap { refreshAccount() }
    }

    private fun loginWithPassword(
        email: String,
        password: String,
        regToken: String?,
    ): Single<GigyaAccount> {
        // Returns the raw GigyaAccount; callers decide whether to refresh afterwards.
        return Single.create(GigyaCallTask(email, password, regToken, gigya, this))
    }

    /**
     * Wraps each response in an ApiResultImpl with no value, keeping the response for its error
     * state.
     */
    private fun mapToVoidResponse(upstream: Single<GigyaApiResponse>): Single<ApiResult<Void>> =
        upstream
            .map { response -> ApiResultImpl<Void>(response) }


}
