package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.FragmentViewModelFactory
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/** A fragment's Toothpick scope, in which the fragment itself is bound (its suppliers read its arguments). */
object FragmentScopes {
    fun getScope(fragment: Fragment): Scope {
        val isNew = !Toothpick.isScopeOpen(fragment)
        return openFragmentScope(fragment).apply {
            if (isNew) installModules(object : Module() {
                init {
                    bind(Fragment::class.java).toInstance(fragment)
                }
            })
        }
    }

    /** View models come from that scope. */
    fun viewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory = {
        getScope(fragment)
        FragmentViewModelFactory(fragment)
    }
}
