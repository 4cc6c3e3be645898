/*
 * Declares the source that delivers local programs as one asynchronous RxJava Single result.
 */
package fr.m6.m6replay.feature.offline.repository

import fr.m6.m6replay.feature.offline.model.LocalProgram

import io.reactivex.Single

interface LocalMediaRepository {
    fun getPrograms(): Single<List<LocalProgram>>
}
