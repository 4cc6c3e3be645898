/*
 * Loads a layout by id for a section and entity by handing the arguments directly to
 * LayoutRepository, and passes its Single through as is.
 */
package com.obnomex.component.layout.domain.usecase

import com.obnomex.component.layout.domain.core.model.Layout
import io.reactivex.rxjava3.core.Single
import repository.LayoutRepository
import javax.inject.Inject

class GetLayoutUseCase @Inject constructor(private val repository: LayoutRepository){

    fun getLayout(layoutId: Int, sectionCode: String, entityType: String, entityId: String): Single<Layout> {
        return repository.getLayout(layoutId, sectionCode, entityType, entityId)
    }

}
