/*
 * Answers media3 Widevine key requests through an HTTP license server whose URL comes from the
 * player config. Before each key request it fetches an upfront token for the content set by
 * setDrmMetaData, blocking until the use case returns. It sends that token and an XML content type
 * as headers, then unwraps the base64 "license" field of the JSON reply. Provisioning requests go
 * to the same HTTP callback unchanged.
 */
package com.obnomex.plugin.exoplayer.drm

import android.util.Base64

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import com.obnomex.feature.player.domain.drm.usecase.GetUpfrontTokenUseCase

import com.obnomex.feature.player.domain.config.PlayerConfig

import drmdata.ContentDrmMetaData
import player.content.DrmMetaData
import player.content.LiveDrmMetaData

import java.util.UUID

import javax.inject.Inject

import org.json.JSONObject

class WidevineDrmTodayMediaDrmCallback @Inject constructor(
    @PlayerEngineHttpDataSourceFactory dataSourceFactory: HttpDataSource.Factory,
    playerConfig: PlayerConfig,
    private val getUpfrontTokenUseCase: GetUpfrontTokenUseCase
) : MediaDrmCallback {

    /**
     * The cast requires a PlayerConfigImpl backed by a ConfigImpl; any other implementation throws
     * ClassCastException at construction.
     */
    private val licenseCallback = HttpMediaDrmCallback(
        ((playerConfig as PlayerConfigImpl).config as ConfigImpl).get(KEY_DRM_SERVER_BASE_URL),
        dataSourceFactory
    )
    private var drmMetaData: DrmMetaData? = null

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Live metadata requests the token with true and content metadata with false. With no
        // metadata set the call fails, and any failure, that one included, is rethrown as
        // UpfrontTokenDrmException.
        val upfrontToken = try {
            when (val drmMd = drmMetaData) {
                is ContentDrmMetaData -> getUpfrontTokenUseCase.execute(drmMd.id, false)
                    .blockingGet()
                is LiveDrmMetaData -> getUpfrontTokenUseCase.execute(drmMd.id, true)
                    .blockingGet()
                null -> throw IllegalStateException("DrmMetaData should not be null")
            }
        } catch (e: Exception) {
            throw UpfrontTokenDrmException(e)
        }

        licenseCallback.setKeyRequestProperty(HEADER_UPFRONT_TOKEN, upfrontToken)
        licenseCallback.setKeyRequestProperty(HEADER_CONTENT_TYPE, HEADER_SOAP_XML)

        val response = licenseCallback.executeKeyRequest(uuid, request)

        // Example: a reply of {"license":"AAEC"} yields the bytes 00 01 02. A reply without that
        // field throws JSONException, which is not wrapped.
        return Base64.decode(JSONObject(String(response, Charsets.UTF_8)).getString("license"), Base64.DEFAULT)
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        return licenseCallback.executeProvisionRequest(uuid, request)
    }

    fun setDrmMetaData(drmMetaData: DrmMetaData?) {
        this.drmMetaData = drmMetaData

        // Dropping the old token here keeps it from outliving the metadata it was fetched for;
        // executeKeyRequest sets a fresh one on each request.
        licenseCallback.clearKeyRequestProperty(HEADER_UPFRONT_TOKEN)
    }

    class UpfrontTokenDrmException(override val cause: Throwable) : Exception(cause)

    companion object {
        private const val KEY_DRM_SERVER_BASE_URL = "drmServerBaseUrl"
        private const val HEADER_UPFRONT_TOKEN = "x-dt-auth-token"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_SOAP_XML = "text/xml"
    }
}
