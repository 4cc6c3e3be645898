package com.obnomex.plugin.gigya.util

import com.obnomex.plugin.gigya.repository.EncryptedFileAccountStorageRepository

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException

import javax.inject.Inject

import account2.AccountLinkListener as AccountEncryptionTaggingPlan

import com.obnomex.utils.logging.StackTraceTaggingPlan

class GigyaEncryptionIntegrityChecker @Inject constructor(
    private val accountStorageRepository: EncryptedFileAccountStorageRepository,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    private val taggingPlan: AccountEncryptionTaggingPlan
) {

    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Verifies the integrity of the encryption key stored under [alias] in the Android keystore.
     *
     * The integrity check serves two main purposes:
     * 1. **State Detection**: Identifies when the keystore is in an inconsistent state; the
     *    unreadable entry is then deleted and `false` is returned
     * 2. **Error Telemetry**: Captures the underlying error type for analytics and debugging
     */
    fun checkKeyIntegrity(alias: String): Boolean {
        // Declared outside the try so the catch block can delete the entry from the keystore that
        // was loaded.
        var ks: KeyStore? = null
        return try {
            ks = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded, with null parameters, before any alias lookup.
            ks?.load(null)
            if (ks?.containsAlias(alias) == true) {
                // Reading the key is the actual probe. An unreadable entry throws here, and the
                // returned key is discarded.
                ks.getKey(alias, null)
            }
            true
        } catch (e: Exception) {
            stackTraceTaggingPlan.report(e, mapOf("keyAlias" to alias))
            // Only keystore and unrecoverable-key failures lead to deletion. Any other exception
            // is reported and the key is treated as intact.
            if (e is KeyStoreException || e is UnrecoverableKeyException) {
                try {
                    ks?.deleteEntry(alias)
                    taggingPlan.onRegTokenReceived(alias)
                    false
                } catch (e1: Exception) {
                    // If deletion throws, true is returned and the failure's class name is
                    // reported.
                    stackTraceTaggingPlan.report(e1, mapOf("keyAlias" to alias))
                    taggingPlan.onAccountLinked(alias, e1::class.java.name)
                    true
                }
            } else {
                true
            }
        }
    }
}
