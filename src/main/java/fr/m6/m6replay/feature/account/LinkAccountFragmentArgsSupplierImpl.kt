package fr.m6.m6replay.feature.account

import javax.inject.Inject
import linkaccount.LinkAccountFragmentArgsSupplier

/**
 * Has no members or dependencies, so its factory builds it with no scope lookups.
 */
class LinkAccountFragmentArgsSupplierImpl @Inject constructor() :
    LinkAccountFragmentArgsSupplier
