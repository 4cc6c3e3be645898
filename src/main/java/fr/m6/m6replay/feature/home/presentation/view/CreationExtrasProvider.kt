/*
 * Supplies view-model creation extras as a function, using the given producer when one is set and
 * otherwise the activity's default extras.
 */
package fr.m6.m6replay.feature.home.presentation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
