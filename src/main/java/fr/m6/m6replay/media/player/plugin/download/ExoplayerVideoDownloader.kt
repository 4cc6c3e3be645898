/*
 * Adapts an ExoPlayer DownloadManager to the VideoDownloader interface and reports each download's
 * state to registered listeners. Pause, resume, add and remove requests are sent as commands to
 * VideoDownloaderService. A start first prepares a DownloadHelper on the manifest, and the id
 * counts as pending until preparation ends. If a DRM config is given and a protected format is
 * found, an offline license is fetched and its key set id is attached to the request before the
 * service receives it. State queries read the download index, and completed downloads are
 * classified further by the remaining duration of their stored license.
 */
package fr.m6.m6replay.media.player.plugin.download

import android.content.Context
import config.Config
import app.core.common.domain.download.DownloadState
import download.DownloadManager2 as VideoDownloader
import download.DownloadListener as VideoDownloaderListener
import fr.m6.m6replay.feature.time.api.TimeRepository
import app.core.common.drm.callback.LicenseMediaDrmCallback
import app.core.common.drm.config.DrmConfigProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.DatabaseIOException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.util.Util
import com.obnomex.component.layout.model.player.DrmConfig
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

class ExoplayerVideoDownloader(private val context: Context,
                               private val config: Config,
                               private val httpDataSourceFactory: OkHttpDataSource.Factory,
                               private val downloadManager: DownloadManager,
                               private val timeRepository: TimeRepository) : VideoDownloader {

    /**
     * Holds ids between startDownload and the end of helper preparation; getDownloadState reports
     * Pending for them only while the index has no entry.
     */
    private val pendingDownloadIds = mutableListOf<String>()
    /**
     * Copy-on-write iteration walks a snapshot, so listeners can add or remove themselves during a
     * notification without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<VideoDownloaderListener>()

    init {
        // Registered once at construction; every manager event becomes either a state notification
        // or an onIdle call.
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {
                // Pausing or resuming all downloads affects every active download, so each current
                // one has its state recomputed from the index.
                for (downloading in downloadManager.currentDownloads) {
                    val id = downloading.request.id
                    notifyStateChanged(id, getDownloadState(id))
                }
            }

            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                val id = download.request.id
                notifyStateChanged(id, getDownloadState(id))
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                // A removed download may already be gone from the index, so NotDownloaded is
                // reported directly instead of being looked up.
                notifyStateChanged(download.request.id, DownloadState.NotDownloaded)
            }

            override fun onIdle(downloadManager: DownloadManager) {
                for (listener in listeners) {
                    // The loop runs over a snapshot, so this check skips a listener that was
                    // removed earlier in the same loop.
                    if (listeners.contains(listener)) {
                        listener.onIdle()
                    }
                }
            }
        })
    }

    override fun pauseDownload(id: String) {
        // Any non-zero stop reason keeps the download stopped
        DownloadService.sendSetStopReason(context, VideoDownloaderService::class.java, id, 10, true)
    }

    override fun resumeDownload(id: String) {
        // A stop reason of 0 clears the stop set by pauseDownload, and the download can then run
        // again once its requirements are met.
        DownloadService.sendSetStopReason(context, VideoDownloaderService::class.java, id, 0, true)
    }

    /**
     * Maps the index entry's state to the app state, and the percentage is truncated, e.g. 42.9
     * becomes 42. A missing entry gives a null state and falls to the else branch.
     */
    override fun getDownloadState(id: String): DownloadState {
        val download = downloadManager.downloadIndex.getDownload(id)
        return when (download?.state) {
            Download.STATE_COMPLETED -> getLicenseState(id)
            // The assertion holds here because a matched state means the index returned a
            // download.
            Download.STATE_DOWNLOADING -> DownloadState.Downloading(download!!.percentDownloaded.toInt())
            Download.STATE_FAILED -> DownloadState.Failed(download!!.percentDownloaded.toInt())
            Download.STATE_QUEUED -> DownloadState.Queued
            Download.STATE_RESTARTING -> DownloadState.Queued
            Download.STATE_STOPPED -> DownloadState.Stopped(download!!.percentDownloaded.toInt())
            Download.STATE_REMOVING -> DownloadState.Removing
            else -> {
                // No index entry: the id is either still being prepared by startDownload or was
                // never requested.
                if (pendingDownloadIds.contains(id)) DownloadState.Pending else DownloadState.NotDownloaded
            }
        }
    }

    /**
     * Looks up the stored license by key set id. With a license duration of Long.MAX_VALUE and a
     * playback duration of 3600, the result is Expiring(3600). A remaining time of 0 gives Valid,
     * and no key set id gives Expiring(null).
     */
    private fun getLicenseState(id: String): DownloadState {
        val offlineLicenseKeySetId = downloadManager.downloadIndex.getDownload(id)?.request?.keySetId
        val expirationSeconds: Long? = if (offlineLicenseKeySetId != null) {
            // LocalMediaDrmCallback answers with the given key set id, so the stored license is
            // queried without a license server; the result pairs license and playback remaining
            // seconds.
            val licenseDurations = OfflineLicenseHelper(
                    DefaultDrmSessionManager.Builder().build(LocalMediaDrmCallback(offlineLicenseKeySetId)),
                    DrmSessionEventListener.EventDispatcher()
            ).getLicenseDurationRemainingSec(offlineLicenseKeySetId)

            // Fall back to the playback duration when the license duration is unbounded
            val remainingSeconds: Long = if (licenseDurations.first != Long.MAX_VALUE) {
                licenseDurations.first
            } else {
                licenseDurations.second
            }
            remainingSeconds
        } else {
            null
        }

        return if (expirationSeconds == null) {
            DownloadState.Expiring(null)
        } else {
            if (expirationSeconds > 0) {
                DownloadState.Expiring(expirationSeconds)
            } else {
                DownloadState.Valid
            }
        }
    }

    override fun removeDownload(id: String) {
        // Removal also goes through the service, which is started in the foreground.
        val service = DownloadService.buildRemoveDownloadIntent(context, VideoDownloaderService::class.java, id, true)
        Util.startForegroundService(context, service)
    }

    override fun addListener(listener: VideoDownloaderListener) {
        listeners.add(listener)
    }

    override fun startDownload(id: String, manifestUrl: String, drmConfig: DrmConfig?) {

        val mediaDrm: FrameworkMediaDrm? = try {
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
        } catch (e: UnsupportedDrmException) {
            null
        }
        // The same callback instance feeds the session manager below and warmLicense, so the
        // config provider set in warmLicense applies to it.
        val mediaDrmCallback = LicenseMediaDrmCallback(context, httpDataSourceFactory, config.get("drmServerBaseUrl"))

        // The session manager is built with mediaDrm, which is null when Widevine is unsupported.
        val downloadHelper = DownloadHelper.forMediaItem(
                MediaItem.fromUri(manifestUrl),
                DownloadHelper.getDefaultTrackSelectorParameters(context),
                DefaultRenderersFactory(context),
                httpDataSourceFactory,
                buildDrmSessionManager(mediaDrmCallback, mediaDrm)
        )

        // The id is marked Pending before prepare so that listeners and getDownloadState see it
        // while the manifest loads.
        notifyStateChanged(id, DownloadState.Pending)
        pendingDownloadIds += id

        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                try {
                    // Clearing the pending mark first lets later state queries fall back to the
                    // index.
                    pendingDownloadIds -= id
                    // The id doubles as the request's custom data, encoded as UTF-8 bytes.
                    var downloadRequest = helper.getDownloadRequest(id, Util.getUtf8Bytes(id))
                    // The request is replaced only when a DRM config exists; warmLicense returns
                    // it unchanged when no protected format or DRM support is found.
                    drmConfig?.let { warmLicense(helper, mediaDrm, mediaDrmCallback, drmConfig, downloadRequest).run { downloadRequest = this } }
                    selectTracks(helper)
                    DownloadService.sendAddDownload(context, VideoDownloaderService::class.java, downloadRequest, true)
                } catch (e: DrmSession.DrmSessionException) {
                    notifyStateChanged(id, DownloadState.Failed(0))
                } finally {
                    helper.release()
                }
            }

            // Preparation failures clear the pending mark and report Failed(0), so the id never
            // stays Pending.
            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                pendingDownloadIds -= id
                notifyStateChanged(id, DownloadState.Failed(0))
                helper.release()
            }
        })
    }

    /**
     * Fetches an offline license for the first protected format and returns a copy of the request
     * that carries the key set id; downloadLicense can throw DrmSessionException, which
     * startDownload catches.
     */
    private fun warmLicense(downloadHelper: DownloadHelper, mediaDrm: FrameworkMediaDrm?, mediaDrmCallback: LicenseMediaDrmCallback, drmConfig: DrmConfig, downloadRequest: DownloadRequest): DownloadRequest {
        val drmFormat = findDrmFormat(downloadHelper)
        if (mediaDrm == null || drmFormat == null) {
            //
            // No DRM support or no DRM protected format
            //
            return downloadRequest
        }

        //
        // Pass the DRM configuration to the license callback
        //
        mediaDrmCallback.setDrmConfigProvider(DrmConfigProvider(drmConfig))

        //
        // Download the offline license key set id
        //
        val keySetId = OfflineLicenseHelper(
                DefaultDrmSessionManager.Builder().build(mediaDrmCallback),
                DrmSessionEventListener.EventDispatcher()
        ).downloadLicense(drmFormat)

        // copyWithKeySetId returns a new request, which is why the caller reassigns its variable.
        return downloadRequest.copyWithKeySetId(keySetId)
    }

    /**
     * Scans periods, renderers, groups and tracks in order and returns the first format with DRM
     * init data, or null if none is protected.
     */
    private fun findDrmFormat(downloadHelper: DownloadHelper): Format? {
        val periodCount = downloadHelper.periodCount
        for (periodIndex in 0 until periodCount) {
            val mappedTrackInfo: MappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup: TrackGroup = trackGroups[groupIndex]
                    for (formatIndex in 0 until trackGroup.length) {
                        val format: Format = trackGroup.getFormat(formatIndex)
                        if (format.drmInitData != null) {
                            return format
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Adds the language of the first format of every audio and text group on every period to the
     * helper's selection; groups whose first format has no language are skipped.
     */
    private fun selectTracks(downloadHelper: DownloadHelper) {
        val periodCount = downloadHelper.periodCount
        for (periodIndex in 0 until periodCount) {
            val mappedTrackInfo: MappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                when (mappedTrackInfo.getRendererType(rendererIndex)) {
                    C.TRACK_TYPE_AUDIO -> {
                        for (groupIndex in 0 until mappedTrackInfo.getTrackGroups(rendererIndex).length) {
                            mappedTrackInfo.getTrackGroups(rendererIndex)[groupIndex].getFormat(0).language?.let {
                                downloadHelper.addAudioLanguagesToSelection(it)
                            }
                        }
                    }
                    C.TRACK_TYPE_TEXT -> {
                        for (groupIndex in 0 until mappedTrackInfo.getTrackGroups(rendererIndex).length) {
                            mappedTrackInfo.getTrackGroups(rendererIndex)[groupIndex].getFormat(0).language?.let {
                                // The true flag also selects text tracks with an undetermined
                                // language.
                                downloadHelper.addTextLanguagesToSelection(true, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads every entry of the download index, whatever its state; the cursor is closed by use
     * even if reading throws.
     */
    @Throws(DatabaseIOException::class)
    override fun getDownloadIds(): MutableList<String> {
        val downloadIds = mutableListOf<String>()

        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                val download = cursor.download
                val id = download.request.id
                downloadIds.add(id)
            }
        }

        return downloadIds
    }

    override fun removeListener(listener: VideoDownloaderListener) {
        listeners.remove(listener)
    }

    override fun isInitialized(): Boolean {
        return downloadManager.isInitialized
    }

    /**
     * Called from the manager callbacks and from startDownload; listeners run on the calling
     * thread.
     */
    fun notifyStateChanged(id: String, downloadState: DownloadState) {
        for (listener in listeners) {
            if (listeners.contains(listener)) {
                listener.onStateChanged(id, downloadState)
            }
        }
    }
}
