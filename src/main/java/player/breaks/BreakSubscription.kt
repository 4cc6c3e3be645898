package player.breaks

import app.ads.vast.ThrowableIgnorer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.TreeSet

/**
 * Listens to the break positions, in milliseconds, that a requester announces, and keeps them so
 * that a playback position can be matched to the break it has reached.
 */
class BreakSubscription(breaks: Observable<Long>) : Disposable {
    private val positions = TreeSet<Long>()

    /**
     * Completes once the requester has announced all its break positions (or failed to).
     */
    val announced: Completable = breaks
        .doOnNext { position -> synchronized(positions) { positions.add(position) } }
        .ignoreElements()
        .doOnError { error -> ThrowableIgnorer(error) }
        .onErrorComplete()
        .cache()

    private val subscription: Disposable = announced.subscribe()

    /**
     * The last break at or before position, or null when none has been announced up to there.
     */
    fun lastBreakUpTo(position: Long): Long? = synchronized(positions) { positions.floor(position) }

    override fun dispose() = subscription.dispose()

    override fun isDisposed(): Boolean = subscription.isDisposed
}
