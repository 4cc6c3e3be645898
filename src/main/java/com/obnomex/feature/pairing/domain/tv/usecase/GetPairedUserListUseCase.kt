/*
 * Serves paired users from the store when it holds entries and no refresh is forced; otherwise it
 * asks the repository using the box identity.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import javax.inject.Inject
import repository.PairingRepository
import result.PairedUserListResult
import store.PairedUserListStoreConsumer
import store.PairedUserListStoreSupplier

class GetPairedUserListUseCase @Inject constructor(
    private val supplier: PairedUserListStoreSupplier,
    private val consumer: PairedUserListStoreConsumer,
    private val getBox: GetBoxUseCase,
    private val repository: PairingRepository
) {

    suspend fun getPairedUserList(forceRefresh: Boolean): PairedUserListResult {
        val savedList = supplier.pairedUsers
        // An empty saved list counts as absent, so with zero saved users the repository is queried
        // even when forceRefresh is false.
        if (savedList.isNotEmpty() && !forceRefresh) {
            return PairedUserListResult.Success(savedList)
        }
        val box = getBox.fetchBox()
        val userListResult = repository.getPairedUserList(box.installationId, box.boxName)
        // A failed result is returned without touching the store, so any earlier list stays in
        // place.
        if (userListResult is PairedUserListResult.Success) {
            consumer.pairedUsers = userListResult.value
        }
        return userListResult
    }
}
