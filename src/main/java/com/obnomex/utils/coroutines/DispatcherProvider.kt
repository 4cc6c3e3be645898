package com.obnomex.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Gives the coroutine dispatchers to run work on, so that they can be swapped in one place.
 */
interface DispatcherProvider {
    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
