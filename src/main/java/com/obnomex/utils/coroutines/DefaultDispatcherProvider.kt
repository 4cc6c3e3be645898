package com.obnomex.utils.coroutines

import javax.inject.Inject
import dispatcher.DispatcherProvider

/**
 * Default [DispatcherProvider] implementation.
 */
class DefaultDispatcherProvider @Inject constructor() : DispatcherProvider
