package fr.m6.m6replay.feature.profiles.domain

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import io.reactivex.Observable
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2

class GetProfileListUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                                @JvmField val userManager: UserManager2) {

	/**
	 * The user id is read on every call, so each call builds a new stream for whoever is logged
	 * in at that moment.
	 */
	fun getProfileList(): Observable<List<Profile>> {
			val userId = userManager.getAccount()?.id

			return if (userId != null) {
				// Profiles are refreshed from the server first, then read from the server's
				// profiles subject, which the refresh has just filled.
				profileServer.refreshProfiles(userId)
					.andThen(profileServer.profilesSubject)
			} else {
				// No logged-in user: emit an error instead of loading profiles
				val throwable = UserNotLoggedException()

				Observable.error(throwable)
			}
		}

}
