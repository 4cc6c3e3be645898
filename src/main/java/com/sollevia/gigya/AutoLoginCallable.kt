/*
 * Restores a login from the UID stored in shared preferences. When canAutoLogin holds, it fetches
 * that account, which getAccountInfo also stores; otherwise it completes empty.
 */
package com.sollevia.gigya

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import com.gigya.android.sdk.session.SessionInfo
import gigya.user.GigyaUserInfo as Account
import account2.ForbiddenError as InvalidSessionError
import java.util.concurrent.Callable

internal class AutoLoginCallable(private val manager: GenericGigyaManager) : Callable<Maybe<GigyaResponse<Account>>> {
    override fun call(): Maybe<GigyaResponse<Account>> =
        if (!manager.canAutoLogin) Maybe.empty()
        else manager.getAccountInfo(manager.sharedPreferences.getString("UID", null))
            .toMaybe()
            .onErrorResumeNext(Function<Throwable, MaybeSource<GigyaResponse<Account>>> { exception ->
                when {
                    // A rejected session is not reported as an error: the account and SDK session
                    // are cleared and the Maybe completes empty. Any other failure is passed on.
                    exception is GigyaException
                            && exception.errors
                        .any { validationError -> validationError is InvalidSessionError } -> {
                        manager.setAccount(null)
                        manager.gigya.setSession(SessionInfo(null, null))

                        Maybe.empty()
                    }
                    else -> Maybe.error(exception)
                }
            })
}
