/*
 * Deletes one profile of the signed-in user on the server, wrapped in a Completable that does its
 * work only when subscribed.
 */
package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.common.exception.UserNotLoggedException
import io.reactivex.Completable
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import util.function.Transformer

class DeleteProfileUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
														@JvmField val userManager: UserManager2) : Transformer<DeleteProfileUseCase.DeleteProfileParams, Completable> {

	override fun apply(input: DeleteProfileParams): Completable = Completable.defer {
		// The user id comes from UserManager2 at subscription time; with no account the result is
		// a UserNotLoggedException error and no delete request.
		val uid = userManager.getAccount()?.id ?: return@defer Completable.error(UserNotLoggedException())
		profileServer.deleteProfile(uid, input.profileUid)
	}

	data class DeleteProfileParams(val profileUid: String) {

		override fun toString(): String = "Param(profileUid=$profileUid)"
	}
}
