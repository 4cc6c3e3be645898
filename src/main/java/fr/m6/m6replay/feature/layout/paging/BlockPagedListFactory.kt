/*
 * Converts a Block into BlockPagingData, pairing the given entity type and id with the block's
 * pagination values.
 */
package fr.m6.m6replay.feature.layout.paging

import fr.m6.m6replay.feature.layout.model.Block

fun Block.toBlockPagingData(entityType: String, entityId: String) = BlockPagingData(
    entityType,
    entityId,
    id,
    items,
    pagination.itemsPerPage,
    pagination.totalItems)
