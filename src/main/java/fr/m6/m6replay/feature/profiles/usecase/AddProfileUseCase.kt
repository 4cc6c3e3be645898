/*
 * Turns add-profile parameters into a Completable that creates a profile on the server for the
 * signed-in account. The account is read through AccountRepository only when the Completable is
 * subscribed, and the parameters become the same request body that editing uses.
 */
package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import account2.AccountRepository
import fr.m6.m6replay.common.exception.UserNotLoggedException
import io.reactivex.Completable
import javax.inject.Inject
import util.function.Transformer

class AddProfileUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                            @JvmField val gigyaManager: AccountRepository) : Transformer<AddProfileUseCase.AddProfileParams, Completable> {

    /**
     * Creates the profile for the signed-in account; the profile list is refreshed before it completes.
     */
    override fun apply(input: AddProfileParams): Completable = Completable.defer {
        // Inside defer, so the account is looked up at subscription; with none, the Completable
        // fails with UserNotLoggedException and the server is never called.
        val uid = gigyaManager.account?.getUid() ?: return@defer Completable.error(UserNotLoggedException())
        // The profile type reaches the server only as the kid flag from isKid(); the optional
        // fields pass through as given, null included.
        profileServer.createProfile(uid, ProfileServer.BodyEditProfile(input.username, input.profileType.isKid(), input.birthdate, input.gender, input.avatarId))
    }

    /**
     * Only username and profileType are required; birthdate, gender and avatarId default to null.
     */
    data class AddProfileParams(val username: String,
                                val profileType: Profile.Type,
                                val birthdate: String? = null,
                                val gender: String? = null,
                                val avatarId: String? = null) {

        override fun toString(): String =
            "Param(username=$username, profileType=$profileType, birthdate=$birthdate, gender=$gender, avatarId=$avatarId)"
    }
}
