/*
 * Pairs a status code with a non-null account for state streams.
 */
package account2

import gigya.user.GigyaUserInfo

data class AccountStatus(
    val statusCode: Int,
    val account: GigyaUserInfo
) {
    companion object
}
