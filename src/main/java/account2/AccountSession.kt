/*
 * Read-only view of the connection flag, the current account and a stream of account status.
 */
package account2

import gigya.user.GigyaUserInfo
import io.reactivex.Observable

interface AccountSession {
    val isConnected: Boolean
    val account: GigyaUserInfo?
    fun observeState(): Observable<AccountStatus>
}
