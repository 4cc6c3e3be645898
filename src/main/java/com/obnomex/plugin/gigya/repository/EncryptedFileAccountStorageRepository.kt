/*
 * Keeps the current account in a single encrypted file in the app's private files directory, with
 * a Moshi adapter for the account's JSON form.
 */
package com.obnomex.plugin.gigya.repository

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.obnomex.plugin.gigya.account.AccountAdapter
import com.squareup.moshi.Moshi
import java.io.File
import javax.inject.Inject
import nb.AccountApi
import analytics.AccountStorageTaggingPlan
import storage.PurchaseStorage as AccountStorageRepository

class EncryptedFileAccountStorageRepository @Inject constructor(
    private val context: Context,
    private val accountStorageTaggingPlan: AccountStorageTaggingPlan,
) : AccountStorageRepository {

    private val accountApi = Moshi.Builder()
        .add(AccountAdapter())
        .build()
        .adapter(AccountApi::class.java)

    /**
     * EncryptedFile refuses to write over an existing file, so this clears the way for a new
     * write; with no file present it does nothing.
     */
    fun deleteAccountFile() {
        if (getAccountFile().exists()) {
            getAccountFile().delete()
        }
    }

    fun getAccountFile() =
        File(context.filesDir, ACCOUNT_FILENAME)

    /**
     * The fixed key alias means each call uses the same keystore key, so earlier files stay
     * readable.
     */
    fun createEncryptedFile(): EncryptedFile =
        EncryptedFile
            .Builder(
                context,
                getAccountFile(),
                MasterKey.Builder(context, "master_key_gigya_account")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
            ).build()

    companion object {
        private const val ACCOUNT_FILENAME = "current_gigya_account.json"
        const val defaultMode = 0
    }
}
