/*
 * Sets an account on the manager directly, without AccountFetchAction's storage save.
 */
package account2

import gigya.user.GigyaUserInfo

class AccountSaveAction(private val repository: GigyaAccountManager) : (GigyaUserInfo) -> Unit {
    override fun invoke(account: GigyaUserInfo) {
        repository.setAccount(account)
    }
}
