package com.obnomex.component.layout.data.core

import com.obnomex.component.layout.data.core.remote.LayoutRemoteDataSource
import epg.EpgRepository
import javax.inject.Inject
import javax.inject.Singleton
import request.EpgRequest

@Singleton
class EpgRepositoryImpl @Inject constructor(
    private val remoteDataSource: LayoutRemoteDataSource
) : EpgRepository {

    /**
     * Passes the call straight to the remote source; this class keeps no cache or state.
     */
    override suspend fun getEpg(id: String, params: EpgRequest) = remoteDataSource.getEpg(id, params)
}
