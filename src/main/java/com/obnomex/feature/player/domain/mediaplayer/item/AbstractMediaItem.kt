package com.obnomex.feature.player.domain.mediaplayer.item

import app.player.MediaPlayerListener
import queueitem.ErrorQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import fr.m6.m6replay.manager.AndroidConnectivityChecker
import java.util.Objects
import disposal.QueueStateDisposable
import hu.welnovik.android.rtlmost.R
import queuestate.QueueState
import common.DisposeAction
import network.ConnectivityChecker
import toothpick.Toothpick
import playererror.PlaybackError
import playererror.QueueError

/**
 * Subclasses fill the playback queue. This class owns the QueueState that clear() disposes.
 */
abstract class AbstractMediaItem : MediaItem {
    /**
     * Volatile so a state set on one thread is visible to others. Transient keeps it out of Java
     * serialization.
     */
    @Volatile
    @Transient
    var disposable: QueueState? = null
        private set

    /**
     * Resets the controller, sends stored offline Youbora events when a connection exists, then
     * injects this item from the controller's scope.
     */
    override fun attachController(controller: MediaPlayerImpl) {
        controller.clearComponent()
        controller.showSplash(null)

        val scope = controller.scope
        // This assumes the scope binds ConnectivityChecker to AndroidConnectivityChecker. Any
        // other binding throws ClassCastException.
        val connectivityChecker = scope.getInstance(ConnectivityChecker::class.java) as AndroidConnectivityChecker
        if (connectivityChecker.isConnected) {
            // Sends the stored offline analytics events while a connection is available
            val context = controller.context
            x00.j_2.c = x00.i_2.SILENT
            val options = q10.c_2()
            options.a = context.getString(R.string.youbora_account_id)
            val youboraPlugin = q10.l_2(options, context)
            if (youboraPlugin.v == 0) {
                val pluginOptions = youboraPlugin.j
                // Per the logged message, offline events are sent only while the offline option is
                // disabled.
                if (!pluginOptions.h1) {
                    val adapter = youboraPlugin.k
                    val adapterState = adapter?.c
                    val adsAdapter = youboraPlugin.l
                    // Sending goes ahead only when an adapter or its state is missing or not
                    // flagged. Otherwise the message asks for the adapters to be stopped.
                    if (adapter == null || adapterState == null || !adapterState.a || adsAdapter == null || !adsAdapter.c.a) {
                        if (!youboraPlugin.F) {
                            youboraPlugin.o0(null)
                        }
                        val offlineMonitor = b10.b_2(pluginOptions)
                        youboraPlugin.G = offlineMonitor
                        offlineMonitor.a(youboraPlugin.c)
                        // Scheduling errors are logged and swallowed, so attaching continues.
                        try {
                            val dispatcher = youboraPlugin.u
                            val sendRunnable = q10.h_2(youboraPlugin)
                            if (dispatcher.a != null) {
                                val sender = dispatcher.b
                                Objects.requireNonNull(sender)
                                val work = androidx.work.impl.utils.b_2(sender, 19)
                                dispatcher.c.execute(
                                    n10.c_2(
                                        work,
                                        sendRunnable
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            x00.j_2.a(e)
                        }
                    } else {
                        x00.h_2.b("Adapters have to be stopped")
                    }
                } else {
                    x00.h_2.b("To send offline events, offline option must be disabled")
                }
            }
        }
        // Injection comes last, so injected members are not set yet during the steps above.
        Toothpick.inject(this, scope)
    }

    /**
     * Open so subclasses can change how errors are queued. By default one ErrorQueueItem is
     * appended.
     */
    open fun enqueueError(error: PlaybackError, queue: MediaPlayerListener) {
        queue.add(ErrorQueueItem(error))
    }

    /**
     * Final: clearing always disposes the current state and leaves it null.
     */
    final override fun clear() {
        setDisposable(null)
    }

    /**
     * The previous state is disposed before the new one is stored. Passing the current state again
     * disposes it and then keeps it.
     */
    fun setDisposable(newDisposable: QueueStateDisposable?) {
        val current = disposable
        if (current != null) {
            // Dispose failures are ignored, so the new state is stored in every case.
            try {
                pe0.o_2(DisposeAction(
                    current)
                )
                    .o(fe0.b_2.a())
                    .l()
            } catch (e: Exception) {
                // Nothing
            }
        }
        disposable = newDisposable
    }

    final override fun getQueueState(): QueueState? = disposable

    /**
     * If the subclass adds nothing, an EMPTY_QUEUE error item is queued instead of returning an
     * empty queue.
     */
    final override fun createQueue(controller: MediaPlayerImpl): MediaPlayerListener {
        val queue = MediaPlayerListener()
        fillQueue(controller, queue)
        if (queue.items.size == 0) {
            enqueueError(QueueError.EMPTY_QUEUE, queue)
        }
        return queue
    }

    /**
     * The queue argument is ignored. Only the controller's view is hidden.
     */
    final override fun setQueue(controller: MediaPlayerImpl, queue: MediaPlayerListener) {
        controller.hideView()
    }

    abstract fun fillQueue(controller: MediaPlayerImpl, queue: MediaPlayerListener)
}
