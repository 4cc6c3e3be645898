package fr.m6.m6replay.common.usecase

import io.reactivex.Completable

/**
 * A use case that return a Completable upon execution
 *
 * @param <P> The type of the parameter passed to the [CompletableUseCase.execute] method
 */
interface CompletableUseCase<in P> : UseCase<P, Completable>
