/*
 * Tracks offline video downloads on top of the ExoPlayer DownloadManager and reports their state
 * to registered DownloadListeners. An id first sits in downloadStates with a DownloadStatus mark
 * while download() prepares its request. It moves into downloadStatuses once a non-Completed state
 * for it passes through updateStatus. State changes arrive through the DownloadManager.Listener
 * built in init, through a once-per-second progress poll, and through the public calls, while
 * commands go to VideoDownloaderService as intents. canDownload stays false until the first
 * loadStatuses result, and the manager's network requirement follows the all-networks preference.
 */
package fr.m6.m6replay.media.download

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import com.obnomex.component.layout.model.player.DrmConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.disposables.Disposable
import download.DownloadListener
import download.DownloadManager2
import download.DownloadState
import downloader.DownloadStatus
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.media.download.usecases.GetDownloadRequestUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadStatusUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadsStatusUseCase
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import io.reactivex.Observable
import com.google.android.exoplayer2.DefaultRenderersFactory
import hu.welnovik.android.rtlmost.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.tracking2.ActionListener
import com.google.android.exoplayer2.util.Util
import fr.m6.m6replay.media.player.plugin.download.VideoDownloaderService

class ExoPlayerVideoDownloader @Inject constructor(
    private val context: Context,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val downloadManager: DownloadManager,
    private val getDownloadStatusUseCase: GetDownloadStatusUseCase,
    private val getDownloadsStatusUseCase: GetDownloadsStatusUseCase,
    private val getDownloadRequestUseCase: GetDownloadRequestUseCase,
    private val getDownloadUseCase: GetDownloadUseCase,
    private val preferencesManager: DeviceSettingsPreferencesManager,
    private val downloadPlayerTaggingPlan: ActionListener,
    private val mediaDrmCallbackProvider: Provider<WidevineDrmTodayMediaDrmCallback>
) : DownloadManager2 {

    /**
     * Handle of the single progress poll started in updateStatus; it is null while no poll runs.
     */
    private var progressSubscription: Disposable? = null
    /**
     * Set to true only once, after the first loadStatuses result; canDownload needs it.
     */
    private var initialized = false
    /**
     * Ids still being prepared or waiting for their first non-Completed state. The Active, Paused
     * or Cancelled mark records what pause, start or remove asked for in the meantime.
     */
    private val downloadStates = mutableMapOf<String, DownloadStatus>()
    /**
     * Last state reported per id for downloads the ExoPlayer manager holds; never Completed,
     * because updateStatus drops that state.
     */
    private val downloadStatuses = mutableMapOf<String, DownloadState>()
    /**
     * Copy-on-write, so a listener may add or remove listeners while a dispatch is iterating.
     */
    private val listeners = CopyOnWriteArraySet<DownloadListener>()

    // Set when an unmetered network is missing while the network requirement itself is met
    private var networkUnavailable = downloadManager.requirements.getNotMetRequirements(context).let { flags ->
        (flags and Requirements.NETWORK_UNMETERED) != 0 &&
                (flags and Requirements.NETWORK) == 0
    }

    /**
     * If the manager is not yet initialized, statuses load in onInitialized instead.
     * updateRequirements runs last and pushes the current preference into the manager.
     */
    init {

        val downloadManagerListener = object : DownloadManager.Listener {
            override fun onIdle(downloadManager: DownloadManager) {
                progressSubscription?.dispose()
                progressSubscription = null
            }

            override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {
            }

            override fun onWaitingForRequirementsChanged(downloadManager: DownloadManager, waitingForRequirements: Boolean) {
                refreshDownloads()
            }

            override fun onInitialized(downloadManager: DownloadManager) {
                loadStatuses()
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                this@ExoPlayerVideoDownloader.onDownloadRemoved(download.request.id)
            }

            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                val id = download.request.id
                // An empty set is passed here, whereas refreshDownloads and the poll pass
                // downloadStates.keys. Queued and Downloading go through dispatchStatus so a
                // pending mark can act on them; any other state is stored directly.
                getDownloadStatusUseCase.getDownloadStatus(download, emptySet())
                    .subscribe { downloadState ->
                        when (downloadState) {
                            is DownloadState.Queued -> dispatchStatus(id, downloadState)
                            is DownloadState.Downloading -> dispatchStatus(id, downloadState)
                            else -> updateStatus(id, downloadState)
                        }
                    }
            }

            override fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: Requirements, requirementNotMetFlags: Int) {
                // Example: not-met flags of NETWORK_UNMETERED alone give true; NETWORK plus
                // NETWORK_UNMETERED give false, since there is no network at all; no flags give
                // false.
                val networkUnavailableTmp =
                    (requirementNotMetFlags and Requirements.NETWORK_UNMETERED) != 0 && (requirementNotMetFlags and Requirements.NETWORK) == 0

                // Listeners get onStarted only when the flag flips, not on every requirements
                // callback.
                if (networkUnavailable != networkUnavailableTmp) {
                    networkUnavailable = networkUnavailableTmp

                    listeners.forEach {
                        // Iteration runs over a snapshot, so the contains check skips a listener
                        // that an earlier listener removed during this pass.
                        if (listeners.contains(it)) {
                            it.onStarted()
                        }
                    }
                }

                // Recomputes every current download's state after any requirement change, whether
                // or not the flag flipped.
                refreshDownloads()
            }
        }

        // If the manager is already initialized, statuses load now. Otherwise they load when
        // listener callback onInitialized calls loadStatuses.
        if (downloadManager.isInitialized) {
            loadStatuses()
        }
        downloadManager.addListener(downloadManagerListener)
        updateRequirements()
    }

    /**
     * Both the manager's own initialization and this class's first status load must have happened.
     */
    override val canDownload: Boolean
        get() = downloadManager.isInitialized && initialized

    // Stops the download (stop reason 10), keeping what was downloaded.
    override fun pause(id: String) {
        // For a pending id only the mark changes. download() acts on it once the request is ready,
        // and dispatchStatus acts on it at the next Queued or Downloading change.
        if (downloadStates.containsKey(id)) {
            downloadStates[id] = DownloadStatus.Active
        }

        if (downloadStatuses.containsKey(id)) {
            DownloadService.sendSetStopReason(context, VideoDownloaderService::class.java, id, 10, false)
        }
    }

    // Clears the stop reason, so the download goes on.
    override fun start(id: String) {
        // A Paused mark makes dispatchStatus hand that id's states to updateStatus rather than
        // stop it.
        if (downloadStates.containsKey(id)) {
            downloadStates[id] = DownloadStatus.Paused
        }

        if (downloadStatuses.containsKey(id)) {
            DownloadService.sendSetStopReason(context, VideoDownloaderService::class.java, id, 0, false)
        }
    }

    /**
     * Any pending id reads as Completed, matching what download() broadcasts when it takes the id;
     * ids in neither map read Idle.
     */
    override fun getState(id: String): DownloadState {
        if (downloadStates.containsKey(id)) {
            return DownloadState.Completed
        }

        return downloadStatuses.getOrElse(id) { DownloadState.Idle }
    }

    // Removes the download; an id the downloader does not hold is reported Idle at once.
    override fun remove(id: String) {
        // Records whether either map held the id.
        var hasStarted = false

        if (downloadStates.containsKey(id)) {
            // The Cancelled mark is acted on later by the download() callbacks or by
            // dispatchStatus.
            downloadStates[id] = DownloadStatus.Cancelled
            hasStarted = true
        }

        if (downloadStatuses.containsKey(id)) {
            sendRemoveIntent(id)
            hasStarted = true
        }

        if (!hasStarted) {
            notifyListeners(id, DownloadState.Idle)
        }
    }

    override fun download(
        id: String,
        manifestUrl: String,
        drmConfig: DrmConfig?,
        activate: Boolean
    ) {
        // A second call for a still-pending id is ignored; an id present only in downloadStatuses
        // is not checked here.
        if (downloadStates.containsKey(id)) {
            return
        }

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(manifestUrl))
            .build()

        // Each call builds its own DRM session manager from a callback taken from the provider.
        val downloadHelper = DownloadHelper.forMediaItem(
            mediaItem,
            DownloadHelper.getDefaultTrackSelectorParameters(context),
            DefaultRenderersFactory(context),
            httpDataSourceFactory,
            DefaultDrmSessionManager
                .Builder()
                .build(mediaDrmCallbackProvider.get())
        )

        // Storing the mark before prepare lets pause, start and remove during preparation change
        // it.
        downloadStates[id] = if (activate) {
            DownloadStatus.Active
        } else {
            DownloadStatus.Paused
        }
        // Listeners see Completed at once, the same value getState returns while the id is
        // pending.
        notifyListeners(id, DownloadState.Completed)

        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                // doFinally releases the helper on both success and error.
                getDownloadRequestUseCase.invoke(id, drmConfig, downloadHelper)
                    .doFinally { helper.release() }
                    .subscribe(
                        { request ->
                            downloadPlayerTaggingPlan.onDownloadRequestSuccess(id)
                            // The mark is read only when the request arrives. Active and Paused
                            // send the same add intent. A null mark means the id was already moved
                            // or dropped, so nothing is sent.
                            val globalDownloadState = downloadStates[id]
                            when (globalDownloadState) {
                                is DownloadStatus.Active -> DownloadService.sendAddDownload(
                                    context,
                                    VideoDownloaderService::class.java,
                                    request,
                                    false
                                )
                                is DownloadStatus.Paused -> DownloadService.sendAddDownload(
                                    context,
                                    VideoDownloaderService::class.java,
                                    request,
                                    false
                                )
                                is DownloadStatus.Cancelled -> onDownloadRemoved(id)
                                null -> {}
                            }
                        },
                        { error ->
                            downloadPlayerTaggingPlan.onDownloadRequestError(id)
                            // A failed request drops the pending entry and reports Failed. A
                            // Cancelled id is cleared and reported Idle instead.
                            val globalDownloadState = downloadStates[id]
                            if (globalDownloadState is DownloadStatus.Active || globalDownloadState is DownloadStatus.Paused) {
                                downloadStates.remove(id)
                                notifyListeners(id, DownloadState.Failed())
                            } else if (globalDownloadState is DownloadStatus.Cancelled) {
                                onDownloadRemoved(id)
                            }
                        }
                    )
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                downloadPlayerTaggingPlan.onDownloadPrepareError(id, e)
                // Same handling as a failed request. Here the helper is released explicitly, after
                // the mark is handled.
                val globalDownloadState = downloadStates[id]
                if (globalDownloadState is DownloadStatus.Active || globalDownloadState is DownloadStatus.Paused) {
                    downloadStates.remove(id)
                    notifyListeners(id, DownloadState.Failed())
                } else if (globalDownloadState is DownloadStatus.Cancelled) {
                    onDownloadRemoved(id)
                }
                helper.release()
            }
        })
    }

    override fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    /**
     * Adding the two key sets gives a Set, so an id present in both appears once.
     */
    override val downloadIds: MutableList<String>
        get() = (downloadStates.keys + downloadStatuses.keys).toMutableList()

    /**
     * Reports the unmetered-network flag computed from the manager's not-met requirements.
     */
    override val isRunning: Boolean
        get() = networkUnavailable

    /**
     * Example: allowDownloadOnAllNetworks true requires NETWORK (any connection); false requires
     * NETWORK_UNMETERED.
     */
    private fun updateRequirements() {
        downloadManager.setRequirements(
            Requirements(
                if (preferencesManager.allowDownloadOnAllNetworks) {
                    Requirements.NETWORK
                } else {
                    Requirements.NETWORK_UNMETERED
                }
            )
        )
    }

    private fun dispatchStatus(id: String, state: DownloadState) {
        // Cancelled sends a remove intent and Active sends stop reason 10; both leave the id in
        // downloadStates. Paused or no mark passes the state to updateStatus, which clears the
        // mark.
        val globalDownloadState = downloadStates[id]
        when (globalDownloadState) {
            is DownloadStatus.Cancelled -> sendRemoveIntent(id)
            is DownloadStatus.Active -> DownloadService.sendSetStopReason(
                context,
                VideoDownloaderService::class.java,
                id,
                10,
                false
            )
            else -> {
                updateStatus(id, state)
            }
        }
    }

    override var isWifiOnly: Boolean
        get() = !preferencesManager.allowDownloadOnAllNetworks
        set(wifiOnly) {
            // updateRequirements reads the flag back through preferencesManager, so it runs after
            // this edit.
            preferencesManager.preferences.edit {
                putBoolean(
                    context.getString(
                        R.string.device_settings_allow_download_on_all_networks_key
                    ),
                    !wifiOnly
                )
            }
            updateRequirements()
        }

    override fun cancel(id: String) {
        // The pending keys are passed along with the fetched download, and the resulting state is
        // stored through updateStatus.
        getDownloadUseCase(id).toObservable().flatMap { download ->
            getDownloadStatusUseCase.getDownloadStatus(download, downloadStates.keys).toObservable()
        }.subscribe {
            updateStatus(id, it)
        }
    }


    private fun sendRemoveIntent(id: String) {
        // The remove intent is started as a foreground service start.
        Util.startForegroundService(context, DownloadService.buildRemoveDownloadIntent(context, VideoDownloaderService::class.java, id, true))
    }

    private fun loadStatuses() {
        // Results are observed on the main thread, where the maps are otherwise touched. Clearing
        // first drops ids the manager no longer reports.
        getDownloadsStatusUseCase.invoke(downloadStates.keys)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stateMap ->
                downloadStatuses.clear()
                stateMap.forEach {
                    updateStatus(it.key, it.value)
                }
                // Listeners get onStopped only on the first load, not on later reloads.
                if (!initialized){
                    initialized = true
                    listeners.forEach {
                        if (listeners.contains(it)) {
                            it.onStopped()
                        }
                    }
                }
            }
    }

    private fun refreshDownloads() {
        // Each current download's state is recomputed separately and stored through updateStatus.
        downloadManager.currentDownloads.forEach {
            getDownloadStatusUseCase.getDownloadStatus(it, downloadStates.keys)
                .subscribe { downloadState ->
                    updateStatus(it.request.id, downloadState)
                }
        }
    }

    private fun onDownloadRemoved(id: String) {
        // Both maps are cleared, so getState then answers Idle for this id.
        downloadStatuses.remove(id)
        downloadStates.remove(id)

        notifyListeners(id, DownloadState.Idle)
    }

    private fun notifyListeners(id: String, downloadState: DownloadState) {
        listeners.forEach {
            if (listeners.contains(it)) {
                it.onStateChanged(id, downloadState)
            }
        }
    }

    private fun updateStatus(id: String, state: DownloadState) {
        // Returning before the maps change keeps a pending id pending, because its entry is not
        // removed from downloadStates.
        if (state is DownloadState.Completed) {
            return
        }
        // There is only one polling subscription. It starts on the first Downloading state while
        // none exists. Listener callback onIdle disposes it and resets it to null, so a later
        // Downloading state starts a new one.
        if (state is DownloadState.Downloading && progressSubscription == null) {
            // Polls the progress of the current downloads every second
            progressSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .flatMap {
                    // Each tick emits every current download, switched to the main thread before
                    // its state is recomputed and stored.
                    Observable.fromIterable(downloadManager.currentDownloads)
                        .observeOn(AndroidSchedulers.mainThread())
                }
                .subscribe { download ->
                    getDownloadStatusUseCase.getDownloadStatus(download, downloadStates.keys)
                        .subscribe { downloadState ->
                            updateStatus(download.request.id, downloadState)
                        }
                }
        }

        // The first non-Completed state moves an id from the pending map to the status map.
        downloadStates.remove(id)
        val previous = downloadStatuses.put(id, state)

        // Comparing with != means a state repeated unchanged by the poll is not sent to listeners
        // again.
        if (previous != state) {
            notifyListeners(id, state)
        }
    }
}
