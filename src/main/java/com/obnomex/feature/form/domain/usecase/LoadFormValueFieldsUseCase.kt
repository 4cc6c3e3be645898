/*
 * Collects the value fields from every step of a form, opening each group one level deep, and asks
 * the repository to load them all in a single Completable.
 */
package com.obnomex.feature.form.domain.usecase

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Completable
import com.obnomex.feature.form.domain.model.item.FormItemGroup
import javax.inject.Inject
import form.Form
import repository.Repository

class LoadFormValueFieldsUseCase @Inject constructor(
    @JvmField val valueFieldsRepository: Repository,
) {

    fun loadValueFields(form: Form): Completable {
        val itemList = form.steps.flatMap {
            it.items
        }.flatMap { item ->
            when (item) {
                is FormItemGroup<*> -> {
                    // For example, a group with items [a, b] and header h yields [a, b, h], and
                    // the same group without a header yields [a, b].
                    val headerFieldToQuery = item.headerItem?.let { headerItem ->
                        item.items + headerItem
                    } ?: item.items
                    headerFieldToQuery
                }

                else -> listOf(item)
            }
        }
        // Anything that is not a ValueField is dropped here, before the repository sees the list.
        return valueFieldsRepository.load(itemList.filterIsInstance<ValueField<*>>())
    }
}
