package fr.m6.m6replay.common.usecase

import io.reactivex.Observable

/**
 * A use case that return an Observable upon execution
 *
 * @param <P> The type of the parameter passed to the [ObservableUseCase.execute] method
 * @param <R> The type of the returned value
 */
interface ObservableUseCase<in P, R> : UseCase<P, Observable<R>>
