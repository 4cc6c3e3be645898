/*
 * Base for media items. attachController clears the controller's component and shows the splash,
 * sends stored Youbora offline events when the consent check passes, then injects the item from
 * the controller's scope. createQueue lets the subclass fill a new PlaybackQueue and falls back to
 * an EmptyQueueError when nothing was added. setDisposable replaces the held PlayerSession and
 * disposes the old one on the io scheduler. clear() does the same with null.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import ad.playback.MediaError
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import fr.m6.m6replay.manager.AndroidConnectivityChecker
import hu.welnovik.android.rtlmost.R
import nl.PlayerSession
import common.DisposeAction
import app.policy.ConsentRequester
import toothpick.Toothpick

/**
 * Subclasses fill the playback queue. This class owns the session that clear() disposes.
 */
abstract class AbstractMediaItem : MediaItem {
    /**
     * Volatile so that a session set on one thread is seen by readers such as queueState on
     * another thread. Transient keeps it out of Java serialization.
     */
    @Volatile
    @Transient
    var disposable: PlayerSession? = null
        private set

    override fun attachController(controller: MediaPlayerImpl) {
        controller.clearComponent()
        controller.showSplash(null)

        val scope = controller.scope
        // This assumes the scope binds the connectivity check (ConsentRequester) to
        // AndroidConnectivityChecker. Any other binding throws ClassCastException.
        val connectivityChecker = scope.getInstance(ConsentRequester::class.java) as AndroidConnectivityChecker
        if (connectivityChecker.hasConsent()) {
            // Sends the stored offline analytics events while a connection is available
            val context = controller.context
            YouboraLog.setDebugLevel(YouboraLog.Level.SILENT)
            val options = Options()
            options.accountCode = context.getString(R.string.youbora_account_id)
            Plugin(options, context).fireOfflineEvents()
        }
        // Injection comes last, and subclasses rely on it. AudioMediaItem reads its injected
        // delegates only after calling super.attachController.
        Toothpick.inject(this, scope)
    }

    /**
     * Open so subclasses can change how errors are queued. By default one MediaError item is
     * appended.
     */
    open fun enqueueError(error: MediaPlayerError, queue: PlaybackQueue) {
        queue.currentItem = MediaError(error)
    }

    final override fun clear() {
        setDisposable(null)
    }

    /**
     * The old session is disposed asynchronously and the field is swapped straight away. Passing
     * the session that is already stored disposes it but keeps it stored.
     */
    fun setDisposable(newDisposable: PlayerSession?) {
        val current = disposable
        if (current != null) {
            try {
                Completable.fromAction(DisposeAction(current))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            } catch (e: Exception) {
                // Nothing
            }
        }
        disposable = newDisposable
    }

    final override val queueState: PlayerSession?
        get() = disposable

    final override fun createQueue(controller: MediaPlayerImpl): PlaybackQueue {
        val queue = PlaybackQueue()
        fillQueue(controller, queue)
        // Example: a subclass that adds nothing leaves the size at 0, so the returned queue holds
        // the EmptyQueueError from enqueueError.
        if (queue.items.size == 0) {
            enqueueError(MediaPlayerError.PredefinedMediaError.EmptyQueueError, queue)
        }
        return queue
    }

    final override fun setQueue(controller: MediaPlayerImpl, queue: PlaybackQueue) {
        controller.hideView()
    }

    abstract fun fillQueue(controller: MediaPlayerImpl, queue: PlaybackQueue)
}
