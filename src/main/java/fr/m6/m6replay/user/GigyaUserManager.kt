/*
 * Exposes the signed-in user through two manager interfaces. Synchronous reads and the state
 * stream come from the GigyaUserStoreSupplier cache, while account fetches, login checks and
 * logout go to the account repository and are bridged to RxJava 3. As a result, isConnected can be
 * false after deleteCurrentUser while checkConnected still reports the repository's login.
 */
package fr.m6.m6replay.user

import account2.AccountRepository as GigyaManager
import gigya.user.GigyaUserInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.user.User
import usermodel.UserState
import com.obnomex.utils.user.UserManager

@Singleton
class GigyaUserManager @Inject constructor(
    private val userStoreSupplier: GigyaUserStoreSupplier,
    private val gigyaManager: GigyaManager
) : UserManager2, UserManager {

    override fun observeUserState(): Observable<UserState> = userStoreSupplier.stateSubject

    // The account repository answers in RxJava 2; its streams are handed on as RxJava 3 through
    // their Reactive Streams publishers.
    override fun observeAccount(): Maybe<User> =
        Maybe.fromPublisher(gigyaManager.getAccountMaybe().toFlowable()).map(AccountMapper)

    override fun getAccount(): User? = userStoreSupplier.getAccount()

    /** Fetches the account of the kept session; fails when nobody is signed in. */
    override fun autoLogin(): Single<User> = observeAccount().toSingle()

    override fun isConnected(): Boolean = userStoreSupplier.getAccount() != null

    override fun deleteCurrentUser() = userStoreSupplier.deleteAccount()

    /**
     * The repository is asked when checkConnected is called, not when the Single is subscribed, so
     * a Single that is kept replays that one answer.
     */
    override fun checkConnected(): Single<Boolean> = Single.just(gigyaManager.isLoggedIn())

    override fun logout(): Completable = Completable.fromPublisher(gigyaManager.logout().toFlowable<Any>())

    internal object AccountMapper : (GigyaUserInfo) -> User {
        override fun invoke(account: GigyaUserInfo) = GigyaUser(account)
    }
}
