package fr.m6.m6replay.common.inject

import androidx.fragment.app.Fragment
import toothpick.config.Module

/**
 * Installed once in each fragment scope (see ScopeExt): the fragment that owns the scope.
 */
class FragmentModule(fragment: Fragment) : Module() {
    init {
        bind(Fragment::class.java).toInstance(fragment)
    }
}
