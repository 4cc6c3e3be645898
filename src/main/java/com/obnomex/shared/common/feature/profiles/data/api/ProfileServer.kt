/*
 * Wraps a Retrofit ProfileApi built in init from the configured base URL, with Moshi conversion
 * and RxJava3 call adapters that run on the io scheduler. fetchProfiles loads the customer's
 * profiles for this platform and turns failed or bodiless responses into ProfileApiErrorException
 * through the companion helper. Successful lists go to profilesSubject, which replays the latest
 * list to new subscribers.
 */
package com.obnomex.shared.common.feature.profiles.data.api

import io.reactivex.rxjava3.subjects.BehaviorSubject
import config.Config
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.obnomex.shared.common.feature.profiles.data.model.ProfileApiError
import com.obnomex.shared.common.feature.profiles.data.model.ProfileApiErrorException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class ProfileServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        @PlatformCode private val platformCode: String,
        @CustomerName private val customerName: String
) {
    companion object {
        /**
         * Returns the body of a successful response that has one. Otherwise it parses the error
         * body, if any, with the server's lazy Moshi and throws. A successful response with no
         * body therefore also ends in an exception, carrying a null error when no error body
         * exists.
         */
        fun <T> throwProfileApiError(server: ProfileServer, response: Response<T>): T {
            val body = response.body()

            if (response.isSuccessful && body != null) {
                return body
            } else {
                val errorApi = response.errorBody()?.let {
                    server.moshi.value.adapter(ProfileApiError::class.java).fromJson(it.source())
                }

                throw ProfileApiErrorException(errorApi)
            }
        }
    }

    val profilesSubject = BehaviorSubject.create<List<Profile>>()
    private val api: ProfileApi
    /**
     * Built only when the first error body is parsed, and separate from the Moshi used for
     * Retrofit conversion.
     */
    private val moshi = lazy { Moshi.Builder().build() }

    init {
        val baseUrl = config.getString("profileBaseUrl")

        val moshiBuilderAdapter = Moshi.Builder()
                .build()
        val moshiConverterFactory = MoshiConverterFactory.create(moshiBuilderAdapter)

        api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(moshiConverterFactory)
                .client(httpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ProfileApi::class.java)
    }

    fun fetchProfiles(): Completable {
        return api.getProfiles(customerName, platformCode)
                .map { throwProfileApiError(this, it) }
                .doOnSuccess { profilesSubject.onNext(it) }
                .ignoreElement()
    }

    @JsonClass(generateAdapter = true)
    data class BodyEditProfile(
            @Json(name = "username") val username: String,
            @Json(name = "profile_type") val profileType: Profile.Type,
            @Json(name = "birthdate") val birthdate: String?,
            @Json(name = "gender") val gender: String?,
            @Json(name = "avatar_id") val avatarId: String?
    )
}
