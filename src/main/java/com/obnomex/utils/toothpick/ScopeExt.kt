/*
 * Opens Toothpick scopes that follow Android lifecycles and provides ViewModel factory producers.
 * An activity scope sits under the application scope. A fragment scope sits under its parent
 * fragment's scope, or under its activity's scope for a top-level fragment, and any missing
 * ancestors are opened recursively. Each newly opened scope gets a lifecycle observer that closes
 * it in onDestroy, so a call made after destruction opens a fresh scope.
 */
@file:JvmName("ScopeExt")

package com.obnomex.utils.toothpick

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope
import toothpick.Toothpick

fun openActivityScope(activity: ComponentActivity): Scope {
    // An already-open scope is returned without adding an observer, so each opened scope has
    // exactly one closing observer.
    return if (Toothpick.isScopeOpen(activity)) {
        Toothpick.openScope(activity)
    } else {
        Toothpick.openScopes(activity.application, activity)
            .apply {
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        Toothpick.closeScope(owner)
                    }
                })
            }
    }
}

fun openFragmentScope(fragment: Fragment): Scope {
    return if (Toothpick.isScopeOpen(fragment)) {
        Toothpick.openScope(fragment)
    } else {
        (fragment.parentFragment?.let { Toothpick.openScopes(openFragmentScope(it).name, fragment) }
            ?: Toothpick.openScopes(openActivityScope(fragment.requireActivity()).name, fragment))
            .apply {
                fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        Toothpick.closeScope(owner)
                    }
                })
            }
    }
}

fun Fragment.scopedInjectedFactoryProducer(): (() -> ViewModelProvider.Factory) {
    return {
        // This runs only when the producer is invoked, and it resolves the factory from the
        // application scope rather than from the fragment's scope.
        Toothpick.openScope(this.requireActivity().application).getInstance(ToothpickViewModelFactory::class.java)
    }
}

/**
 * Every call to the producer builds a new FragmentViewModelFactory for this fragment.
 */
val Fragment.fragmentFactoryProducer: (() -> ViewModelProvider.Factory)
    get() = {
        FragmentViewModelFactory(this)
    }
