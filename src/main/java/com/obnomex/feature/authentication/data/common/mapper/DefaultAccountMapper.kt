/*
 * Turns a domain Account into an AccountModel by passing it straight to the model's constructor,
 * with no other conversion.
 */
package com.obnomex.feature.authentication.data.common.mapper

import account.Account
import javax.inject.Inject
import mapper.AccountMapper
import model.AccountModel

class DefaultAccountMapper @Inject constructor() : AccountMapper {

    override fun map(account: Account) = AccountModel(account)
}
