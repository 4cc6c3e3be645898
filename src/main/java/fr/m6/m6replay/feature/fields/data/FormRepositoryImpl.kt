/*
 * Reads all forms on the IO scheduler, again for each subscription, then picks the one keyed by
 * the flow. When that flow is absent, getValue throws and the Single fails.
 */
package fr.m6.m6replay.feature.fields.data

import form.Form

import fr.m6.m6replay.feature.fields.model.FormFlow


import app.consent2.FormRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class FormRepositoryImpl(private val formServer: FormServer) : FormRepository {
    override fun invoke(flow: FormFlow): Single<Form> {
        return Single.fromCallable(formServer::getForm).subscribeOn(Schedulers.io()).map { forms -> forms.getValue(flow) }
    }
}
