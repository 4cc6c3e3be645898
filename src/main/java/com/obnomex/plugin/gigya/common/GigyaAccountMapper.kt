/*
 * Maps an Account to a WrappedAccount by handing it straight to the WrappedAccount constructor,
 * keeping no state.
 */
package com.obnomex.plugin.gigya.common

import account.Account
import accountmapper.AccountMapper
import accountwrapper.WrappedAccount

import javax.inject.Inject

class GigyaAccountMapper @Inject constructor() : AccountMapper {
    override fun wrapAccount(account: Account) = WrappedAccount(account)
}
