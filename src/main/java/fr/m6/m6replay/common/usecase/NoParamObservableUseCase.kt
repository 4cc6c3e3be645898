package fr.m6.m6replay.common.usecase

import io.reactivex.Observable

/**
 * A use case that takes no parameter and return an Observable upon execution
 *
 * @param <R> The type of the returned value
 */
interface NoParamObservableUseCase<R> : NoParamUseCase<Observable<R>>
