package com.obnomex.feature.pushnotification.data

import com.obnomex.feature.pushnotification.ValueFieldsProducer
import fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase
import fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase
import ge0.b_2
import javax.inject.Inject
import pe0.p_2
import com.obnomex.feature.form.domain.model.item.field.ValueField
import repository.Repository as ValueFieldsRepository

/**
 * Exposes the push notification setting to the valuefield system through ValueFieldsProducer.
 */
class PushNotificationValueFieldsRepository @Inject constructor(
    val getPushNotificationUseCase: GetPushNotificationUseCase,
    val updatePushNotificationUseCase: UpdatePushNotificationUseCase
) : ValueFieldsRepository {

    /**
     * Each call builds its own producer over the given fields. The integer selects the producer's
     * mode and differs from the one in observeValueFieldsList.
     */
    override fun observeValueFieldsByKey(key: String?, valueFields: List<ValueField<*>>): b_2<ValueField<*>?> {
        val producer = ValueFieldsProducer(
            valueFields,
            this,
            0
        )
        return p_2(producer)
    }

    /**
     * A null list is passed to the producer unchanged.
     */
    override fun observeValueFieldsList(fields: ArrayList<ValueField<*>>?): b_2<List<ValueField<*>?>> {
        val producer = ValueFieldsProducer(
            fields,
            this,
            1
        )
        return p_2(producer)
    }
}
