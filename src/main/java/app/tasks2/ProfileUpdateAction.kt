/*
 * Applies the same email-change check to a user-info result, but reaches the server and config
 * through an UpdateProfileDataUseCase rather than a repository.
 */
package app.tasks2

import io.reactivex.Single
import account2.ApiResult
import com.obnomex.feature.authentication.data.common.repository.UpdateProfileDataUseCase
import config.ProfileFieldsConfig
import gigya.user.GigyaUserInfo

class ProfileUpdateAction(
    val useCase: UpdateProfileDataUseCase,
    val email: String,
    val profileId: String
) : Function1<ApiResult<GigyaUserInfo>, Single<GigyaUserInfo>> {

    override fun invoke(r: ApiResult<GigyaUserInfo>): Single<GigyaUserInfo> {
        val userInfo = r.getOrThrow()
        // Only a changed email together with an enabled config triggers updateProfileFields;
        // otherwise the user info is emitted unchanged.
        return if (userInfo.profile.email != email && ProfileFieldsConfig.isEnabled(useCase.config)) {
            useCase.server.updateProfileFields(profileId)
                .u { userInfo }
                .x { userInfo }
        } else {
            Single.just(userInfo)
        }
    }
}
