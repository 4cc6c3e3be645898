/*
 * Exposes the public key of whichever strategy is assigned, or null while none is set.
 */
package fr.m6.m6replay.helper.inappbilling

object InAppPublicKeyProvider {

    @JvmField
    var strategy: InAppPublicKeyStrategy? = null

    val publicKey: String?
        get() = strategy?.publicKey
}
