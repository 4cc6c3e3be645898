package fr.m6.m6replay.feature.profiles.domain

import a60.AccountStream
import app.util.StreamFunctions.ErrorCallable
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import javax.inject.Inject
import app.form.view.PasswordFocusListener
import fr.m6.m6replay.user.UserManager2
import util.function.Task2

class GetProfileListUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                                @JvmField val userManager: UserManager2) : Task2<List<Profile>> {

	/**
	 * The user id is read on every access, so each read builds a new stream for whoever is logged
	 * in at that moment.
	 */
	override val profileList: AccountStream<List<Profile>>
		get() {
			val userId = userManager.getAccount()?.id

			return if (userId != null) {
				// Profiles are refreshed from the server first, then read from the local store.
				profileServer.refreshProfiles(userId)
					.andThen(profileServer.profileStore.getProfiles())
			} else {
				// No logged-in user: emit an error instead of loading profiles
				val throwable = UserNotLoggedException()

				PasswordFocusListener(ErrorCallable(throwable))
			}
		}

}
