/*
 * Supplies the link-account form as a Single. getForm builds a LinkAccountFormProducer from the
 * key and this repository, and wraps it in SingleDefer so the producer runs on each subscription.
 * Errors go to ExceptionReporter::printStackTrace before they reach the subscriber.
 */
package com.obnomex.feature.authentication.data.linkaccount

import accountlink.ConflictingLinkAccountRepository
import linking.LinkAccountFormFactory

import io.reactivex.Single

import javax.inject.Inject

import app.consent2.FormRepository

import diagnostics.ExceptionReporter

import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleDoOnError

import producer.LinkAccountFormProducer

/**
 * Datasource to access for link account presentation data
 */
class LinkAccountFormRepository @Inject constructor(val conflictingLinkAccountRepository: ConflictingLinkAccountRepository, val linkAccountFormFactory: LinkAccountFormFactory) : FormRepository {

    override fun getForm(key: Any?): Single<Form> {
        // The producer object is created here, but the Single it returns is only built when
        // someone subscribes.
        val form = SingleDefer(linkAccountFormProducer(key))
        // doOnError only observes the failure; the error still reaches the subscriber.
        return SingleDoOnError(form, ExceptionReporter::printStackTrace)
    }

    /**
     * Passes 2, the key and this repository to the producer.
     */
    private fun linkAccountFormProducer(data: Any?) = LinkAccountFormProducer(2, data, this)

    companion object
}
