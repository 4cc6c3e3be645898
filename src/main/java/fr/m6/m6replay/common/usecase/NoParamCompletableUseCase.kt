/*
 * Marks no-parameter use cases whose execute call returns a Completable.
 */
package fr.m6.m6replay.common.usecase

import io.reactivex.Completable

interface NoParamCompletableUseCase: NoParamUseCase<Completable>
