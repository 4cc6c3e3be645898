/*
 * Prepares an account store backed by an encrypted file. It holds a Moshi adapter for Account,
 * extended with AccountAdapter, and an AccountStorageImpl at version 0 that is built only on first
 * use. It also keeps a plain File handle named current_gigya_account.json in the app's files
 * directory.
 */
package com.obnomex.gigya.repository

import accountmodel.Account
import storage.PurchaseStorage as AccountStorageRepository
import analytics.AccountStorageTaggingPlan
import android.content.Context
import com.obnomex.gigya.account.AccountAdapter
import com.squareup.moshi.Moshi
import java.io.File
import javax.inject.Inject

class EncryptedFileAccountStorageRepository @Inject constructor(
    context: Context,
    private val accountStorageTaggingPlan: AccountStorageTaggingPlan
) : AccountStorageRepository {

    companion object {
        private const val DEFAULT_VERSION = 0
    }

    private val accountApi = Moshi.Builder()
            .add(AccountAdapter())
            .build()
            .adapter(Account::class.java)

    /**
     * Deferred so the encrypted file is not fetched when the repository is injected.
     */
    private val encryptedFileLazy = lazy(context::getEncryptedFile)
    private val currentAccountFile = File(context.filesDir, "current_gigya_account.json")
    /**
     * Reading this value also forces encryptedFileLazy, so both are built together on first
     * storage access.
     */
    private val lazyAccountStorage = lazy { AccountStorageImpl(accountApi, DEFAULT_VERSION, encryptedFileLazy.value) }
}
