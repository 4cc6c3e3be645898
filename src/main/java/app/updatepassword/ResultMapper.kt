/*
 * Maps an API result to its user info by calling getOrThrow on it.
 */
package app.updatepassword

import account2.ApiResult
import gigya.user.GigyaUserInfo

internal object ResultMapper : (ApiResult<GigyaUserInfo>) -> GigyaUserInfo {

    override fun invoke(result: ApiResult<GigyaUserInfo>): GigyaUserInfo {
        return result.getOrThrow()
    }
}
