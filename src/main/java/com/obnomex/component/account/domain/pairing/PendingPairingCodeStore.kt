/*
 * Holds a pairing code in memory; it is set directly on pendingCode and read back through the
 * supplier interface, with null meaning none.
 */
package com.obnomex.component.account.domain.pairing

import javax.inject.Inject
import pairingcode.PendingPairingCodeStoreSupplier

class PendingPairingCodeStore @Inject constructor() : PendingPairingCodeStoreSupplier {

    var pendingCode: String? = null

    override fun get(): String? = pendingCode
}
