/*
 * Retrofit endpoints that fetch a customer's offers for a platform as a Single of the raw HTTP
 * Response, so callers must check the status and nullable body themselves.
 */
package app.offers

import io.reactivex.Single
import com.obnomex.feature.premium.domain.offer.model.Offer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OfferService {
    @GET("customers/{customer}/platforms/{platform}/offers")
    fun getCustomerOffers(@Path("customer") customer: String?, @Path("platform") platform: String?): Single<Response<List<Offer?>?>?>

    /**
     * Uses the same path as above, adding "products" as a query parameter that Retrofit leaves out
     * when it is null.
     */
    @GET("customers/{customer}/platforms/{platform}/offers")
    fun getCustomerOffersForProduct(@Path("customer") customer: String?, @Path("platform") platform: String?, @Query("products") products: String?): Single<Response<List<Offer?>?>?>
}
