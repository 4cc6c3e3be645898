/*
 * Persists a list of value fields under an optional id through the injected repository, and skips
 * the repository entirely when the list is empty; the id may be null.
 */
package com.obnomex.feature.form.domain.usecase

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Completable
import javax.inject.Inject
import repository.Repository

class SaveFieldsUseCase @Inject constructor(
    @JvmField val valueFieldsRepository: Repository,
) {

    fun saveFields(
        id: String?,
        fields: List<ValueField<*>>
    ): Completable {
        // Nothing to save: return the already completed instance
        if (fields.isEmpty()) return Completable.complete()
        return valueFieldsRepository.save(id, fields)
    }
}
