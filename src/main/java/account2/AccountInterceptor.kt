/*
 * Hook that wraps an account request Single into another Single of the same result type.
 */
package account2

import gigya.user.GigyaUserInfo
import io.reactivex.Single

interface AccountInterceptor {
    fun transform(single: Single<ApiResult<GigyaUserInfo>>): Single<ApiResult<GigyaUserInfo>>
}
