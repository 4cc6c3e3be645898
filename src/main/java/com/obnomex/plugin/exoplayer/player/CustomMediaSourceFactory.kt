/*
 * Picks a DASH, HLS or progressive media source factory for each media item, based on the content
 * type inferred from its URI and MIME type, and caches one factory per type in
 * mediaSourceFactories. The load error policy and DRM provider set on this object are stored and
 * pushed to every cached factory. They are also applied to each factory created later, so they may
 * be set before or after the first createMediaSource call. DASH manifests go through the injected
 * CustomDashManifestParser. When an item has an ads configuration and both ad providers are set,
 * the result is wrapped in an AdsMediaSource.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.text.SubtitleParser
import javax.inject.Inject

class CustomMediaSourceFactory @Inject constructor(
    context: Context,
    private val customDashManifestParser: CustomDashManifestParser,
) : MediaSource.Factory {

    /**
     * Only factories created after a change use the new value; factories already in
     * mediaSourceFactories keep the old one, which is why NoCacheUriExoPlayerComponent clears the
     * map right after replacing it.
     */
    var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
    private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy? = null
    private var drmSessionManagerProvider: DrmSessionManagerProvider? = null
    /**
     * Keyed by the C.CONTENT_TYPE_* value from Util.inferContentTypeForUriAndMimeType, so there is
     * at most one factory per content type.
     */
    val mediaSourceFactories: MutableMap<Int, MediaSource.Factory> = mutableMapOf()
    /**
     * Ad insertion in createMediaSource needs both this and adViewProvider to be non-null; if
     * either is missing, an item's ads configuration is ignored.
     */
    var adsLoaderProvider: AdsLoader.Provider? = null
    var adViewProvider: AdViewProvider? = null

    /** [AdsLoader] created on the last call to [createMediaSource]. */
    private var adsLoader: AdsLoader? = null

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy
        // Cached factories get the new policy at once; factories not yet created receive it when
        // createMediaSource builds them.
        mediaSourceFactories.values.forEach { mediaSourceFactory ->
            mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        }
        return this
    }

    override fun experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction: Boolean): MediaSource.Factory {
        return this
    }

    override fun setSubtitleParserFactory(subtitleParserFactory: SubtitleParser.Factory): MediaSource.Factory {
        return this
    }

    override fun getSupportedTypes() = intArrayOf(C.CONTENT_TYPE_DASH, C.CONTENT_TYPE_HLS, C.CONTENT_TYPE_OTHER)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        this.drmSessionManagerProvider = drmSessionManagerProvider
        mediaSourceFactories.values.forEach { factory ->
            factory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        }
        return this
    }

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Throws IllegalStateException for a MediaItem built without a URI, since it then has no
        // local configuration.
        val localConfiguration = checkNotNull(mediaItem.localConfiguration)
        val mimeType = localConfiguration.mimeType
        val uri = localConfiguration.uri
        // An explicit MIME type such as application/dash+xml gives CONTENT_TYPE_DASH whatever the
        // URI is; with no MIME type the URI decides, e.g. a path ending in .m3u8 gives
        // CONTENT_TYPE_HLS.
        val contentType = Util.inferContentTypeForUriAndMimeType(uri, mimeType)
        // Factories are created lazily per content type and cached once configured.
        val mediaSourceFactory = mediaSourceFactories[contentType] ?: when (contentType) {
            C.CONTENT_TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory).apply {
                    setManifestParser(customDashManifestParser)
                }
            }
            C.CONTENT_TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
            }
            C.CONTENT_TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
            }
            else -> null
        }?.apply {
            // This block runs only for a newly created factory, because ?. binds tighter than ?:;
            // cached factories already got these settings through the setters.
            drmSessionManagerProvider?.let { provider ->
                setDrmSessionManagerProvider(provider)
            }

            loadErrorHandlingPolicy?.let { policy ->
                setLoadErrorHandlingPolicy(policy)
            }
            mediaSourceFactories[contentType] = this
        }
        // Types outside the three branches, such as C.CONTENT_TYPE_RTSP, reach here as null and
        // throw IllegalStateException with the numeric content type.
        checkNotNull(mediaSourceFactory) { "No suitable media source factory found for content type " + contentType }
        var mediaSource: MediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        val adsConfiguration = localConfiguration.adsConfiguration
        if (adsConfiguration != null) {
            val adViewProvider = this.adViewProvider
            if (adViewProvider != null) {
                val adTagUri = adsConfiguration.adTagUri
                val adsLoaderUnsafe = adsLoaderProvider?.getAdsLoader(adsConfiguration)
                var adsLoader: AdsLoader? = null
                if (adsLoaderUnsafe != null) {
                    adsLoader = adsLoaderUnsafe
                }
                if (adsLoader != null) {
                    // Holds the loader of the most recent ad-wrapped item; items without ads leave
                    // the previous value in place.
                    this.adsLoader = adsLoader
                    val adTagDataSpec = DataSpec(adTagUri)
                    // Passing this lets AdsMediaSource build sources for ad media through the same
                    // type dispatch and factory cache; the list of media id, content URI and ad
                    // tag URI is its ads id.
                    mediaSource = AdsMediaSource(
                        mediaSource,
                        adTagDataSpec,
                        listOf(mediaItem.mediaId, uri, adTagUri),
                        this,
                        adsLoader,
                        adViewProvider,
                    )
                }
            }
        }
        return mediaSource
    }
}
