/*
 * Application-wide ViewModel factory that keeps the Toothpick scope named by the application and
 * resolves each requested ViewModel class from that scope, ignoring CreationExtras.
 */
package com.obnomex.utils.toothpick

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.Toothpick

@Singleton
class ToothpickViewModelFactory
@Inject
constructor(application: Application) : ViewModelProvider.Factory {
    // The scope is captured once at construction, so every create call resolves from this same
    // scope object.
    private val scope = Toothpick.openScope(application)

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.getInstance(modelClass) as T

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        create(modelClass)
}
