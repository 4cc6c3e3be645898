package app.lambdas

import account2.ApiResult
import gigya.user.GigyaUserInfo

/**
 * Turns a link call's result into the linked user's info, or throws the call's GigyaException.
 */
object LinkAccountResultMapper : (ApiResult<GigyaUserInfo>) -> GigyaUserInfo {
    override fun invoke(result: ApiResult<GigyaUserInfo>): GigyaUserInfo = result.getOrThrow()
}
