/*
 * Turns a user-info result into a Single. It calls the repository's server to update fields for
 * profileId only when the returned email differs from this object's email and the profile-fields
 * config is enabled.
 */
package app.tasks2

import io.reactivex.Single
import account2.ApiResult
import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import config.ProfileFieldsConfig
import gigya.user.GigyaUserInfo

/**
 * 仅当电子邮件发生更改时才更新配置文件字段
 */
class ProfileFieldsUpdater(
    val repository: DefaultProfileFieldsRepository,
    val email: String,
    val profileId: String
) : Function1<ApiResult<GigyaUserInfo>, Single<GigyaUserInfo>> {

    override fun invoke(r: ApiResult<GigyaUserInfo>): Single<GigyaUserInfo> {
        val userInfo = r.getOrThrow()

        // Both conditions must hold, so an unchanged email skips the server call even when the
        // feature is enabled.
        return if (userInfo.profile.email != email &&
            ProfileFieldsConfig.isEnabled(repository.config)
        ) {
            repository.server.updateProfileFields(profileId)
                .u { userInfo }
                .x { userInfo }
        } else {
            // Otherwise the same user info is emitted at once, without calling the server.
            Single.just(userInfo)
        }
    }
}
