/*
 * Holds the last paired user list written by PairedUserManager.observeUsers; before any write it
 * reads as an empty list.
 */
package com.obnomex.feature.pairing.domain.tv.store

import javax.inject.Inject

import fr.m6.m6replay.user.User as UserSession

import store.PairedUserListStoreConsumer
import store.PairedUserListStoreSupplier

class PairedUserListStore @Inject constructor() : PairedUserListStoreConsumer, PairedUserListStoreSupplier {
    override var pairedUsers: List<UserSession> = emptyList()
}
