package fr.m6.m6replay.common.usecase

import io.reactivex.Single

/**
 * A use case that return a Single upon execution
 *
 * @param <P> The type of the parameter passed to the [SingleUseCase.execute] method
 * @param <R> The type of the returned value
 */
interface SingleUseCase<in P, R> : UseCase<P, Single<R>>
