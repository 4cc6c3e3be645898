/*
 * Creates ViewModels by looking up the requested class in the fragment's Toothpick scope, which is
 * opened together with its missing parent scopes if needed.
 */
package com.obnomex.utils.toothpick

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = openFragmentScope(fragment)
        .getInstance(modelClass) as T

    /**
     * The extras are ignored, so both overloads resolve from the same fragment scope.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        create(modelClass)
}
