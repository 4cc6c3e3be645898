package com.obnomex.feature.authentication.data.linkaccount

import accountlink.ConflictingLinkAccountRepository
import linking.LinkAccountFormFactory

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import app.consent2.FormRepository

import ru.a_2

import jv.b_2

import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import ue0.l_2

import producer.LinkAccountFormProducer

/**
 * Datasource to access for link account presentation data
 */
class LinkAccountFormRepository @Inject constructor(val conflictingLinkAccountRepository: ConflictingLinkAccountRepository, val linkAccountFormFactory: LinkAccountFormFactory) : FormRepository {

    /**
     * The key may be null and reaches the producer unchanged.
     */
    override fun getForm(key: Any?): Single<Form> {
        val form = SingleDefer(linkAccountFormProducer(key))
        a_2.a
        return l_2(form, b_2.b)
    }

    /**
     * A new producer is built on each call, holding the raw key and this repository.
     */
    private fun linkAccountFormProducer(data: Any?) = LinkAccountFormProducer(2, data, this)

    companion object
}
