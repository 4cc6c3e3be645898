/*
 * Sends edited profile fields to the server for the signed-in account as a deferred Completable,
 * reading the account from AccountRepository at subscription.
 */
package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import account2.AccountRepository
import fr.m6.m6replay.common.exception.UserNotLoggedException
import io.reactivex.Completable
import javax.inject.Inject
import util.function.Transformer

class EditProfileUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
														  @JvmField val gigyaManager: AccountRepository) : Transformer<EditProfileUseCase.EditProfileParams, Completable> {

	override fun apply(input: EditProfileParams): Completable = Completable.defer {
		// No account at subscription time gives a UserNotLoggedException error and no request.
		val uid = gigyaManager.account?.getUid() ?: return@defer Completable.error(UserNotLoggedException())
		// Same request body as adding a profile, with the profile uid passed separately; the type
		// travels only as its kid flag.
		profileServer.editProfile(uid, input.profileUid, ProfileServer.BodyEditProfile(input.username, input.profileType.isKid(), input.birthdate, input.gender, input.avatarId))
	}

	/**
	 * profileUid picks the profile to change; birthdate, gender and avatarId default to null.
	 */
	data class EditProfileParams(val profileUid: String,
								 val username: String,
								 val profileType: Profile.Type,
								 val birthdate: String? = null,
								 val gender: String? = null,
								 val avatarId: String? = null) {

		override fun toString(): String =
			"Param(profileUid=$profileUid, username=$username, profileType=$profileType, birthdate=$birthdate, gender=$gender, avatarId=$avatarId)"
	}
}
