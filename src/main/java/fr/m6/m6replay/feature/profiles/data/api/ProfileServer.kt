/*
 * Calls the profiles API through a UsersApiClient and keeps the most recently fetched profile list
 * in profilesSubject. refreshProfiles reads the list, unwraps it with unwrapResponse and pushes it
 * to the subject. Create, edit and delete first pass their raw response through UidTransformer,
 * which refreshes the list before the matching error mapper turns the response into a Completable.
 * One lazily built Moshi instance serves both the Retrofit converter and error-body parsing, and
 * it maps gender values it does not recognise to null.
 */
package fr.m6.m6replay.feature.profiles.data.api

import com.squareup.moshi.adapters.EnumJsonAdapter
import api.client.UsersApiClient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import config.Config
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.data.model.ProfileApiError
import fr.m6.m6replay.feature.profiles.data.model.ProfileApiErrorException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.policy.DeviceConfig
import app.profiles.api.ProfilesApi
import app.profiles.AddProfileErrorMapper
import app.profiles.DeleteProfileErrorMapper
import app.profiles.EditProfileErrorMapper
import retrofit2.Converter
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Together with ProfileServer__Factory's root scope, this keeps one instance, so every caller
 * shares profilesSubject.
 */
@Singleton
class ProfileServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    appManager: DeviceConfig
) : UsersApiClient<ProfilesApi>(
    apiClass = ProfilesApi::class.java,
    httpClient = httpClient,
    config = config
) {
    /**
     * The request body for both create and edit; username and is_kid are required, while
     * birthdate, gender and avatar_id may be null.
     */
    @JsonClass(generateAdapter = true)
    data class BodyEditProfile(
        @Json(name = "username") val username: String,
        @Json(name = "is_kid") val isKid: Boolean,
        @Json(name = "birthdate") val birthdate: String?,
        @Json(name = "gender") val gender: String?,
        @Json(name = "avatar_id") val avatarId: String?
    )

    /**
     * Read once at construction and sent as the first argument of every API call below.
     */
    private val appId = appManager.ratingInfo.platformCode
    /**
     * A new subscriber receives the last list pushed here; nothing is emitted until a
     * refreshProfiles call succeeds.
     */
    internal val profilesSubject: io.reactivex.subjects.BehaviorSubject<List<Profile>> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Built on first use; unwrapResponse reaches the same instance through server.parser.
     */
    private val parser = lazy {
        Moshi.Builder()
            .add(Profile.Gender::class.java, EnumJsonAdapter.create(Profile.Gender::class.java).withUnknownFallback(null))
            .build()
    }

    /**
     * Recomputed on each access, but each factory wraps the same Moshi instance.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser.value))

    /**
     * A failed response throws inside map before doOnSuccess, so the subject keeps its previous
     * list and the error goes to the subscriber.
     */
    internal fun refreshProfiles(uid: String): io.reactivex.Completable {
        return api.getProfiles(appId, uid).map {
            // ProfilesApi declares its types nullable; the body is read as a list of profiles.
            @Suppress("UNCHECKED_CAST")
            unwrapResponse(this, it as Response<List<Profile>>)
        }.doOnSuccess { profiles ->
            profilesSubject.onNext(profiles)
        }.ignoreElement()
    }

    /**
     * Create, edit and delete answer with no body: each response is read by its error mapper once
     * the profiles for uid have been refreshed.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun createProfile(uid: String, body: BodyEditProfile): io.reactivex.Completable =
        api.createProfile(appId, uid, body).map { it as Response<ResponseBody> }.compose(UidTransformer(uid))
            .flatMapCompletable { AddProfileErrorMapper(it as Response<Void>) }

    /**
     * Same flow as createProfile: the response waits for a refresh of uid's profiles, then
     * EditProfileErrorMapper decides the outcome.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun editProfile(uid: String, profileUid: String, body: BodyEditProfile): io.reactivex.Completable =
        api.editProfile(appId, uid, profileUid, body).map { it as Response<ResponseBody> }.compose(UidTransformer(uid))
            .flatMapCompletable { EditProfileErrorMapper(it as Response<Void>) }

    /**
     * The refresh runs after the delete's response arrives, so the pushed list is fetched after
     * the server has answered the delete.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun deleteProfile(uid: String, profileUid: String): io.reactivex.Completable =
        api.deleteProfile(appId, uid, profileUid).map { it as Response<ResponseBody> }.compose(UidTransformer(uid))
            .flatMapCompletable { DeleteProfileErrorMapper(it as Response<Void>) }

    /**
     * The avatars of one section (a profile type's alias) offered to uid.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getAvatars(uid: String, section: String): io.reactivex.Single<List<Profile.Avatar>> =
        api.getAvatars(appId, uid, section).map { unwrapResponse(this, it as Response<List<Profile.Avatar>>) }

    /**
     * Declared inner so it can call refreshProfiles on the enclosing server.
     */
    inner class UidTransformer(
        private val uid: String
    ) : io.reactivex.SingleTransformer<Response<ResponseBody>, Response<ResponseBody>> {
        override fun apply(upstream: io.reactivex.Single<Response<ResponseBody>>): io.reactivex.SingleSource<Response<ResponseBody>> {
            // onErrorComplete drops a failed refresh, so the mutation's own response still reaches
            // its error mapper.
            return upstream.flatMap { response ->
                refreshProfiles(uid).onErrorComplete().andThen(io.reactivex.Single.just(response))
            }
        }
    }

    private companion object {
        // Returns the body of a successful response, otherwise throws with the parsed API error
        fun <T> unwrapResponse(server: ProfileServer, responseApiResponse: Response<T>): T {
            // A successful response with a null body also falls into the error branch; its
            // errorBody is null, so the exception carries a null apiError.
            val result = responseApiResponse
                .takeIf { it.isSuccessful }
                ?.body() ?: run {
                // Error bodies are parsed with the same parser as normal responses.
                val apiError = responseApiResponse.errorBody()?.let { body ->
                    server.parser.value.adapter(ProfileApiError::class.java).fromJson(body.source())
                }

                // Thrown inside the Rx map, so callers receive it as an onError signal.
                throw ProfileApiErrorException(apiError)
            }
            return result
        }
    }
}
