package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import util.function.Transformer

class DeleteProfileUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
														@JvmField val userManager: UserManager2) : Transformer<DeleteProfileUseCase.DeleteProfileParams, Unit> {

	data class DeleteProfileParams(val profileUid: String) {

		/**
		 * Labels the output Param instead of DeleteProfileParams, as the other params classes do.
		 */
		override fun toString(): String = "Param(profileUid=$profileUid)"
	}
}
