/*
 * Fetches customer offers over Retrofit and merges them with the bundled offer configs. Each
 * request sends the injected customer name and the device platform code. handleResponse turns the
 * response into its body or throws OfferApiErrorException, and filterNotNull drops null entries.
 * The list then waits on OfferConfigsProvider's cached configs and passes through
 * OfferConfigMapper. One lazily built Moshi instance serves both the Retrofit converter and
 * error-body parsing.
 */
package fr.m6.m6replay.feature.premium.data.offer.api

import api.client.ApiClient
import com.obnomex.utils.json.adapters.BigDecimalAdapter
import com.obnomex.utils.json.adapters.RatioJsonAdapter
import config.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.feature.premium.data.adapter.DateAdapter
import fr.m6.m6replay.feature.premium.data.adapter.NullableDateAdapter
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.offer.model.OfferApiError
import retrofit2.Converter
import retrofit2.Response
import javax.inject.Inject
import json.adapters.NullSkippingListAdapter
import app.policy.DeviceConfig
import com.squareup.moshi.Moshi
import app.offers.OfferConfigMapper
import app.offers.OfferRepository
import app.offers.OfferService
import okhttp3.OkHttpClient
import io.reactivex.Single

class PremiumOfferServer @Inject constructor(
  httpClient: OkHttpClient,
  private val config: Config,
  private val appManager: DeviceConfig,
  private val offerConfigsProvider: OfferConfigsProvider,

  @CustomerName
  private val customerName: String
) : ApiClient<OfferService>(OfferService::class.java, httpClient), OfferRepository {

  override val baseUrl
    get() = config.get("premiumBaseUrl")

  /**
   * ParserProvider is a function object, so lazy invokes it on first access and reuses the same
   * Moshi instance afterward.
   */
  private val parser by lazy(ParserProvider)

  override val interceptors: List<Converter.Factory>
    get() = listOf(MoshiConverterFactory.create(parser))

  /**
   * Each call builds a new request. Offers are combined with the cached configs only after a
   * successful response.
   */
  override fun getOffers(): Single<List<Offer>> =
    api.getCustomerOffers(customerName, appManager.ratingInfo.platformCode)
      .map { response ->
        handleResponse(response).filterNotNull()
      }
      .flatMap { offers ->
        offerConfigsProvider.offersConfigsSingle.map(OfferConfigMapper(offers))
      }

  /**
   * Follows the same pipeline as getOffers, but limits the request to the given products joined by
   * commas, e.g. ["a", "b"] is sent as "a,b".
   */
  override fun getOffersByIds(products: List<String>): Single<List<Offer>> {
    return api.getCustomerOffersForProduct(
      customer = customerName,
      platform = appManager.ratingInfo.platformCode,
      products = products.joinToString(",")
    )
      .map { response ->
        handleResponse(response).filterNotNull()
      }
      .flatMap { offers ->
        offerConfigsProvider.offersConfigsSingle.map(OfferConfigMapper(offers))
      }
  }

  // Returns the body of a successful response, otherwise throws with the parsed error body (if any)
  private fun <T : Any> handleResponse(response: Response<out T?>?): T {
    val body = response?.body()
    // A successful response with a null body also falls through to the error path, as does a null
    // response.
    if (response != null && response.isSuccessful && body != null) {
      return body
    }
    val errorBody = response?.errorBody()
    val error = if (errorBody != null) {
      // If the error body is not valid OfferApiError JSON, the Moshi exception propagates instead
      // of OfferApiErrorException.
      parser.adapter(OfferApiError::class.java).fromJson(errorBody.source())
    } else {
      null
    }
    throw OfferApiErrorException(error)
  }

  /**
   * Adds the list adapters from NullSkippingListAdapter.create for Offer, Offer.Variant and
   * Offer.Variant.Psp, next to the ratio, BigDecimal and date adapters.
   */
  private object ParserProvider : () -> Moshi {
    override fun invoke() = Moshi.Builder()
      .add(RatioJsonAdapter())
      .add(BigDecimalAdapter())
      .add(DateAdapter())
      .add(NullableDateAdapter())
      .add(
        NullSkippingListAdapter.create(
          Offer.Variant.Psp::class.java
        )
      )
      .add(
        NullSkippingListAdapter.create(
          Offer.Variant::class.java
        )
      )
      .add(NullSkippingListAdapter.create(Offer::class.java))
      .build()
  }
}
