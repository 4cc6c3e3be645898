/*
 * Declares the link-account form factory implementation, which gets an email validator, a
 * profile-field combining helper and two resource providers through its injected constructor.
 */
package com.obnomex.feature.authentication.data.linkaccount

import linking.LinkAccountFormFactory
import linking.LinkAccountResourcesProvider

import com.obnomex.feature.form.data.AccountResourceProvider

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator

import javax.inject.Inject

/**
 * Each dependency is a public val, so code working with this instance can read it directly.
 */
class LinkAccountFormFactoryImpl @Inject constructor(
    val emailValidator: DefaultEmailValidator,
    val combineProfileFields: CombineProfileFieldsHelper,
    val linkAccountResourcesProvider: LinkAccountResourcesProvider,
    val accountResourceProvider: AccountResourceProvider
) : LinkAccountFormFactory
