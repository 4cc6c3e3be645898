package com.obnomex.gigya.util

import account2.AccountLinkListener as AccountEncryptionTaggingPlan
import com.obnomex.gigya.repository.EncryptedFileAccountStorageRepository
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.inject.Inject
import com.obnomex.utils.logging.StackTraceTaggingPlan

/**
 * Checks the integrity of Gigya encryption keys in the Android KeyStore.
 * Returns false only when a broken key entry was deleted.
 */
class GigyaEncryptionIntegrityChecker @Inject constructor(
    private val accountStorageRepository: EncryptedFileAccountStorageRepository,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    private val taggingPlan: AccountEncryptionTaggingPlan
) {

    companion object

    /**
     * Returns true when the alias is absent, when the key reads fine, when the failure is of
     * another type, or when deletion itself fails.
     */
    fun checkKeyIntegrity(keyAlias: String): Boolean {
        var keyStore: KeyStore? = null
        try {
            // Get the AndroidKeyStore. This is where your keys live
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore takes no input stream; load(null) just initialises it before any
            // lookup.
            keyStore?.load(null)

            // Search for the key stored under keyAlias
            if (keyStore?.containsAlias(keyAlias) == true) keyStore.getKey(keyAlias, null)
        } catch (e: Exception) {
            // Every failure is recorded with its alias before deciding whether to delete.
            stackTraceTaggingPlan.report(e, mapOf("keyAlias" to keyAlias))
            // Try to delete the entry for this key
            when (e) {
                is KeyStoreException,
                is UnrecoverableKeyException -> try {
                    keyStore?.deleteEntry(keyAlias)
                    taggingPlan.onRegTokenReceived(keyAlias)
                    return false
                } catch (e2: Exception) {
                    stackTraceTaggingPlan.report(e2, mapOf("keyAlias" to keyAlias))
                    taggingPlan.onAccountLinked(keyAlias, e2::class.java.name)
                }
            }
        }

        return true
    }

}
