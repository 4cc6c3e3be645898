/*
 * Provides a base for Cast UI widgets that turn the current media of a Cast session into a value
 * of type T and draw it. Subclasses compute a value on connect or on metadata change and pass it
 * to update. While enabled is false, update stores the value instead of drawing it, and
 * re-enabling draws that stored value once. A RemoteMediaClient callback is registered on connect
 * and removed on session end, and it routes every metadata update to onMediaChanged.
 */
package app.cast.ui

import attribution.util.ThemeUtils
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import fr.m6.m6replay.model.Service
import kotlin.properties.Delegates

abstract class CastUiController<T>: UIController() {
    private val metadataCallback = MetadataCallback()
    private var pendingUpdate: PendingUpdate<T>? = null

    // Updates received while disabled are kept and rendered once re-enabled
    var enabled: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            // Delegates.observable runs this block after the new value is stored, so enabled
            // already equals newValue here.
            if (enabled) {
                pendingUpdate?.let {
                    update(it.value)
                    // Cleared after drawing so that a later disable and enable cycle does not
                    // replay a stale value.
                    pendingUpdate = null
                }
            }
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        remoteMediaClient?.registerCallback(metadataCallback)
    }

    override fun onSessionEnded() {
        // Unregistered before super.onSessionEnded(), while remoteMediaClient still refers to the
        // ending session's client.
        remoteMediaClient?.unregisterCallback(metadataCallback)
        super.onSessionEnded()
    }

    fun update(value: T) {
        if (enabled) {
            render(value)
        } else {
            // Each call replaces the previous pending value, so only the latest one is drawn on
            // re-enable.
            pendingUpdate = PendingUpdate(
                    value = value
            )
        }
    }

    open fun onMediaChanged() {
        // Nothing by default
    }

    protected abstract fun render(value: T)

    protected fun currentService(): Service? {
        return ThemeUtils.getServiceFromMedia(remoteMediaClient?.mediaInfo)
    }

    inner class MetadataCallback: RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {
            super.onMetadataUpdated()
            onMediaChanged()
        }
    }
}
