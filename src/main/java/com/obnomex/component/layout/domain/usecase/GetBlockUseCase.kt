package com.obnomex.component.layout.domain.usecase

import ge0.x_2
import qc.LayoutRepository
import pagination.PaginationInfo
import javax.inject.Inject

class GetBlockUseCase @Inject constructor(private val repository: LayoutRepository){

    /**
     * Passes every argument to the repository unchanged, and pagination is not checked here.
     */
    fun getBlock(sectionCode: String, entityType: String, entityId: String, blockId: String, paginationInfo: PaginationInfo): x_2 {
        return repository.getBlock(sectionCode, entityType, entityId, blockId, paginationInfo)
    }

}
