@file:JvmName("ResultAwaiter")

package app.rx

import io.reactivex.Completable
import diagnostics.ExceptionReporter

// Blocks until completion; true if it completed, false if it failed.
fun Completable.awaitBoolean(): Boolean {
    return doOnError(ExceptionReporter::printStackTrace).toSingleDefault(true).onErrorReturnItem(false).blockingGet()
}

fun Completable.await(): Boolean = awaitBoolean()

fun io.reactivex.rxjava3.core.Completable.await(): Boolean {
    return doOnError(ExceptionReporter::printStackTrace).toSingleDefault(true).onErrorReturnItem(false).blockingGet()
}
