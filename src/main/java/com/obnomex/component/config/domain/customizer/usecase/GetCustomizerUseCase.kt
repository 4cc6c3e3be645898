/*
 * Fetches a customizer for a uid and version from the remote customizer API and maps the response
 * with a new CustomizerMapper into the returned Source.
 */
package com.obnomex.component.config.domain.customizer.usecase

import com.obnomex.component.config.data.customizer.CustomizerRemoteDataSource
import com.obnomex.component.config.domain.customizer.CustomizerDataSource

import util.StreamUtils

import javax.inject.Inject

import reactive.Source
import mapper.CustomizerMapper

class GetCustomizerUseCase @Inject constructor(val customizerDataSource: CustomizerDataSource) {

    /**
     * The cast throws ClassCastException when any other CustomizerDataSource is injected, and the
     * platform and customizer type are taken from that remote source rather than from the caller.
     */
    fun fetchCustomizer(uid: String, version: String): Source {
        // The data source is always the remote implementation
        val remoteDataSource = customizerDataSource as CustomizerRemoteDataSource
        return StreamUtils.map(
                remoteDataSource.customizerApi.getCustomizer(remoteDataSource.platform, uid, remoteDataSource.customizerType, version),
                CustomizerMapper()
        )
    }
}
