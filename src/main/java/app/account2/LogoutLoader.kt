package app.account2

import account2.AccountRepository
import android.content.Context
import app.loader.BaseAsyncTaskLoader

/**
 * Logs the account out off the main thread (the account screen's logout loader); true once the
 * logout completed, false when it failed.
 */
class LogoutLoader(context: Context, private val gigyaManager: AccountRepository) : BaseAsyncTaskLoader<Boolean>(context) {
    override fun loadInBackground(): Boolean =
        gigyaManager.logout().blockingGet() == null
}
