/*
 * Gives activities and fragments a Toothpick scope and view model factory producers. An activity's
 * scope is opened under the application scope. A fragment's scope is opened under its parent
 * fragment's scope, or else under its activity's, so ancestor scopes are opened first. Each newly
 * opened scope gets its module installed and is closed when the owner reaches onDestroy. Both
 * factory producers take ToothpickViewModelFactory from the application scope.
 */
package fr.m6.m6replay.common.inject

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope
import toothpick.Toothpick
import com.obnomex.utils.toothpick.ToothpickViewModelFactory

inline val ComponentActivity.scope: Scope
    get() = if (Toothpick.isScopeOpen(this)) {
        Toothpick.openScope(this)
    } else {
        Toothpick.openScopes(application, this).apply {
            installModules(ActivityModule(this@scope))
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    Toothpick.closeScope(owner)
                }

            })
        }
    }

val Fragment.scope: Scope
    get() = if (Toothpick.isScopeOpen(this)) {
        Toothpick.openScope(this)
    } else {
        (parentFragment?.let { Toothpick.openScopes(it.scope.name, this) }
            ?: Toothpick.openScopes(requireActivity().scope.name, this)).apply {
            installModules(FragmentModule(this@scope))
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    Toothpick.closeScope(owner)
                }
            })
        }
    }

inline val Activity.injectedFactoryProducer: () -> ViewModelProvider.Factory
    get() = {
        Toothpick.openScope(application).getInstance(ToothpickViewModelFactory::class.java)
    }

inline val Fragment.injectedFactoryProducer: () -> ViewModelProvider.Factory
    get() = {
        Toothpick.openScope(requireActivity().application).getInstance(ToothpickViewModelFactory::class.java)
    }
