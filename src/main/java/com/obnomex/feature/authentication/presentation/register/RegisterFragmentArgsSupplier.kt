package com.obnomex.feature.authentication.presentation.register

import android.os.Bundle
import app.register.RegisterFragmentArgs

/** Hands the register screen the navigation arguments its host put in its bundle (RegisterFragmentArgsSupplierImpl). */
interface RegisterFragmentArgsSupplier {
    fun parseArgs(bundle: Bundle): RegisterFragmentArgs = RegisterFragmentArgs.fromBundle(bundle)
}
