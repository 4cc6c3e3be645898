/*
 * Wraps a Gigya SDK instance and turns each SDK callback into an RxJava Single. Login,
 * registration and profile updates all end in getAccountInfo, which builds an Account through the
 * factory and hands it to setAccount. setAccount is the only place that changes the in-memory
 * account, persists its UID and publishes an AccountState event. The gigya property must be
 * assigned before any call, because the preferences, the connection checks and every request read
 * it.
 */
package com.sollevia.gigya

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.adapter.RestAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gigya.user.GigyaUserInfo as Account
import com.sollevia.gigya.model.Factory
import com.sollevia.gigya.model.Profile
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections.singletonMap
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock

internal open class GenericGigyaManager(
    factory: Class<*>
) {

    /**
     * Built by reflection through the class's no-argument constructor and cast to Factory.
     * Constructing the manager throws if the class has no such constructor or is not a Factory.
     */
    val factory: Factory = factory.newInstance() as Factory

    companion object

    /**
     * Fair read-write lock around account: getAccount takes the read side and setAccount the write
     * side.
     */
    val lock = ReentrantReadWriteLock(true)

    /**
     * A BehaviorSubject, so each new subscriber first receives the latest AccountState.
     */
    private val accountStateObservable = BehaviorSubject.create<AccountState<Account>>()
    @Volatile private var account: Account? = null

    fun accountStateObservable(): Observable<AccountState<Account>> = accountStateObservable

    /**
     * The SDK callbacks set this to an elapsedRealtime timestamp for error codes from 500000 to
     * 500999, and back to -1 for any other error.
     */
    @Volatile
    var lastServerErrorTime = -1L

    @Volatile
    private var lastAccountUpdateTime = -1L


    fun getAccountInfo(uid: String?): Single<GigyaResponse<Account>> =
        send(gigya, "accounts.getAccountInfo", singletonMap("UID", uid))
            .map { response ->

                var account: Account? = null
                // If the response does not parse into a GigyaAccount, the result carries no data
                // and the stored account is left unchanged.
                val gigyaAccount = response.parseTo(GigyaAccount::class.java)

                if (gigyaAccount != null) {

                    val profileJson = response.asJson()!!
                    // The raw JSON is read again as a generic map so the factory gets the profile
                    // and data sections. A Gson failure gives a null map and no account.
                    val jsonMap = try {
                        Gson().fromJson<MutableMap<String, Any?>>(profileJson, object : TypeToken<MutableMap<String, Any?>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    val json = jsonMap?.toMutableMap()
                    val profileMap = json?.getNestedMap("profile")
                    val dataMap = json?.getOrCreateNestedMap("data")

                    if (profileMap != null) {

                        // Reached only when the JSON parsed and contains a profile section.
                        val profile = factory.createProfile(profileMap, dataMap!!)

                        account = factory.createAccount(gigyaAccount, profile)
                    }
                }

                // A response with no built account still succeeds, but only one with data reaches
                // setAccount, so a failed parse never logs the user out.
                GigyaResponseImpl(response, account)
            }.doOnSuccess { if (it.data != null) setAccount(it.data) }

    /**
     * Lazy, so it is first read after gigya has been assigned; reading it earlier fails on the
     * lateinit property.
     */
    internal val sharedPreferences: SharedPreferences by lazy {
        gigya.context.getSharedPreferences("com.sollevia.gigya.prefs", Context.MODE_PRIVATE)
    }

    /**
     * True only when a non-empty UID is stored and isConnected is false. AutoLoginCallable and
     * LogoutCallable both branch on it.
     */
    val canAutoLogin: Boolean
        get() = !sharedPreferences.getString("UID", null).isNullOrEmpty() && !isConnected

    fun getAccount(): Account? {
        val account: Account?
        lock.readLock().lock()
        account = this.account
        lock.readLock().unlock()
        return account
    }

    fun getConflictingAccount(regToken: String): Single<GigyaResponse<ConflictingAccountInfo>> =
        send(gigya, "accounts.getConflictingAccount", singletonMap("regToken", regToken))
            .map { response -> GigyaResponseImpl(response, response.getField("conflictingAccount", ConflictingAccountInfo::class.java)) }

    fun initRegister(): Single<String> = toVoidGigyaResponse(send(gigya, "accounts.initRegistration"))
        .map {
            it.throwIfError()
            it.regToken
        }

    val isConnected: Boolean
        get() = gigya.isLoggedIn && getAccount() != null

    lateinit var gigya: Gigya<GigyaAccount>

    fun makeEmptyProfile(): Profile = factory.createProfile(emptyMap(), emptyMap())


    /**
     * Registration is finalised in one request using the token from initRegister. The SDK account
     * only supplies a uid; getAccountInfo then fetches and stores the full account.
     */
    fun register(email: String, password: String, regToken: String, profile: Profile): Single<GigyaResponse<Account>> =
        Single.create<GigyaAccount> { emitter ->
            gigya.register(
                email,
                password,
                mapOf(
                    "regToken" to regToken,
                    "include" to "profile,data",
                    "profile" to profile.profileJson,
                    "data" to profile.dataJson,
                    "finalizeRegistration" to true,
                    "lang" to Locale.getDefault().language
                ),
                SingleEmitterLoginCallback(this, emitter)
            )
        }.flatMap { getAccountInfo(it.uid) }

    fun resendVerificationCode(uid: String): Single<GigyaResponse<Void?>> =
        toVoidGigyaResponse(send(gigya, "accounts.resendVerificationCode", singletonMap("UID", uid)))

    fun resetPassword(email: String): Single<GigyaResponse<Void?>> =
        toVoidGigyaResponse(
            Single.create<GigyaApiResponse> { emitter -> gigya.forgotPassword(email, SingleEmitterCallback(this, emitter)) }
        )

    fun setAccount(account: Account?) {

        val oldAccount = this.account

        lock.writeLock().lock()

        val uid = account?.getUid()

        // The UID is saved with apply, so the disk write is asynchronous. A null account removes
        // the key, which makes canAutoLogin false.
        val prefsEditor = sharedPreferences.edit()
        if (uid == null) {
            prefsEditor.remove("UID")
        } else {
            prefsEditor.putString("UID", uid)
        }
        prefsEditor.apply()

        lastAccountUpdateTime = if (account == null) {
            -1L
        } else {
            SystemClock.elapsedRealtime()
        }

        this.account = account

        // 3: logged out, 2: same user updated, 1: new user logged in
        val (state, stateAccount) = when {
            this.account == null -> 3 to oldAccount
            oldAccount == null -> 1 to account
            // A matching UID, as when updateProfile refetches the account, gives state 2 instead
            // of 1.
            oldAccount.getUid() == account?.getUid() -> 2 to account
            else -> 1 to account
        }

        // stateAccount is null only when both the old and the new account are null, so clearing an
        // already empty manager emits nothing.
        if (stateAccount != null) {
            accountStateObservable.onNext(AccountState(state, stateAccount))
        }

        lock.writeLock().unlock()
    }

    fun siteLogin(email: String, password: String): Single<GigyaResponse<Account>> =
        Single.create<GigyaAccount> { emitter ->
            gigya.login(
                mapOf(
                    "loginID" to email,
                    "password" to password,
                    "include" to "profile,data"
                ),
                SingleEmitterLoginCallback(this, emitter)
            )
        }.flatMap { getAccountInfo(it.uid) }

    fun socialLink(provider: SocialProvider, regToken: String): Single<GigyaResponse<Account>> =
        socialLogin(provider, mapOf("regToken" to regToken, "loginMode" to "link"))

    fun socialLogin(provider: SocialProvider): Single<GigyaResponse<Account>> =
        socialLogin(provider, emptyMap())

    /**
     * The maps merge left to right and later keys win. Caller params override the provider extras,
     * which override include; socialLink relies on this to add regToken and loginMode link.
     */
    fun socialLogin(provider: SocialProvider, params: Map<String, Any>): Single<GigyaResponse<Account>> =
        Single.create<GigyaAccount> { emitter ->
            gigya.login(
                provider.code,
                singletonMap("include", "profile,data") + when (provider) {
                    SocialProvider.FACEBOOK -> listOfNotNull(
                        "facebookLoginBehavior" to "NATIVE_WITH_FALLBACK"
                    )
                    SocialProvider.TWITTER,
                    SocialProvider.LINKEDIN -> emptyList()
                }.toMap() + params,
                SingleEmitterLoginCallback(this, emitter)
            )
        }.flatMap { getAccountInfo(it.uid) }

    fun toVoidGigyaResponse(single: Single<GigyaApiResponse>): Single<GigyaResponse<Void?>> =
        single.map { response -> GigyaResponseImpl<Void?>(response) }

    fun updateProfile(UID: String, profile: Profile?): Single<GigyaResponse<Account>> = updateProfile(UID, profile, null, null)

    /**
     * A null profile leaves out both profile and data, and empty passwords are dropped, so a call
     * with only a UID sends just that key.
     */
    fun updateProfile(UID: String, profile: Profile?, password: String?, newPassword: String?) =
        Single.create<GigyaAccount> { emitter ->
            gigya.setAccount(
                listOf(
                    "UID" to UID,
                    profile?.let { "profile" to it.profileJson },
                    profile?.let { "data" to it.dataJson },
                    if (!password.isNullOrEmpty()) "password" to password else null,
                    if (!newPassword.isNullOrEmpty()) "newPassword" to newPassword else null
                ).filterNotNull().toMap(),
                SingleEmitterCallback(this, emitter)
            )
        }.flatMap {

            // When both passwords are given, the session is renewed by logging in with the loaded
            // account's email and the new password, which needs an account to be loaded. Otherwise
            // the account is simply refetched.
            if (!newPassword.isNullOrEmpty() && !password.isNullOrEmpty()) {
                siteLogin(
                    getAccount()!!.profile.email,
                    newPassword
                )
            } else {
                getAccountInfo(UID)
            }
        }


    /**
     * A generic SDK request as a Single, POST with no parameters by default; errors arrive through
     * SingleEmitterCallback.
     */
    private fun send(
        gigya: Gigya<GigyaAccount>,
        endpoint: String,
        params: Map<String, Any?> = emptyMap(),
        method: RestAdapter.HttpMethod = RestAdapter.HttpMethod.POST
    ): Single<GigyaApiResponse> = Single.create<GigyaApiResponse> { emitter ->
        gigya.send(
            endpoint,
            params,
            method.intValue(),
            GigyaApiResponse::class.java,
            SingleEmitterCallback(this, emitter)
        )
    }

}
