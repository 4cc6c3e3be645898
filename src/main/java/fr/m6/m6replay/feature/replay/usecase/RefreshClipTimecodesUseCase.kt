/*
 * Wraps ClipTimecodesRefreshAction in a Completable that runs it on each subscription.
 */
package fr.m6.m6replay.feature.replay.usecase

import io.reactivex.Completable
import timecode.ClipTimecodesRefreshAction
import usecase.Task
import javax.inject.Inject

class RefreshClipTimecodesUseCase @Inject constructor() : Task<Completable> {

    operator fun invoke(): Completable = Completable.fromAction(ClipTimecodesRefreshAction)
}
