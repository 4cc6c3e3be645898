package com.obnomex.utils.toothpick

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * For `by viewModels(factoryProducer = ...)`: the view models come from the fragment's own
 * Toothpick scope (opened under its parent's and its activity's), so they see the screen's
 * bindings as well as the application's.
 */
fun viewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory = {
    FragmentViewModelFactory(fragment)
}

@JvmName("fragmentViewModelFactoryProducer")
fun Fragment.viewModelFactoryProducer(): () -> ViewModelProvider.Factory = viewModelFactoryProducer(this)

/** The same for an activity: its view models come from the activity's scope. */
fun viewModelFactoryProducer(activity: ComponentActivity): () -> ViewModelProvider.Factory = {
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            openActivityScope(activity).getInstance(modelClass) as T
    }
}
