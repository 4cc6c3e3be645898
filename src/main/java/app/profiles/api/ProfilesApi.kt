/*
 * Retrofit endpoints for profiles and avatars under a platform and user, each marked
 * @Authenticated and returning an RxJava Single. Every call yields a Retrofit Response. Reads
 * parse it as profiles or avatars, while create, edit and delete keep a raw ResponseBody, which
 * leaves HTTP status handling to the caller.
 */
package app.profiles.api

import io.reactivex.Single
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import headers.Authenticated
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfilesApi {

    /**
     * Path names differ from the Kotlin parameter names: the argument profileUid fills {uid}, and
     * on per-profile calls targetProfileUid fills {profileUid}.
     */
    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/profiles")
    fun getProfiles(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?
    ): Single<Response<List<Profile?>?>?>

    /**
     * Create and edit send the same ProfileServer.BodyEditProfile shape. Create posts to the
     * collection, while edit puts to a single profile's path.
     */
    @Authenticated
    @POST("platforms/{platformCode}/users/{uid}/profiles")
    fun createProfile(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Body body: ProfileServer.BodyEditProfile?
    ): Single<Response<ResponseBody?>?>

    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/profiles/{profileUid}")
    fun getProfile(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Path("profileUid") targetProfileUid: String?
    ): Single<Response<Profile?>?>

    @Authenticated
    @PUT("platforms/{platformCode}/users/{uid}/profiles/{profileUid}")
    fun editProfile(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Path("profileUid") targetProfileUid: String?,
        @Body body: ProfileServer.BodyEditProfile?
    ): Single<Response<ResponseBody?>?>

    @Authenticated
    @DELETE("platforms/{platformCode}/users/{uid}/profiles/{profileUid}")
    fun deleteProfile(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Path("profileUid") targetProfileUid: String?
    ): Single<Response<ResponseBody?>?>

    /**
     * avatarSection becomes the last path segment, and the response lists Profile.Avatar entries
     * rather than profiles.
     */
    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/avatars/{avatarSection}")
    fun getAvatars(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Path("avatarSection") avatarSection: String?
    ): Single<Response<List<Profile.Avatar?>?>?>
}
