/*
 * Probes the Android Keystore entry for a key alias. It returns false only when a
 * KeyStoreException or UnrecoverableKeyException is thrown and the listener call for that case
 * succeeds. A missing alias, a clean read or any other exception returns true. If that listener
 * call itself throws, the error is reported with the alias, a second listener call receives the
 * exception class name, and the result is still true.
 */
package com.sollevia.gigya

import account2.AccountLinkListener
import account2.ErrorReporter
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository
import javax.inject.Inject

class GigyaEncryptionIntegrityChecker @Inject constructor(
    private val accountStorageRepository: EncryptedFileAccountStorageRepository,
    private val stackTraceReporter: ErrorReporter,
    private val taggingPlan: AccountLinkListener
) {

    fun checkKeyIntegrity(keyAlias: String): Boolean {
        return try {
            // getInstance can itself throw KeyStoreException, which then takes the false path.
            val ksInstance = java.security.KeyStore.getInstance("AndroidKeyStore")

            var isValid = true
            ksInstance.also { ks ->
                ks.load(null)
                // Check if the key exists
                if (ks.containsAlias(keyAlias)) {
                    // Get the key from the Android Keystore using the alias
                    ks.getKey(keyAlias, null)
                }
            }
            isValid
        } catch (throwable: Exception) {
            when (throwable) {
                is java.security.KeyStoreException,
                is java.security.UnrecoverableKeyException -> {
                    try {
                        taggingPlan.onRegTokenReceived(keyAlias)
                        false
                    } catch (otherThrowable: Exception){
                        stackTraceReporter.reportError(
                            otherThrowable,
                            mapOf("keyAlias" to keyAlias)
                        )
                        taggingPlan.onAccountLinked(
                            keyAlias,
                            otherThrowable.javaClass.name
                        )
                        true
                    }
                }
                else -> true
            }
        }
    }

    companion object {
        private val defaultCode = 0
    }
}
