/*
 * Stores a single account as JSON in an app-private file encrypted with a Keystore-backed master
 * key. Bytes pass through a lazily built EncryptedFile and a Moshi adapter; save and read run on
 * the IO scheduler, report success or failure to the reporter, then swallow errors so subscribers
 * see only completion or an empty result.
 */
package com.sollevia.gigya.storage

import gigya.user.GigyaUserInfo
import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sollevia.gigya.AccountStorageErrorReporter
import com.sollevia.gigya.adapter.AccountAdapter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import storage.PurchaseStorage

@Suppress("UnnecessaryParentheses")
class EncryptedFileAccountStorageRepository @Inject constructor(
    context: Context,
    private val accountStorageErrorReporter: AccountStorageErrorReporter
) : PurchaseStorage {

    /**
     * Moshi adapter for the account type, with AccountAdapter registered so its conversions apply
     * when writing and parsing.
     */
    private val accountStore: JsonAdapter<GigyaUserInfo> = Moshi.Builder()
        .add(AccountAdapter())
        .build()
        .adapter(GigyaUserInfo::class.java)

    // Master key to use with account file
    private val masterKey: MasterKey by lazy {
        MasterKey.Builder(context, "master_key_gigya_account")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    // Account storage file (encrypted)
    private val accountFile = File(context.filesDir, "current_gigya_account.json")

    // Encrypted access to the account file
    private val aead: Lazy<EncryptedFile> = lazy {
        EncryptedFile.Builder(
            context, accountFile,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    override fun save(account: GigyaUserInfo): Completable {
        return Completable.fromCallable {
            // EncryptedFile will not open output over an existing file, so a save while the file
            // exists fails with an IOException instead of overwriting; clear has to run first to
            // replace a stored account.
            aead.value.openFileOutput().use { output ->
                output.write(accountStore.toJson(account).toByteArray())
            }
        }
            .doOnComplete {
                accountStorageErrorReporter.reportWriteSuccess()
            }
            .doOnError {
                // A write onto an already existing file is not reported
                val alreadyExists = it is IOException && it.message?.contains("file already exists") == true
                if (!alreadyExists) {
                    accountStorageErrorReporter.reportWriteError(Throwable(it.message, it))
                }
            }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
    }

    override fun clear() {
        if (accountFile.exists()) {
            accountFile.delete()
        }
    }

    override fun read(): Maybe<GigyaUserInfo> {
        return Maybe.fromCallable<GigyaUserInfo> {
            aead.value.openFileInput().use { input ->
                accountStore.fromJson(String(input.readBytes()))
            }
        }.doOnSuccess {
            accountStorageErrorReporter.reportReadSuccess()
        }.doOnError {
            // Deletes a file that cannot be decrypted or parsed, so later reads come back empty
            // and isEmpty returns true.
            clear()
            accountStorageErrorReporter.reportReadError(Throwable(it.message, it))
        }.onErrorComplete()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Checks only that the file exists and is readable, not that its content decrypts or parses.
     */
    override fun isEmpty(): Boolean = !(accountFile.exists() && accountFile.canRead())

    companion object {
        const val NONE = 0
    }
}
