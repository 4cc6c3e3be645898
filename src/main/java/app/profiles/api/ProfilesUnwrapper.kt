/*
 * Same pattern as ProfileUnwrapper but for lists: the result of ProfileServer.unwrapResponse is
 * cast to List<Profile>, and a result that is not a List makes the cast throw.
 */
package app.profiles.api

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import retrofit2.Response

class ProfilesUnwrapper(
    private val server: ProfileServer
) : Function1<Response<*>, List<Profile>> {
    override fun invoke(response: Response<*>): List<Profile> =
        server.unwrapResponse(response) as List<Profile>
}
