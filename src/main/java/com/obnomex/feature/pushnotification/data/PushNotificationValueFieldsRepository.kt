/*
 * Adapts the push notification use cases to the form layer's value-field repository interface.
 * Both methods build a ValueFieldsProducer from the given fields, this repository and an integer
 * that differs between the two paths (0 or 1), then wrap it in a Completable.
 */
package com.obnomex.feature.pushnotification.data

import com.obnomex.feature.pushnotification.ValueFieldsProducer
import fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase
import fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import com.obnomex.feature.form.domain.model.item.field.ValueField
import repository.Repository as ValueFieldsRepository

class PushNotificationValueFieldsRepository @Inject constructor(
    val getPushNotificationUseCase: GetPushNotificationUseCase,
    val updatePushNotificationUseCase: UpdatePushNotificationUseCase
) : ValueFieldsRepository {

    override fun observeValueFieldsByKey(key: String?, valueFields: List<ValueField<*>>): Completable {
        val producer = ValueFieldsProducer(
            valueFields,
            this,
            0
        )
        // CompletableFromAction runs the producer only when the Completable is subscribed, and
        // runs it again on each new subscription.
        return CompletableFromAction(producer)
    }

    override fun observeValueFieldsList(fields: ArrayList<ValueField<*>>?): Completable {
        val producer = ValueFieldsProducer(
            fields,
            this,
            1
        )
        return CompletableFromAction(producer)
    }
}
