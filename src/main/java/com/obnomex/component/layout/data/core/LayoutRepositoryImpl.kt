/*
 * Implements LayoutRepository by passing every call unchanged to LayoutRemoteDataSource, with no
 * caching, mapping or error handling of its own. getLayoutPage, getEntityLayout and getBlockItems
 * return the data source's RxJava Singles as they are. getSectionLayout is the one call that
 * returns a LayoutSection directly.
 */
package com.obnomex.component.layout.data.core

import com.obnomex.component.layout.data.core.remote.LayoutRemoteDataSource

import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.LayoutDownload
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

import repository.LayoutRepository

import pagination.PaginationInfo

import section.LayoutSection

/**
 * @see LayoutRepository
 */
@Singleton
class LayoutRepositoryImpl @Inject constructor(
    private val remoteDataSource: LayoutRemoteDataSource
) : LayoutRepository {

    /**
     * Arguments keep the same order: version, sectionCode, entityType, entityId. Reordering them
     * here would silently swap same-typed strings.
     */
    override fun getLayoutPage(version: Int, sectionCode: String, entityType: String, entityId: String): Single<Layout> = remoteDataSource.getLayout(
        version,
        sectionCode,
        entityType,
        entityId
    )

    /**
     * Unlike getLayoutPage, this takes no version and yields a LayoutDownload rather than a
     * Layout.
     */
    override fun getEntityLayout(sectionCode: String, entityType: String, entityId: String): Single<LayoutDownload> = remoteDataSource.getLayoutDownload(
        sectionCode,
        entityType,
        entityId
    )

    /**
     * paginationInfo goes straight through, so the caller decides which page of the block's items
     * is requested.
     */
    override fun getBlockItems(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        paginationInfo: PaginationInfo
    ): Single<Block> = remoteDataSource.getBlock(
        sectionCode,
        entityType,
        entityId,
        blockId,
        paginationInfo
    )

    /**
     * Not wrapped in a Single, so the data source call runs on the caller's thread as soon as this
     * method is invoked.
     */
    override fun getSectionLayout(sectionCode: String): LayoutSection = remoteDataSource.getSectionLayouts(sectionCode)
}
