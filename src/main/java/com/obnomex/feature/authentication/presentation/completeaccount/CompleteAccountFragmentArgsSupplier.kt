package com.obnomex.feature.authentication.presentation.completeaccount

import androidx.fragment.app.Fragment

/** Gives the complete-account screen its arguments (CompleteAccountFragmentArgsSupplierImpl). */
interface CompleteAccountFragmentArgsSupplier {
    fun getArgs(fragment: Fragment): CompleteAccountFragmentArgs
}
