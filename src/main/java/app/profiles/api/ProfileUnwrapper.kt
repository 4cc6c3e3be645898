/*
 * Function that turns a Retrofit Response into a Profile through ProfileServer.unwrapResponse. A
 * result that is not a Profile makes the cast throw.
 */
package app.profiles.api

import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import retrofit2.Response

class ProfileUnwrapper(private val receiver: ProfileServer) : (Response<*>) -> Profile {
    override operator fun invoke(response: Response<*>): Profile =
        receiver.unwrapResponse(response) as Profile
}
