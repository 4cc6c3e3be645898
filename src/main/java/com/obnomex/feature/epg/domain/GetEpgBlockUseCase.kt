/*
 * Loads an EPG block by passing the id and params straight to the repository and returning its
 * outcome.
 */
package com.obnomex.feature.epg.domain

import repository.EpgRepository

import javax.inject.Inject

import outcome.Outcome

import request.EpgParams

class GetEpgBlockUseCase @Inject constructor(
    private val repository: EpgRepository,
) {

    suspend operator fun invoke(id: String, params: EpgParams): Outcome<EpgBlock> {
        return repository.fetch(id, params)
    }
}
