/*
 * Drives Google Cast playback: it waits for a cast session to connect, sends load requests for a
 * program, live channel or video to the session's remote media client, and exposes each outcome as
 * LiveData. Every load first cancels the tracked in-flight requests, then tracks its own. With no
 * media client or request, listeners get a not-castable message and the LiveData gets null. The
 * latest operator restriction is kept and its cast name goes into each play message. Session
 * observation uses an always-resumed lifecycle owner, so observers stay until removed explicitly.
 */
package fr.m6.m6replay.feature.cast

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cast.CastMediaPendingListener
import app.cast.CastPendingCancelListener
import app.cast.CastRestriction
import app.cast.CastServicePendingListener
import app.cast.CastStateCallback
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import fr.m6.m6replay.feature.cast.message.PlayMessageFactory
import cast.CastRestrictionManager
import fr.m6.m6replay.feature.cast.restriction.CastRestrictionOperator
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import java.util.ArrayList
import java.util.LinkedHashSet
import javax.inject.Inject
import app.resources4.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers

class CastController @Inject constructor(
    private val context: Context,
    castRestrictionManager: CastRestrictionManager,
    private val playMessageFactory: PlayMessageFactory
) {

    /**
     * Null unless the latest restriction status is an operator restriction, in which case play
     * messages carry no operator cast name.
     */
    var restrictionOperator: CastRestrictionOperator? = null

    /**
     * Emits cast state ints; it is observed only through lifecycleOwner, so removeObservers on
     * that owner drops every session wait at once.
     */
    private val castSessionLiveData = CastStateLiveData(context)
    private val lifecycleOwner = ResumedLifecycleOwner()
    val listeners: MutableList<CastStateCallback> = ArrayList()
    /**
     * Load requests still in flight, kept in insertion order so cancelPendingResults cancels them
     * in the order they were sent.
     */
    @JvmField
    val pendingResults = LinkedHashSet<PendingResult<*>>()

    /**
     * NONE skips locking on first access; safeCastContext may give null, after which session,
     * device name and end-session calls all yield null or do nothing.
     */
    private val castContext: Lazy<CastContext?> = lazy(LazyThreadSafetyMode.NONE) {
        context.safeCastContext()
    }

    /**
     * Status is observed on the main thread, so restrictionOperator is only written there.
     */
    init {
        castRestrictionManager.status.observeOn(AndroidSchedulers.mainThread()).subscribe { status: CastRestriction ->
            restrictionOperator =
                (status as? CastRestriction.OperatorRestriction)?.let { operatorRestriction: CastRestriction.OperatorRestriction -> operatorRestriction.operator }
        }
    }

    // cancel previously added observers to this LiveData
    fun removeSessionObservers() {
        // Dropping both old load requests and old session waits ensures only the newest request
        // can reach its caller.
        cancelPendingResults()
        castSessionLiveData.removeObservers(lifecycleOwner)
    }

    fun cancelPendingResults() {
        // Requests already cancelled are skipped; the set is then cleared, so the next load starts
        // tracking from empty.
        for (pendingResult in pendingResults) {
            if (!pendingResult.isCanceled) {
                pendingResult.cancel()
            }
        }
        pendingResults.clear()
    }

    fun endCurrentSession() {
        // Passing false ends the local session without asking the receiver to stop casting.
        castContext.value?.sessionManager?.endCurrentSession(false)
    }

    /**
     * Observes the cast state and calls [onSessionReady] once the session is ready.
     *
     * The observer is removed once the session is ready, or emits null and is removed when no session can be used.
     * @param <T> Output type
     * @return LiveData of type T returned once the session is ready.
     */
    fun <T> whenSessionReady(onSessionReady: () -> LiveData<T>): LiveData<T> {
        // Any earlier wait is dropped first, so through this method at most one
        // SessionStateObserver is attached at a time.
        removeSessionObservers()
        // The mediator lets the caller observe at once, while the LiveData from onSessionReady is
        // attached later by the observer.
        val result = MediatorLiveData<T>()
        // Since the owner always reports resumed, a state already held by the LiveData is
        // delivered immediately, so an already connected session starts the load at once.
        castSessionLiveData.observe(
            lifecycleOwner,
            SessionStateObserver(onSessionReady, result, this)
        )
        return result
    }

    /**
     * Looked up fresh on each read; null without a cast context or an open session.
     */
    val currentSession: CastSession?
        get() = castContext.value?.sessionManager?.currentCastSession

    /**
     * The name of the device the current session casts to; null without a session.
     */
    fun getCastDeviceName(): String? = currentSession?.castDevice?.friendlyName

    /**
     * Sends a generic program load with the caller's stream type. The returned LiveData receives
     * the receiver's MediaChannelResult, or null straight away when no remote media client exists
     * or load returned no request.
     */
    fun loadMedia(
        mediaType: String,
        programId: String,
        streamType: Int,
        position: Long
    ): LiveData<MediaChannelResult> {
        // Cancelling first keeps an earlier load from delivering its result after this one.
        cancelPendingResults()
        // The program id is both the content id and the play message id; the service code argument
        // is null here, unlike the live and video loads.
        val mediaInfo = MediaInfo.Builder(programId)
            .setCustomData(
                playMessageFactory.createPlayMessage(
                    mediaType,
                    programId,
                    null,
                    restrictionOperator?.castName
                ).json
            )
            .setStreamType(streamType)
            .build()
        // Starts at position, which MediaLoadOptions reads as milliseconds, at normal speed and
        // playing automatically.
        val options = MediaLoadOptions.Builder()
            .setPlayPosition(position)
            .setPlaybackRate(1.0)
            .setAutoplay(true)
            .build()
        val mediaClient = currentSession?.remoteMediaClient
        var loadResult: PendingResult<MediaChannelResult>? = null
        if (mediaClient != null) {
            loadResult = mediaClient.load(mediaInfo, options)
            if (loadResult != null) {
                // Tracked so a later load or removeSessionObservers can cancel it; the status
                // listener is handed the controller and this request.
                pendingResults.add(loadResult)
                loadResult.addStatusListener(CastPendingCancelListener(this, loadResult))
            }
        }
        val load = MutableLiveData<MediaChannelResult>()
        // setValue runs synchronously and so needs the main thread; observers then see null as
        // soon as they subscribe.
        if (loadResult == null) {
            notifyNotCastable()
            load.value = null
        } else {
            // The callback fills the LiveData once the receiver answers.
            loadResult.setResultCallback(LoadResultCallback(load))
        }
        return load
    }

    /**
     * Same flow as loadMedia for a live service: the channel code is the content id, the service
     * code goes in the play message, the stream is marked live and no start position is set.
     */
    fun loadLiveChannel(service: Service): LiveData<MediaChannelResult> {
        cancelPendingResults()
        val mediaInfo = MediaInfo.Builder(Service.getChannelCode(service))
            .setCustomData(
                playMessageFactory.createPlayMessage(
                    "live",
                    Service.getChannelCode(service),
                    Service.getCode(service),
                    this.restrictionOperator?.castName
                ).json
            )
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .build()
        val options = MediaLoadOptions.Builder()
            .setPlaybackRate(1.0)
            .setAutoplay(true)
            .build()
        val mediaClient = currentSession?.remoteMediaClient
        var loadResult: PendingResult<MediaChannelResult>? = null
        if (mediaClient != null) {
            loadResult = mediaClient.load(mediaInfo, options)
            if (loadResult != null) {
                pendingResults.add(loadResult)
                // Unlike the other loads, this status listener also receives the service.
                loadResult.addStatusListener(CastServicePendingListener(this, loadResult, service))
            }
        }
        val load = MutableLiveData<MediaChannelResult>()
        if (loadResult == null) {
            notifyNotCastable()
            load.value = null
        } else {
            loadResult.setResultCallback(ServiceLoadResultCallback(load))
        }
        return load
    }

    /**
     * Same flow for a replay media: the media id is the content id, the main service code goes in
     * the play message, and the duration is sent with a buffered stream type.
     */
    fun loadVideo(media: Media, position: Long): LiveData<MediaChannelResult> {
        cancelPendingResults()
        val mediaInfo = MediaInfo.Builder(media.mediaId)
            .setCustomData(
                playMessageFactory.createPlayMessage(
                    "video",
                    media.mediaId,
                    Service.getCode(media.mainService),
                    restrictionOperator?.castName
                ).json
            )
            .setStreamDuration(media.duration)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .build()
        val options = MediaLoadOptions.Builder()
            .setPlayPosition(position)
            .setPlaybackRate(1.0)
            .setAutoplay(true)
            .build()
        val mediaClient = currentSession?.remoteMediaClient
        var loadResult: PendingResult<MediaChannelResult>? = null
        if (mediaClient != null) {
            loadResult = mediaClient.load(mediaInfo, options)
            if (loadResult != null) {
                pendingResults.add(loadResult)
                // This status listener also receives the media and the start position.
                loadResult.addStatusListener(
                    CastMediaPendingListener(this, loadResult, media, position)
                )
            }
        }
        val load = MutableLiveData<MediaChannelResult>()
        if (loadResult == null) {
            notifyNotCastable()
            load.value = null
        } else {
            loadResult.setResultCallback(MediaLoadResultCallback(load))
        }
        return load
    }

    /**
     * Each registered listener gets the not-castable string resource reference, not resolved text.
     */
    fun notifyNotCastable() {
        for (listener in listeners) {
            listener.onCastStateChanged(StringResources.cast_notCastable_message)
        }
    }

    val deviceName: String?
        get() = currentSession?.castDevice?.friendlyName

    /**
     * Returns null through the LiveData if the session fails to connect, otherwise the receiver's
     * load result.
     */
    fun loadMediaWhenReady(
        mediaType: String,
        programId: String,
        position: Long
    ): LiveData<MediaChannelResult> {
        // The buffered stream type is fixed here. The load starts once the session is connected.
        return whenSessionReady { loadMedia(mediaType, programId, MediaInfo.STREAM_TYPE_BUFFERED, position) }
    }

    /**
     * Each read of lifecycle builds a new registry already moved to RESUMED, so LiveData always
     * treats this owner as active and never removes its observers itself.
     */
    class ResumedLifecycleOwner : LifecycleOwner {
        override val lifecycle: Lifecycle
            get() {
                val owner = LifecycleRegistry(this)
                owner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                return owner
            }
    }

    /**
     * Forwards cast state changes to the result mediator and keeps the controller so it can detach
     * itself once it has decided.
     */
    class SessionStateObserver<T>(
        private val onSessionReady: () -> LiveData<T>,
        private val result: MediatorLiveData<T>,
        private val controller: CastController
    ) :
        Observer<Int?> {
        /**
         * CONNECTED starts the load and stops observing. CONNECTING keeps waiting. Any other state
         * emits null and stops.
         */
        override fun onChanged(castState: Int?) {
            when (castState) {
                CastState.CONNECTED -> {
                    val onReadyResult = onSessionReady()
                    // Values from the load LiveData are copied into result; removing this observer
                    // right after means onSessionReady runs once per wait.
                    result.addSource(onReadyResult) { value -> result.value = value }
                    controller.castSessionLiveData.removeObserver(this)
                }

                CastState.CONNECTING -> {
                    // do nothing
                }

                else -> {
                    // Null tells the caller no session connected, for a state such as
                    // NOT_CONNECTED, NO_DEVICES_AVAILABLE or a null state.
                    result.value = null
                    // clean source
                    controller.castSessionLiveData.removeObserver(this)
                }
            }
        }
    }

    /**
     * Used by loadMedia to push the receiver's answer into its LiveData; ServiceLoadResultCallback
     * and MediaLoadResultCallback do the same for live and video loads.
     */
    class LoadResultCallback(
        private val liveData: MutableLiveData<MediaChannelResult>
    ) : ResultCallback<MediaChannelResult> {
        override fun onResult(mediaChannelResult: MediaChannelResult) {
            liveData.value = mediaChannelResult
        }
    }

    class ServiceLoadResultCallback(
        private val liveData: MutableLiveData<MediaChannelResult>
    ) : ResultCallback<MediaChannelResult> {
        override fun onResult(mediaChannelResult: MediaChannelResult) {
            liveData.value = mediaChannelResult
        }
    }

    class MediaLoadResultCallback(
        private val liveData: MutableLiveData<MediaChannelResult>
    ) : ResultCallback<MediaChannelResult> {
        override fun onResult(mediaChannelResult: MediaChannelResult) {
            liveData.value = mediaChannelResult
        }
    }
}
