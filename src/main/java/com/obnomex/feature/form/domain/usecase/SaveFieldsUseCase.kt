package com.obnomex.feature.form.domain.usecase

import a60.a_2
import com.obnomex.feature.form.domain.model.item.field.ValueField
import i60.h_2
import javax.inject.Inject
import repository.Repository

class SaveFieldsUseCase @Inject constructor(
    @JvmField val valueFieldsRepository: Repository,
) {

    /**
     * A null id goes to the repository unchanged; an empty list never reaches it.
     */
    fun saveFields(
        id: String?,
        fields: List<ValueField<*>>
    ): a_2 {
        // Nothing to save: return the already completed instance
        if (fields.isEmpty()) return h_2.o
        return valueFieldsRepository.save(id, fields)
    }
}
