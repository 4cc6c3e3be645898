package com.obnomex.feature.authentication.presentation.linkaccount

import androidx.fragment.app.Fragment
import feature.linkaccount.navigation.LinkAccountFragmentArgs

/** Gives the link-account screen its arguments (LinkAccountFragmentArgsSupplierImpl). */
interface LinkAccountFragmentArgsSupplier {
    fun getArgs(fragment: Fragment): LinkAccountFragmentArgs
}
