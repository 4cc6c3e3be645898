/*
 * Serves the change-password form as an RxJava Single that runs the factory's create() lazily on
 * each subscription, so an exception it throws reaches subscribers as an error; observe ignores
 * its argument.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import app.consent2.FormRepository
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import javax.inject.Inject

class ChangePasswordFormRepository @Inject constructor(
        private val changePasswordFormFactory: ChangePasswordFormFactory
) : FormRepository {

    override fun observe(argument: Any?) = createFlow()

    fun createFlow() = SingleFromCallable(Callable {
        changePasswordFormFactory.create()
    })
}
