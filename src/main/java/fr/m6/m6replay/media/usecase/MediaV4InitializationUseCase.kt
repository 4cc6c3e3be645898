/*
 * Initializes content rating with two io-scheduler tasks that each run under a write lock, one of
 * them handing the Context and the fetched rating to ContentRatingInitializer; the merged
 * Completable completes once both tasks finish.
 */
package fr.m6.m6replay.media.usecase

import android.content.Context
import app.policy.ContentRatingInitializer
import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.write

class MediaV4InitializationUseCase @Inject constructor(
    private val getContentRatingUseCase: GetContentRatingUseCase,
    private val context: Context
) {

    /**
     * blockingGet holds an io thread until the rating arrives, and an error there fails the whole
     * merged Completable.
     */
    fun initialize(): Completable {
        // Both steps run in parallel on the io scheduler
        return Completable.merge(
            listOf(
                Completable.fromCallable { sessionLock.write { context } }.subscribeOn(Schedulers.io()),
                Completable.fromCallable { initLock.write { ContentRatingInitializer.init(context, getContentRatingUseCase.execute().blockingGet()) } }.subscribeOn(Schedulers.io())
            )
        )
    }

    companion object {
        /**
         * The locks live in the companion, so they are shared by all instances and concurrent
         * calls run the rating setup one at a time.
         */
        private val initLock = ReentrantReadWriteLock()
        private val sessionLock = ReentrantReadWriteLock()
    }
}
