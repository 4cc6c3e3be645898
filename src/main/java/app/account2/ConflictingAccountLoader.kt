/*
 * Loads conflicting-account info for one account id on a loader background thread, blocking on the
 * repository's Single until it completes.
 */
package app.account2

import account2.AccountRepository
import account2.ApiResult
import android.content.Context
import com.sollevia.gigya.ConflictingAccountInfo
import app.loader.BaseAsyncTaskLoader

class ConflictingAccountLoader (context: Context, private val gigyaManager: AccountRepository, private val accountId: String?) : BaseAsyncTaskLoader<ApiResult<ConflictingAccountInfo>?>(context) {
    override fun loadInBackground(): ApiResult<ConflictingAccountInfo>? {
        var conflictingAccount: ApiResult<ConflictingAccountInfo>? = null
        // A null id skips the lookup, and any exception from the lookup is swallowed, so both
        // cases make the loader return null.
        if (accountId != null) {
            try {
                conflictingAccount = gigyaManager.getConflictingAccount(accountId).blockingGet()
            } catch (e: java.lang.Exception) {
                // Do nothing
            }
        }
        return conflictingAccount
    }
}
