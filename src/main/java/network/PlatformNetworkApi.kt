/*
 * Retrofit endpoints for a user's network settings on a platform, both sent as form-encoded POSTs
 * with the device id in a header. The AuthenticationRequest travels as a request tag that OkHttp
 * interceptors can read, and is not sent in the request itself.
 */
package network

import app.auth3.AuthenticationRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface PlatformNetworkApi {

	@POST("platforms/{platformCode}/users/{uid}/boxTypes/{boxType}/boxIds/{boxId}/network")
	@FormUrlEncoded
	fun updateBoxNetwork(
		@Tag request: AuthenticationRequest,
		@Header("X-Auth-device-id") deviceId: String,
		@Path("platformCode") platformCode: String,
		@Path("uid") uid: String,
		@Path("boxType") boxType: String,
		@Path("boxId") boxId: String,
		@Field("network") network: String,
		@Field("networkId") networkId: String
	): Completable

	/**
	 * Returns the raw Response so callers can inspect the status and body. The single id is sent
	 * as the first element of networkIds.
	 */
	@POST("platforms/{platformCode}/users/{uid}/networks")
	@FormUrlEncoded
	fun getNetworks(
		@Tag request: AuthenticationRequest,
		@Header("X-Auth-device-id") deviceId: String,
		@Path("platformCode") platformCode: String,
		@Path("uid") uid: String,
		@Field("network") network: String,
		@Field("networkIds[0]") networkId: String,
		@Field("type") type: String,
		@Field("forced") forced: Int
	): Single<Response<ResponseBody>>

}
