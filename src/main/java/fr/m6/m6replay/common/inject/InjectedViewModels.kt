package fr.m6.m6replay.common.inject

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The fragment's view model, made by the application scope's view model factory (see
 * injectedFactoryProducer).
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.injectedViewModels(): Lazy<VM> =
    viewModels(factoryProducer = injectedFactoryProducer)
