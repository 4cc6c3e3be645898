/*
 * Exposes an activity's ViewModelStore as a no-argument function by delegating to its
 * viewModelStore property.
 */
package fr.m6.m6replay.feature.home.presentation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore by activity::viewModelStore
