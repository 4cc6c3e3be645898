package fr.m6.m6replay.feature.pairing

import app.premium.core.Labeled
import pairingcode.PairingCodeSetter
import javax.inject.Inject

/**
 * Conserve en mémoire un code d'appairage en attente.
 * La lecture rend le code puis l'efface.
 */
class PendingPairingCodeStore @Inject constructor() : Labeled, PairingCodeSetter {

    private var pairingCode: String? = null

    /**
     * Reading consumes the code: it is returned once, then null until setPairingCode is called
     * again.
     */
    override val label: String?
        get() = pairingCode.also {
            pairingCode = null
        }

    override fun setPairingCode(pairingCode: String?) {
        this.pairingCode = pairingCode
    }
}
