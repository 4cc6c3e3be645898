/*
 * Supplies ExoPlayer with Widevine licenses by adding a per-content auth token to each license
 * request. A caller first stores the content's DrmMetaData with setDrmMetaData. On each key
 * request, executeKeyRequest picks a token use case by the metadata's type and waits for the
 * token. It then sets the token as the x-dt-auth-token header on a wrapped HttpMediaDrmCallback,
 * posts the request, and decodes the base64 "license" field of the JSON reply. Provisioning passes
 * straight through, and getLicenseDurationRemainingMillis reuses this object as the callback of a
 * short-lived OfflineLicenseHelper.
 */
package fr.m6.m6replay.media.drm

import android.util.Base64
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.config.sources.RemoteConfig
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.drm.usecase.GetLayoutUpfrontTokenUseCase
import fr.m6.m6replay.feature.drm.usecase.GetLiveUpfrontTokenUseCase
import fr.m6.m6replay.feature.drm.usecase.GetVideoUpfrontTokenUseCase
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationStrategy
import org.json.JSONObject
import player.content.DrmMetaData
import player.content.LayoutDrmMetaData
import player.content.LiveDrmMetaData
import player.content.OfflineDrmMetaData
import player.content.ReplayDrmMetaData
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WidevineDrmTodayMediaDrmCallback @Inject constructor(
        dataSourceFactory: HttpDataSource.Factory,
        playerConfig: RemoteConfig,
        private val getVideoUpfrontTokenUseCase: GetVideoUpfrontTokenUseCase,
        private val getLiveUpfrontTokenUseCase: GetLiveUpfrontTokenUseCase,
        private val getLayoutUpfrontTokenUseCase: GetLayoutUpfrontTokenUseCase,
        private val sessionAuthenticationStrategy: SessionAuthenticationStrategy
) : MediaDrmCallback {
    /**
     * playerConfig.apiKey is passed as the default license URL, which HttpMediaDrmCallback uses
     * when a key request carries no URL of its own; headers set on it persist across requests
     * until cleared or overwritten.
     */
    private val delegate: HttpMediaDrmCallback =
            HttpMediaDrmCallback(playerConfig.apiKey, dataSourceFactory)

    /**
     * Read once at the start of each key request; null makes that request fail with
     * UpfrontTokenDrmException.
     */
    private var drmMetaData: DrmMetaData? = null

    /**
     * Call before the key request for new content so the token is fetched for that content; the
     * previous content's token header is removed here at the same time.
     */
    fun setDrmMetaData(drmMetaData: DrmMetaData?) {
        this.drmMetaData = drmMetaData
        // Clean cached values
        delegate.clearKeyRequestProperty("x-dt-auth-token")
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
            delegate.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Copied to a local so the smart casts in the when below work, since a var property cannot
        // be smart cast.
        val drmMetaData = drmMetaData
        val token: String
        try {
            // A ClassCastException from this cast, like any other failure inside this try, is
            // rethrown as UpfrontTokenDrmException.
            val userInfo = sessionAuthenticationStrategy.getAuthenticationInfo() as AuthenticatedUserInfo
            token = when (drmMetaData) {
                is ReplayDrmMetaData -> {
                    // blockingGet waits on the calling thread for the token; an error it yields is
                    // thrown here and wrapped by the catch.
                    getVideoUpfrontTokenUseCase.apply(GetVideoUpfrontTokenUseCase.Params(userInfo, drmMetaData.clipId)).blockingGet()
                }
                is LiveDrmMetaData -> {
                    getLiveUpfrontTokenUseCase.apply(GetLiveUpfrontTokenUseCase.Params(userInfo, drmMetaData.channelCode)).blockingGet()
                }
                is LayoutDrmMetaData -> {
                    getLayoutUpfrontTokenUseCase.apply(GetLayoutUpfrontTokenUseCase.Params(drmMetaData.drmConfig, offline = false)).blockingGet()
                }
                is OfflineDrmMetaData -> {
                    // Offline content uses the layout token request, with offline = true as the
                    // only difference.
                    getLayoutUpfrontTokenUseCase.apply(GetLayoutUpfrontTokenUseCase.Params(drmMetaData.drmConfig, offline = true)).blockingGet()
                }
                // error throws IllegalStateException, which the catch wraps like the other
                // failures.
                null -> error("DrmMetaData should not be null")
            }
        } catch (exception: Exception) {
            throw UpfrontTokenDrmException(exception)
        }

        // Set only once the token is known; the header stays on the delegate and is overwritten by
        // the next key request.
        delegate.setKeyRequestProperty("x-dt-auth-token", token)
        delegate.setKeyRequestProperty("Content-Type", "text/xml")

        val rawResponse = delegate.executeKeyRequest(uuid, request)
        // The reply is JSON such as {"license":"<base64>"}; a non-JSON body or a missing field
        // throws JSONException, which is not wrapped in UpfrontTokenDrmException.
        val licenseResponseJson = JSONObject(String(rawResponse, Charsets.UTF_8))
        return Base64.decode(licenseResponseJson.getString("license"), Base64.DEFAULT)
    }

    /**
     * The time left on the offline license of keySetId. data is the download's own data; the
     * license state is read from the key set alone.
     */
    fun getLicenseDurationRemainingMillis(data: ByteArray?, keySetId: ByteArray): Long {
        // A fresh DefaultDrmSessionManager built on this callback backs a one-off helper; the
        // finally releases it whether or not the query throws.
        val licenseHelper = OfflineLicenseHelper(
            DefaultDrmSessionManager.Builder().build(this),
            DrmSessionEventListener.EventDispatcher()
        )
        try {
            // The helper returns a pair of license and playback seconds left; only the license
            // part is used, so 3600 s becomes 3,600,000 ms.
            return TimeUnit.SECONDS.toMillis(licenseHelper.getLicenseDurationRemainingSec(keySetId).first)
        } finally {
            licenseHelper.release()
        }
    }

    companion object

    /**
     * Wraps failures while obtaining the token, including null metadata and the user cast;
     * failures of the license HTTP request and JSON parsing propagate unwrapped.
     */
    class UpfrontTokenDrmException(override val cause: Throwable?) : Exception(cause)
}
