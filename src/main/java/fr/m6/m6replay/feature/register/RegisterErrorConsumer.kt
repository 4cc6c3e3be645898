/*
 * Turns a registration failure into an error state, first reporting the error code to analytics
 * when it is a Gigya error.
 */
package fr.m6.m6replay.feature.register

import com.sollevia.gigya.GigyaException

import fr.m6.m6replay.model.State

import io.reactivex.functions.Consumer

class RegisterErrorConsumer<T>(private val viewModel: RegisterViewModel<T>) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is GigyaException) {
            viewModel.taggingPlan.reportRegisterError(e.errorCode())
        }
        viewModel._state.onNext(State.Error(e))
    }
}
