package com.sollevia.gigya

/**
 * Told how each read and write of the stored account ends (EncryptedFileAccountStorageRepository
 * calls it).
 */
interface AccountStorageErrorReporter {
    fun reportReadError(throwable: Throwable)

    fun reportReadSuccess()

    fun reportWriteError(throwable: Throwable)

    fun reportWriteSuccess()
}
