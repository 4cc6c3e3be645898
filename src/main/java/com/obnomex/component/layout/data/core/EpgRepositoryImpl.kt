/*
 * Implements EpgRepository as a singleton that hands each EPG fetch straight to
 * LayoutServer.getEpg with the same id and params.
 */
package com.obnomex.component.layout.data.core

import fr.m6.m6replay.feature.layout.api.LayoutServer
import repository.EpgRepository
import javax.inject.Inject
import javax.inject.Singleton
import request.EpgParams

@Singleton
class EpgRepositoryImpl @Inject constructor(
    private val remoteDataSource: LayoutServer
) : EpgRepository {

    override suspend fun fetch(id: String, params: EpgParams) = remoteDataSource.getEpg(id, params)
}
