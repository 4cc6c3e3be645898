/*
 * Injectable RegisterFragmentArgsSupplier with no body, so any behaviour comes from the interface
 * itself.
 */
package fr.m6.m6replay.feature.account

import javax.inject.Inject
import com.obnomex.feature.authentication.presentation.register.RegisterFragmentArgsSupplier

class RegisterFragmentArgsSupplierImpl @Inject constructor() : RegisterFragmentArgsSupplier
