/*
 * A UseCase whose result for a parameter of type P is a Maybe of R.
 */
package fr.m6.m6replay.common.usecase

import io.reactivex.Maybe

interface MaybeUseCase<in P, R> : UseCase<P, Maybe<R>>
