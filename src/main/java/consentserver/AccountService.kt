package consentserver

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import headers.Authenticated
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service of the consent server for an account's consents; the same routes as
 * consent.ConsentApi, with the account id in place of the device id.
 */
interface AccountService {

    @GET(value = "platforms/{platform}/users/{uid}/consents")
    @Authenticated
    fun getAccountConsents(
        @Path("platform") appCode: String,
        @Path("uid") accountId: String,
    ): Single<AccountConsent>

    @POST(value = "platforms/{platform}/users/{uid}/consents")
    @Authenticated
    fun updateAccountConsents(
        @Path("platform") appCode: String,
        @Path("uid") accountId: String,
        @Body body: Map<String, Any>,
    ): Completable
}
