/*
 * Injectable holder of a ProfileServer and a UserManager2, exposed as Java fields; it declares no
 * methods.
 */
package fr.m6.m6replay.feature.profiles.domain

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2

class GetProfileUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                            @JvmField val userManager: UserManager2) {
}
