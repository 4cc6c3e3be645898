package fr.m6.m6replay.common.usecase

import io.reactivex.Single

/**
 * A use case that takes no parameter and return a Single upon execution
 *
 * @param <R> The type of the returned value
 */
interface NoParamSingleUseCase<R> : NoParamUseCase<Single<R>>
