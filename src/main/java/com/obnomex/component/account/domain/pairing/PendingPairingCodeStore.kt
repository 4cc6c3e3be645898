package com.obnomex.component.account.domain.pairing

import javax.inject.Inject
import pairingcode.PairingCodeReader
import pairingcode.PairingCodeWriter

class PendingPairingCodeStore @Inject constructor() : PairingCodeWriter, PairingCodeReader {

    /**
     * One nullable slot serves as both writer and reader; null means no pending code.
     */
    var pendingCode: String? = null
}
