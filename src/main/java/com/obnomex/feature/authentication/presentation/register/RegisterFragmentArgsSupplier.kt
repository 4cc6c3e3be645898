package com.obnomex.feature.authentication.presentation.register

import android.os.Bundle
import app.register.RegisterFragmentArgs
import javax.inject.Inject

/** Hands the register screen the navigation arguments its host put in its bundle. */
class RegisterFragmentArgsSupplier @Inject constructor() {
    fun create(bundle: Bundle): RegisterFragmentArgs = RegisterFragmentArgs.fromBundle(bundle)
}
