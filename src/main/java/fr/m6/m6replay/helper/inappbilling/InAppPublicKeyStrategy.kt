/*
 * Supplies a non-null public key string for InAppPublicKeyProvider.
 */
package fr.m6.m6replay.helper.inappbilling

interface InAppPublicKeyStrategy {

    val publicKey: String
}
