/*
 * Retrofit endpoints for a user's consents on a platform. Both calls are tagged @Authenticated and
 * fill platform and uid into the path. The POST sends the map as the body and completes without a
 * value. The GET returns a DeviceConsent and carries the TrackEvent key "deviceconsent".
 */
package consent

import headers.Authenticated
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tracking2.TrackEvent

interface ConsentApi {

    @POST(value = "platforms/{platform}/users/{uid}/consents")
    @Authenticated
    fun saveConsents(
        @Path("platform") platform: String,
        @Path("uid") uid: String,
        @Body body: Map<String, Any>,
    ): Completable

    @GET(value = "platforms/{platform}/users/{uid}/consents")
    @Authenticated
    @TrackEvent(key = "deviceconsent")
    fun getConsents(
        @Path("platform") platform: String,
        @Path("uid") uid: String,
    ): Single<DeviceConsent>
}
