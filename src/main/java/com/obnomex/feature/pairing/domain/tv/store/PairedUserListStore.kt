package com.obnomex.feature.pairing.domain.tv.store

import javax.inject.Inject

import session.UserSession

import store.PairedUserListStoreConsumer
import store.PairedUserListStoreSupplier

class PairedUserListStore @Inject constructor() : PairedUserListStoreConsumer, PairedUserListStoreSupplier {
    /**
     * Starts as an empty list rather than null, so reads before any fetch get no users.
     */
    override var pairedUsers: List<UserSession> = emptyList()
}
