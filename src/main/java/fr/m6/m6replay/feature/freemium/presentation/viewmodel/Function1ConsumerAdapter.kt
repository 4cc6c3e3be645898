/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each accepted value straight to it.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import io.reactivex.functions.Consumer

class Function1ConsumerAdapter<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
