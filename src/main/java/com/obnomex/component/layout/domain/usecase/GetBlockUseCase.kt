/*
 * Fetches one layout block by passing the section, entity, block id and pagination info straight
 * to LayoutRepository and returning its Single unchanged; no caching or mapping happens here.
 */
package com.obnomex.component.layout.domain.usecase

import com.obnomex.component.layout.domain.core.model.Block
import io.reactivex.rxjava3.core.Single
import repository.LayoutRepository
import pagination.PaginationInfo
import javax.inject.Inject

class GetBlockUseCase @Inject constructor(private val repository: LayoutRepository){

    fun getBlock(sectionCode: String, entityType: String, entityId: String, blockId: String, paginationInfo: PaginationInfo): Single<Block> {
        return repository.getBlock(sectionCode, entityType, entityId, blockId, paginationInfo)
    }

}
