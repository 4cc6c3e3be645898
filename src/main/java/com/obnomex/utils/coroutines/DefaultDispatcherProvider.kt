package com.obnomex.utils.coroutines

import javax.inject.Inject

/**
 * Default [DispatcherProvider] implementation.
 */
class DefaultDispatcherProvider @Inject constructor() : DispatcherProvider
